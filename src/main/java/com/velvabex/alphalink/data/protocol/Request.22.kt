package com.velvabex.alphalink.data.protocol

object Request {

    /**
     * All fourteen fields are non-null Strings without defaults, so every one must be supplied.
     */
    data class ThirdLoginBean (
        var sns_token: String,
        var username: String,
        var avatar: String,
        var gender: String,
        var region: String,
        var phone: String,
        var code: String,
        var password: String,
        var user_id: String,
        var token: String,
        var refresh_token: String,
        var expires: String,
        var id: String,
        var nickname: String
    )

    data class ThirdLoginJumpBean (
        var action: String,
        var data: ThirdLoginBean
    )


    data class SnsBean (
        var sns_link_id: Int,
        var nickname: String
    )

    /**
     * Both entries are non-null, so each instance needs a SnsBean for wechat and qq.
     */
    data class SnsListBean (
        var wechat: SnsBean,
        var qq: SnsBean
    )


    data class UnBindThirdLogin (
        var sns_link_id: Int
    )

    data class BindThirdLoginRequest (
        var region: String,
        var phone: String,
        var code: String,
        var sns_token: String
    )
}
