package com.velvabex.alphalink.data.protocol

import java.util.ArrayList

// Nested data holders for education, topic and image requests.
class Request {
    data class CollegeRequest(var college_id: String)
    data class TopicRequest(var topic_id: String)
    data class ImgRequest(var img: String)
    /**
     * copy() shares the used and hot lists, so changing a copy's list also changes the original.
     */
    data class TagEduModel(var used: ArrayList<SelectEduModel>, var hot: ArrayList<SelectEduModel>)
    data class TextTagEduBean(var college_id: String, var college_name: String)
    data class AuthEduByImgRequest(
        var education_id: String,
        var imgs: ArrayList<ImgRequest>
    )
    /**
     * equals and hashCode use every property, so topics differing only in follow_status are
     * unequal.
     */
    data class TopicBean(
        var topic_id: String,
        var id: String,
        var title: String,
        var is_hot: String,
        var type: String,
        var background: String,
        var follow_status: String
    )
    data class TagTopicModel(
        var used: ArrayList<TopicBean>,
        var hot: ArrayList<TopicBean>
    )
    data class TextTagBean(
        var id: String,
        var name: String,
        var type: String
    )
}
