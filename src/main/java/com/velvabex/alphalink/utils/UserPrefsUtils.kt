package com.velvabex.alphalink.utils

import com.kotlin.common.utils.AppPrefsUtils
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.utlis.UserConstant

/**
 * Stores the user returned by a login or a phone binding. The presenters store the tokens
 * themselves.
 */
class UserPrefsUtils {
    companion object {
        fun putUserInfo(user: Request.UserInfo) {
            // Fields the server leaves out arrive as null despite their non-null types.
            AppPrefsUtils.putString(UserConstant.KEY_SP_USER_ID, user.user_id.toString())
            AppPrefsUtils.putString(UserConstant.KEY_SP_USER_NAME, user.username ?: "")
            AppPrefsUtils.putString(UserConstant.KEY_SP_USER_ICON, user.avatar ?: "")
            AppPrefsUtils.putString(UserConstant.KEY_SP_USER_GENDER, user.gender ?: "")
            AppPrefsUtils.putString(UserConstant.KEY_SP_USER_MOBILE, user.phone ?: "")
        }
    }
}
