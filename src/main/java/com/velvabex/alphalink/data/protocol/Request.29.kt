package com.velvabex.alphalink.data.protocol

/**
 * Only groups the bodies; nested classes hold no outer reference, so Request.ShowRequest(...)
 * needs no Request instance.
 */
class Request {
    data class AddCompanyRequest(var company: String)

    data class UserIdRequest(var id: String)

    data class ShowRequest(var show: String)

    data class IntentionRequest(var intention_exist: String)

    data class JobEditRequest(
        var exp: String,
        var edu: String,
        var city: String,
        var job: String,
        var industry: ArrayList<String>,
        var salary: ZoomRequest
    )

    data class ZoomRequest(
        var min: Int,
        var max: Int
    )

    /**
     * Defaulting every field gives a no-argument constructor, starting pair at 0.
     */
    data class PairData(var pair:Int = 0)

    data class PindFriendData(var count:Int = 0)

    data class MsgListData(
        var total: String,
        var current_page: String,
        var per_page: String,
        var data: ArrayList<MsgModel>
    )
}
