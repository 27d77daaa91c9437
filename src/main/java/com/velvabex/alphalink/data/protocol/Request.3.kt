package com.velvabex.alphalink.data.protocol

import java.util.ArrayList

/**
 * The nested classes are not inner, so each one is built without a Request instance.
 */
class Request {
    //分享发布的实体类
    data class ReleaseDB(
        var ratio: String,//图片参数
        var text: String,//文字内容
        var lbs_title: String,//精确位置名称
        var lbs_lat: String,//纬度
        var lbs_lng: String,//经度
        var topic: String //话题标签
    )

    /**
     * block_status alone has a default, "no"; because pv comes after it, a caller that skips
     * block_status must pass pv by name.
     */
    data class HomeData(
        val id: Int,
        val user_id: Int,
        val ratio: String,//图片参数
        val lbs_lat: String,//纬度
        val lbs_lng: String,//经度
        val lbs_title: String,//经纬度名称
        var fav_count: Int, //点赞总数量
        var col_count: Int, //收藏总数量
        val content: String,
        val create_at: String,
        val img: String,
        val user: UserInfo,//用户信息
        var fav_status: String,//点赞状态
        val col_status: String,//收藏状态
        var review_count: Int,
        val imgs: ArrayList<IMGData>,//图片数据集合
        val follow_status: Relationship,
        val at_users: ArrayList<TextTagUserBean>,
        val at_colleges: ArrayList<TextTagEduBean>,
        val topic: TopicBean,
        var block_status:String="no",
        var pv: Int // 浏览量
    )

}
