package com.velvabex.alphalink.data.protocol

/**
 * Each omitted argument is read from UserCache and DiyConfig when the Request is constructed, so
 * later changes to the cached user or push id do not reach an existing Request.
 */
class Request(
    private val user_id: Int = UserCache.instance().id,
    private val username: String = UserCache.instance().username,
    private val password: String = UserCache.instance().password,
    private val token: String = UserCache.instance().token,
    private var client_id: String = DiyConfig.mPushId
) {
    data class UserInfo(
        val id: Int,
        val user_id: Int,
        val avatar: String,
        val gender: String,
        val password: String,
        val phone: String,
        val region: String,
        val username: String,
        val name: String,
        val created_at: String,
        val updated_at: String,
        val code: String,
        val token: String,
        val refresh_token: String,
        val expires: String,
        val is_kol: String,
        val sns: SnsListBean?,
        val edu_info: College
    )

    data class ExistedRequest(
        val phone: String,
        val username: String
    )



    data class OssToken(
        val AccessKeySecret: String,
        val AccessKeyId: String,
        val Expiration: String,
        val SecurityToken: String,
        val endpoint: String,
        val bucket: String
    )

    /**
     * Every field defaults to an empty string, so this class also gets a no-argument constructor.
     */
    data class AliVideoToken(
        var UploadAddress: String = "",
        var VideoId: String = "",
        var RequestId: String = "",
        var UploadAuth: String = ""
    )

}
