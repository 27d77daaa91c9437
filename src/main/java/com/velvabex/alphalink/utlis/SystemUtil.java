/*
 * Checks whether either of two fixed packages is installed, both through isInstalled.
 */
package com.velvabex.alphalink.utlis;

import android.content.Context;
import android.content.pm.PackageManager;

public class SystemUtil {

    /**
     * True when WeChat is installed.
     */
    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    /**
     * True when QQ is installed.
     */
    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    /**
     * Asks the package manager for the package's info with no flags. NameNotFoundException means
     * the package is absent and gives false; any other exception escapes.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
