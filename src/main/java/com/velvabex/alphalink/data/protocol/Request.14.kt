package com.velvabex.alphalink.data.protocol

/**
 * Request holds no state of its own and only groups the nested message models.
 */
class Request {


    // 消息数据模型
    data class MsgModel(
        var icon: String = "0",
        var count: String,
        var data: MsgInfoModel?,
        var type: String? = "chat",
        var id: String,
        var msg: String,
        var read_status: String,
        var from_user: String,
        var to_user: String,
        var guser: String,
        var from_avatar_url: String,
        var to_avatar_url: String,
        var from_username: String,
        var to_username: String,
        var created_at: String,
        var updated_at: String
    )

    /**
     * All three categories are non-null, so each must be present to build one.
     */
    data class MsgAllModel(
        var system:MsgModel,
        var notify:MsgModel,
        var activity:MsgModel
    )

}
