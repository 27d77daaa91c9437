/*
 * Holds string key constants for user profile fields in the companion, so every place that stores
 * or reads a field uses the same key text.
 */
package com.velvabex.alphalink.utlis

class UserConstant {

    companion object {
        const val KEY_SP_USER_ID = "sp_user_id"
        const val KEY_SP_USER_ICON = "sp_user_icon"
        const val KEY_SP_USER_GENDER = "sp_user_gender"
        const val KEY_SP_USER_NAME = "sp_user_name"
        const val KEY_SP_USER_COMPANY = "sp_user_company"
        const val KEY_SP_USER_SIGN = "sp_user_sign"
        const val KEY_SP_USER_MAIL = "sp_user_emil"
        const val KEY_SP_USER_MOBILE = "sp_user_mobile"
    }
}
