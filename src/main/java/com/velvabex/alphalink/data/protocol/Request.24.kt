package com.velvabex.alphalink.data.protocol

/**
 * Holds only nested data classes and has no state of its own, so they are built as Request.X(...)
 * without a Request instance. Every field is a non-null String or list with no default, so all
 * must be supplied, and page numbers stay strings. Changing a var alters equals and hashCode.
 */
class Request {

    /**
     * 获取所有缓存过的好友列表
     */
    data class FriendListRequest(
        var type: String,
        var page: String,
        var device_type: String
    )

    /**
     * 好友数据
     */
    data class FriendData(
        var id: String,
        var user_id: String,
        var title: String,
        var fav_item_text: String,
        var created_at: String,
        var updated_at: String,
        var user_image: String,
        var user_name: String
    )

    /**
     * 好友列表
     */
    data class KRQListByFriend(
        var current_page: String,
        var data: ArrayList<FriendData>
    )


    /**
     * 下载简历的请求
     */
    data class DownLoadResumeRequest(
        var type: String,
        var doc_id: String,
        var email: String
    )

    /**
     * 简历的请求
     */
    data class ResumeRequest(
            var type: String,
            var page: String
    )

    /**
     * 职位列表
     */
    data class KRQListByJob(
            var current_page: String,
            var data: ArrayList<JobData>
    )

    /**
     * 公司列表
     */
    data class KRQListByCompany(
            var current_page: String,
            var data: ArrayList<CompanyData>
    )

    /**
     * 消息列表
     */
    data class KRQListByChat(
            var current_page: String,
            var data: ArrayList<ChatMsgBean>
    )

    /**
     * 从服务器拉取到的消息
     */
    data class ChatMsgBean(
            var id: String,
            var msg: String,
            var from_user: String,
            var to_user: String,
            var created_at: String,
            var from_avatar_url: String,
            var to_avatar_url: String,
            var from_username: String,
            var to_username: String
    )

}
