// Stands in for com.xiaomi.mipush.sdk.MiPushClient of the Xiaomi push SDK (no Maven artifact; the
// push service is not rebuilt): topic and resume calls are accepted and do nothing, so no push
// message or command result ever arrives; user accounts are kept, as the SDK keeps them, and listed
// by getAllUserAccount.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MiPushClient {

    private static final Set<String> accounts = new LinkedHashSet<>();

    private MiPushClient() {
    }

    public static void subscribe(Context context, String topic, String category) {
    }

    public static void setUserAccount(Context context, String userAccount, String category) {
        accounts.add(userAccount);
    }

    public static void unsetUserAccount(Context context, String userAccount, String category) {
        accounts.remove(userAccount);
    }

    public static List<String> getAllUserAccount(Context context) {
        return new ArrayList<>(accounts);
    }

    public static void resumePush(Context context, String category) {
    }
}
