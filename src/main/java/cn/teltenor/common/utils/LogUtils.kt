package cn.teltenor.common.utils

import android.util.Log

import cn.teltenor.common.common.Constant

/**
 * A class with a companion (not an object): Java calls it as LogUtils.Companion.e.
 */
class LogUtils {
    companion object {
        /**
         * Logs only while Constant.isDebug is set.
         */
        fun e(tag: String, msg: String) {
            if (Constant.isDebug) {
                Log.e(tag, msg)
            }
        }
    }
}
