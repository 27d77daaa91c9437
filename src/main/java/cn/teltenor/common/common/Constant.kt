/*
 * Holds app-wide constants and mutable settings. The server addresses and the debug and version
 * flags are vars that App.switchVersionState overwrites at startup. The const keys name stored
 * preferences that are read elsewhere, such as the token key used by RetrofitFactory.
 */
package cn.teltenor.common.common

class Constant {
    companion object {

        //服务器接口地址
        var SERVER_ADDRESS = "http://api.stg.service.example/"
        // H5地址
        var SERVER_ADDRESS_H5 = "http://h5.portal.example"

        const val TABLE_PREFS = "alphalink"

        // 保存token & token使用有效时长
        const val KEY_SP_TOKEN = "token"
        const val KEY_SP_TOKEN_REFRESH = "token_refresh"

        //保存用户阿里云key信息
        const val KEY_SP_OOS_AKI = "sp_user_accesskeyid"
        const val KEY_SP_OOS_AKS = "sp_user_accesskeysecret"
        const val KEY_SP_OOS_BUCKETL = "sp_user_bucket"
        const val KEY_SP_OOS_ENDPOINT = "sp_user_endpoint"
        const val KEY_SP_OOS_EXPIRATION = "sp_user_expiration"
        const val KEY_SP_OOS_SECURITYTOKEN = "sp_user_securitytoken"

        const val FileProviderValue = "com.velvabex.alphalink.provider"

        const val IMG_DIR = "/alphalink/head/"

        var isDebug = true

        /**
         * switchVersionState compares its argument with these two values using ==, which in Kotlin
         * compares string contents.
         */
        val VERSION_BETA = "beta"
        val VERSION_RELEASE = "release"
        // 记录版本更新标识
        var VERSION_STATE = "release"

        val REQUEST_PERMISSION_CODE = 0x1
        val REQUEST_PERMISSION_CODE_1 = 0x2

        // 打开相机拍照
        val REQUEST_TACKPIC_CODE = 10001
        // 打开相册选择图片
        val REQUEST_CHOOSE_PHOTO_CODE = 10002
        // 图片裁剪
        val REQUEST_CROP_IMAGE_CODE = 10003

    }
}
