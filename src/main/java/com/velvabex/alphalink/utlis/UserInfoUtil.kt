package com.velvabex.alphalink.utlis

import com.kotlin.common.utils.AppPrefsUtils
import com.velvabex.alphalink.data.protocol.Request

/**
 * Holds the profile of the logged-in user as last loaded by the Mine tab.
 */
class UserInfoUtil {
    companion object {
        var userInfo: Request.UserInfoData? = null

        /**
         * Keeps the profile and stores name and sign, which NickNameActivity and SignActivity show
         * for editing.
         */
        fun setUser(user: Request.UserInfoData) {
            userInfo = user
            AppPrefsUtils.putString(UserConstant.KEY_SP_USER_NAME, user.username ?: "")
            AppPrefsUtils.putString(UserConstant.KEY_SP_USER_SIGN, user.sign ?: "")
            AppPrefsUtils.putString(UserConstant.KEY_SP_USER_GENDER, user.gender ?: "")
        }
    }
}
