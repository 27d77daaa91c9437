package com.velvabex.alphalink.data.protocol

// Nested request payload holders, each carrying the fields sent for one kind of API call.
class Request {

    // 更改绑定
    data class ChangeRequest(
        val region: String? = null,
        val phone: String? = null,
        val code: String? = null,
        val password: String? = null
    )

    // 主頁請求
    data class HomeRequest(
        val info_id: String,
        val page: String? = null,
        val pageSize: String? = null
    )

    // 主頁評論區
    data class CommontRequest(
        val info_id: String,
        val review_id: Int,
        val page: String? = null,
        val pageSize: String? = null
    )

    /**
     * Every field defaults to null, so UserRequest() can be built with nothing set.
     */
    data class UserRequest(
        val user_id: String? = null,
        val page: String? = null,
        val pageSize: String? = null
    )

    // 消息詳情
    data class MsgRequest(
        val msg_id: String
    )

    data class PageUserRequest(
        val page: String
    )

    data class PageRequest(
        val page: String
    )

    // 用戶信息
    data class UserInfoRequest(
        val id: String
    )

    /**
     * review_id and the paging fields are var, so one instance can be moved page by page. The key
     * here is spelled pagesize, not pageSize as in the other requests.
     */
    data class ReviewRequest(
        val pid: String,
        var review_id: Int,
        var page: String? = null,
        var pagesize: String? = null
    )

    /**
     * review_id is a String here but an Int in ReviewRequest.
     */
    data class ReviewViewRequest(
        val review_id: String,
        var relatived_id: String
    )

    data class ReviewSRequest(
        val review_id: String
    )

}
