package com.velvabex.alphalink.data.protocol

/**
 * Holds no state of its own and only groups the nested bean types below.
 */
class Request {

    /**
     * Every field is a non-null String, including flag-like fields such as is_show and
     * follow_status.
     */
    data class CollegeBean(
        var id:String,
        var college_id:String,
        var school_motto:String,
        var cost:String,
        var academics:String,
        var application:String,
        var safety:String,
        var diversity:String,
        var name_cn:String,
        var name_en:String,
        var is_show:String,
        var background:String,
        var school_badge:String,
        var detail_url:String,
        var follow_status:String
    )

    data class EduFollowBean(
        var id:String,
        var college_id:String,
        var college_name_cn:String,
        var college_name_en:String,
        var follow_status:String,
        var crest:String
    )

    data class ThirdLoginRequest(
        var code:String,
        var platform:String
    )

    data class BindThirdLogin(
        var sns_token:String)
}
