package com.velvabex.alphalink.utlis

import android.content.Context

/**
 * App-side name of cn.teltenor.common.utils.APKVersionCodeUtils, which reads the version of the
 * installed package.
 */
class APKVersionCodeUtils {
    companion object {
        fun getVerName(context: Context): String {
            return cn.teltenor.common.utils.APKVersionCodeUtils.getVerName(context)
        }
    }
}
