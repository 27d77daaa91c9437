package com.velvabex.alphalink.data.protocol

// Nested request data classes for info, user, message and news lookups,
// plus a recommendation query.
class Request {
    /**
     * Fields are var, so equals and hashCode change if a field is reassigned.
     */
    data class InfoRequest (
        var info_id: String
    )
    data class UsersRequest (
        var user_id: String
    )
    data class MsgMarkRequest (
        var to_user_id: String
    )
    data class MsgSendRequest (
        var to_user_id: String,
        var msg: String
    )

    /**
     * Page is held as a String here and in NewsRequest, so callers convert page numbers before
     * building these.
     */
    data class MsgRecordRequest (
        var to_user_id: String,
        var page: String
    )
    data class NewsRequest (
        var user_id: String,
        var page: String
    )
    data class RecomendedRequest (
        var college: String,
        var gender: String,
        var age_min: Int,
        var age_max: Int
    )
}
