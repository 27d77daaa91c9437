package com.velvabex.alphalink.data.protocol

// Request and reply data classes.
@Suppress("PropertyName")
class Request
{
    // All fields default to null; page and pagesize are Strings, not numbers.
    data class InfosByEduRequest(
        val college_id:String? = null,
        val relatived_id:String? = null,
        val page:String? = null,
        val pagesize:String? = null
    )
    data class InfosByTopicRequest(
        val topic_id:String? = null,
        val relatived_id:String? = null,
        val page:String? = null,
        val pagesize:String? = null
    )
    data class ReplyRequest(
        val info_id:String? = null,
        val content:String? = null,
        val reply_to:String? = null,
        val pid:String? = null,
        var at_users: ArrayList<TextTagUserBean>? = null
    )
    // fav_count, replier, user and at_users have no defaults, so every construction must supply
    // them; fav_count and fav_status are var and can change later.
    data class ReplyData(
        val id:Int? = 0,
        val user_id:Int? = 0,
        val children_count:Int? = 0,
        var fav_count:Int,
        val created_at: String? = "",
        var fav_status:String? = "no",
        val replier: UserInfoData,
        val user: UserInfoData,
        val info_id:String? = null,
        val content:String? = null,
        val reply_to:String? = null,
        val pid:String? = null,
        val at_users: ArrayList<TextTagUserBean>
    )
}
