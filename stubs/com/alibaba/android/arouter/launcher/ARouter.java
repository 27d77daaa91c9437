// Stands in for com.alibaba.android.arouter.launcher.ARouter (arouter-api 1.5.2, which is served
// but left off the class path): the real init scans the APK's dex files for route tables, which
// fails under Robolectric. The app opens the log and debug modes and initialises it but navigates
// by no route, so all three do nothing.
package com.alibaba.android.arouter.launcher;

import android.app.Application;

public final class ARouter {

    private ARouter() {
    }

    public static void openLog() {
    }

    public static void openDebug() {
    }

    public static void init(Application application) {
    }
}
