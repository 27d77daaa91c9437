package com.velvabex.alphalink.data.protocol

import java.util.ArrayList

class Request {

    /**
     * The first eight fields may be null and default to an empty string; the rest have no
     * defaults, so every constructor call must supply them.
     */
    data class MsgInfoModel(
        var id: String? = "",
        var notifier_id: String? = "",
        var info_id: String? = "",
        var review_id: String? = "",
        var read_status: String? = "",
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
        var info_cover: String,
        var info_deleted_status: String,
        var review_deleted_status: String
    )
}
