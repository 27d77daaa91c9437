/*
 * Reports whether a click comes within one second of the previous one, using a single process-wide
 * timestamp.
 */
package com.velvabex.alphalink.utlis;

public class NoFastClickUtils {

    private static long lastClickTime;
    // 间隔时间 1s(再次点击时间要超过1秒才能执行点击事件)
    private static int spaceTime = 1000;

    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick;
        if (currentTime - lastClickTime > spaceTime) {
            isAllowClick = false;
        } else {
            isAllowClick = true;
        }
        // The timestamp is updated on every call, so taps kept under 1s apart keep returning true.
        lastClickTime = currentTime;
        return isAllowClick;
    }
}
