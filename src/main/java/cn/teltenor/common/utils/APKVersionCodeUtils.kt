package cn.teltenor.common.utils

import android.content.Context

import cn.teltenor.common.App

object APKVersionCodeUtils {

    /**
     * versionName of the installed app, "" when it cannot be read.
     */
    fun getVerName(context: Context = App.context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
