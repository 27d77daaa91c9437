package com.velvabex.alphalink.utlis

import com.kotlin.common.utils.AppPrefsUtils

/**
 * True while a user is logged in, i.e. a user id is stored (written at login, removed at logout).
 */
fun isLogined(): Boolean {
    return AppPrefsUtils.getString("sp_user_id").isNotEmpty()
}
