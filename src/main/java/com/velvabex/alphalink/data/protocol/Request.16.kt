package com.velvabex.alphalink.data.protocol

class Request {


    /**
     * Only the first eight fields default to "" and accept null; every later field has no default,
     * so it must be passed and cannot be null.
     */
    data class MsgInfosModel(

        var id: String? = "",

        var notifier_id: String? = "",

        var info_id: String? = "",

        var review_id: String? = "",

        var read_status: String? = "",

        //消息通知时间
        var created_at: String? = "",

        var info_cut: String? = "",

        var review_cut: String? = "",

        var notifier: UserInfoData,

        var content: String,

        var review_type: String,

        var reply_type: String,

        var title: String,

        var intro: String,

        var cover: String,

        var url: String,

        var begin_time: String,

        var end_time: String,

        var at_colleges: ArrayList<TextTagEduBean>,
        var info_cover : String,
        var info_deleted_status : String,
        var review_deleted_status : String,

        var payload: Any

    )

    /**
     * params is the only read-only field and is typed Any, so readers must check its type before
     * use.
     */
    data class PayloadModel(

        var action: String,

        var action_id: String,

        val params: Any,

        ) {
    }
}
