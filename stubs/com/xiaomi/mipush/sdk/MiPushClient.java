// Stands in for com.xiaomi.mipush.sdk.MiPushClient of the Xiaomi push SDK (no Maven artifact; the
// push service is not rebuilt): topic, account and resume calls are accepted and do nothing, so no
// push message or command result ever arrives.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    private MiPushClient() {
    }

    public static void subscribe(Context context, String topic, String category) {
    }

    public static void setUserAccount(Context context, String userAccount, String category) {
    }

    public static void unsetUserAccount(Context context, String userAccount, String category) {
    }

    public static void resumePush(Context context, String category) {
    }
}
