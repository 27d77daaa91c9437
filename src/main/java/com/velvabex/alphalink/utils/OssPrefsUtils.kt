/*
 * Writes each of the six fields of an OSS token into app preferences with its own putString call,
 * replacing whatever an earlier token stored under the same keys.
 */
package com.velvabex.alphalink.utils

import cn.teltenor.common.common.Constant
import com.kotlin.common.utils.AppPrefsUtils
import com.velvabex.alphalink.data.protocol.Request

/**
 * Stores the OSS upload credentials under the Constant.KEY_SP_OOS_* keys, where the upload
 * helper reads them.
 */
class OssPrefsUtils {
    companion object {
        fun putOSS(token: Request.OssToken) {
            // Values are stored as received; none is checked or converted first.
            AppPrefsUtils.putString(Constant.KEY_SP_OOS_AKI, token.AccessKeyId)
            AppPrefsUtils.putString(Constant.KEY_SP_OOS_AKS, token.AccessKeySecret)
            AppPrefsUtils.putString(Constant.KEY_SP_OOS_SECURITYTOKEN, token.SecurityToken)
            AppPrefsUtils.putString(Constant.KEY_SP_OOS_EXPIRATION, token.Expiration)
            AppPrefsUtils.putString(Constant.KEY_SP_OOS_ENDPOINT, token.endpoint)
            AppPrefsUtils.putString(Constant.KEY_SP_OOS_BUCKETL, token.bucket)
        }
    }
}
