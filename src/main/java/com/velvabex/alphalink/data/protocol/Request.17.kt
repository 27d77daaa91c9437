package com.velvabex.alphalink.data.protocol

// Nested data models for messages, sharing and education authentication.
class Request {
    data class EduAuthRequest (
        var education_id: String,
        var email: String
    )
    data class EduRankModel (
        var title: String?,
        var url: String
    )
    data class ShareRequest(
        var id: String?,
        var type: String?
    )
    /**
     * Only payload lacks a default, so it must always be passed; id falls back to the string "0".
     */
    data class SystemMsgModel (
        var id : String = "0",
        var content: String? = "",
        var read_status: String? = "",   //阅读状况
        var payload: Any
    )
    data class SportMsgModel (
        var id: String = "0",
        var title: String,
        var intro: String,
        var cover: String,
        var url: String,
        var begin_time: String,
        var end_time: String,
        var payload: Any
    )
    /**
     * Every field has a default, so Kotlin also generates a no-argument constructor for this
     * class.
     */
    data class MsgParamsBean (
        var review_id: Int = 0,
        var info_id: Int = 0,
        var title: String = "",
        var url: String = ""
    )
}
