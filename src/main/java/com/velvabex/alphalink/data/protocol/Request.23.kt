package com.velvabex.alphalink.data.protocol

import java.util.ArrayList

class Request {
    /**
     * Every var here feeds equals and hashCode, so changing one after use as a map key or set
     * entry loses it.
     */
    data class NotificatBean(
        var action: String,                   // 事件
        var action_id: String,                // 事件ID
        var action_url: String,               // 事件链接
        var action_title: String              // 事件标题
    )

    data class NewsBean(
        var new_id: String,
        var new_title: String,
        var new_content: String,
        var new_logo: String,
        var new_time: String,
        var new_num: String
    )

    data class addFriendRequest(
        var user_id: String,
        var msg: String
    )

    /**
     * Typed as ArrayList, so callers must pass a mutable list.
     */
    data class HomeBean(
        var banner: ArrayList<BannerModel>,
        var topics: ArrayList<TopicBean>
    )

    data class ResumeData(
        var type: String,
        var doc_id: String,
        var pic: String,
        var pdf: String
    )

    /**
     * Plain class, not data: equals and hashCode compare identity, with no copy or field-wise
     * toString.
     */
    class UserInfoBean(
        var id: String,
        var username: String,
        var gender: String,
        var birthday: String,
        var avatar: String,
        var sign: String,
        var resume: String,
        var region_code: String,
        var is_kol: String,
        var avatar_url: String,
        var age: String,
        var education: EduModel,
        var fav_and_col: Int,
        var info_count: Int,
        var friend_count: Int,
        var company: CompanyData
    )
}
