package com.velvabex.alphalink.data.protocol

class Request {

    /**
     * Only fav_count and fav_status can change after construction; user, reply_to_info and
     * at_users have no defaults and must always be supplied.
     */
    data class Reply2Data(
        val id: Int? = 0,
        val user_id: Int? = 0,
        val content: String? = null,
        val reply_to: String? = null,
        val pid: String? = null,
        val children_count: Int? = 0,
        var fav_count: Int = 0,
        val created_at: String? = "",
        var fav_status: String? = "no",
        val user: UserInfoData,
        val reply_to_info: UserInfoData,
        val info_id: String? = null,
        val at_users: ArrayList<TextTagUserBean>
    )

    data class RegisterRequest(
        val region: String,
        val phone: String,
        val code: String,
        val username: String,
        val password: String,
        val gender: String,
        val avatar: String,
        val sns_token: String
    )
}
