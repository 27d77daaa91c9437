// Stands in for com.umeng.socialize.UMShareAPI of Umeng share 7.x (not served): activity results
// are for the platform apps' answers, and ShareAction reports its result by itself.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
