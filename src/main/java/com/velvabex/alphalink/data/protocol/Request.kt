/*
 * Declares the app's request and response data models as classes nested inside Request. A Request
 * instance itself carries a verification code string, a mutable list of education entries, and
 * mutable banner and document-collection lists that start empty. The nested types hold values
 * only: data classes get structural equals, hashCode, copy and component functions from their
 * primary constructors, and none is marked inner, so each is built on its own as Request.Name(...)
 * without an enclosing instance. Many models nest others, such as HomeData holding UserInfo,
 * Relationship and TopicBean, or JobData holding CompanyData, HRData and TagColor, so inner
 * objects must exist before outer ones. TagData and IMGData implement Android's Parcelable, and
 * their write and read sequences must keep the same field order.
 */
package com.velvabex.alphalink.data.protocol

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

/**
 * The suppression covers the class and everything nested in it, so the snake_case and capitalised
 * property names below raise no naming inspection.
 */
@Suppress("PropertyName")
class Request(
    val verity_code: String,
    var educations: ArrayList<AddEduRequest>
) {


    /**
     * Generic result data model
     */
    data class HttpResult(
        val result: String
    )

    /**
     * Token data
     */
    data class TokenRequest(
        val token: String?,  //accessToken
        val refresh_token: String? // refreshToken
    )

    /**
     * Unread Message Marking Metadata Model
     */
    data class ReadPointBean(
        var new_fans: String?,
        var unread_msg_count: Int? = 0
    )

    /**
     * edit request Data Model
     */
    data class editRequest(
        val id: String?,
        val changes: changeData?
    )

    /**
     * Every field is nullable, so an editRequest can carry only the profile fields being changed
     * and leave the others null.
     */
    data class changeData(
        val username: String?,
        val avatar: String?,
        val birthday: String?,
        val gender: String?,
        val sign: String?
    )

    /**
     * TagData
     * x,y Label location coordinates
     * content User Label
     * toward Tagging direction
     */
    data class TagData(
        var x: String?,
        var y: String?,
        var content: String?,
        var toward: String?
    ) : Parcelable {
        /**
         * Reads the four strings in the same order writeToParcel writes them (x, y, content,
         * toward). Parcel values are positional, so changing one sequence without the other
         * silently puts values into the wrong fields. A null written by writeString comes back as
         * null from readString, which the nullable properties accept.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        /**
         * Each field added to TagData needs a write here and a matching read at the same position
         * in the Parcel constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(x)
            parcel.writeString(y)
            parcel.writeString(content)
            parcel.writeString(toward)
        }

        /**
         * Zero means no field is a file descriptor. The value is a bitmask of special content
         * kinds, and plain strings set none.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR makes Kotlin emit a static TagData.CREATOR field, which is
         * where Android looks for a Parcelable's creator. IMGData also passes this object to
         * createTypedArrayList to rebuild its tags.
         */
        companion object CREATOR : Parcelable.Creator<TagData> {
            override fun createFromParcel(parcel: Parcel): TagData {
                // Delegates to the secondary constructor, so the read order is defined in one
                // place.
                return TagData(parcel)
            }

            /**
             * Returns an array of nulls of the requested length, for example size 3 gives [null,
             * null, null], which the caller then fills.
             */
            override fun newArray(size: Int): Array<TagData?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Holds the same crop fields, with the same defaults, as the tail of IMGData (fileName through
     * position), but CutData is not Parcelable.
     */
    data class CutData(
        var fileName: String? = null,
        var img_scale: Float = 0F,
        var img_x: Float = 0F,
        var img_y: Float = 0F,
        var selectPosition: Int? = null,
        var position: Int = 0  //4 cut the image location
    )

    /**
     * Read as Request.pageSize without an instance. As a const, the value 20 is inlined at compile
     * time. The search requests below set their own page sizes as strings and don't read this
     * value.
     */
    companion object {
        /// 页面大小
        const val pageSize = 20
    }

    /// 图片信息
    data class IMGData(
            var path: String? = "",
            var tags: ArrayList<TagData>? = ArrayList(),
            var url: String? = "",
            var fileName: String? = null,
            var img_scale: Float= 0F,
            var img_x: Float=0F,
            var img_y: Float=0F,
            var selectPosition: Int? = null,
            var position :Int=0) : Parcelable {
        /**
         * Only path, tags and url are read, in that order, and createTypedArrayList uses the
         * TagData creator for each tag. The other parameters take their defaults, so after a round
         * trip fileName is null, img_scale, img_x and img_y are 0F, selectPosition is null and
         * position is 0.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.createTypedArrayList(TagData),
                parcel.readString())

        /**
         * Writes the same three fields the Parcel constructor reads. writeTypedList records a null
         * tags list as a marker, so the reader gets null back rather than an empty list.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(path)
            parcel.writeTypedList(tags)
            parcel.writeString(url)
        }

        /**
         * Neither the strings nor the nested TagData entries carry file descriptors, so no content
         * flag is set.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Provides the static IMGData.CREATOR field in the same way as TagData, so an IMGData
         * inside a Bundle or another Parcel is rebuilt through createFromParcel.
         */
        companion object CREATOR : Parcelable.Creator<IMGData> {
            override fun createFromParcel(parcel: Parcel): IMGData {
                return IMGData(parcel)
            }

            /**
             * Produces a null-filled array of the given size for the caller to populate.
             */
            override fun newArray(size: Int): Array<IMGData?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Every field defaults to an empty string, so ShareModel() is a valid value where a
     * BannerModel needs one.
     */
    data class ShareModel(
            var img: String = "",
            var url: String = "",
            var title: String = "",
            var subtitle: String = "")

    /**
     * Built with no arguments, AuthModel has type "pending" and an empty msg.
     */
    data class AuthModel(
            var type: String = "pending",
            var msg: String = ""
    )




    /// 发表帖子
    data class releaseRequest(
            var ratio: String,
            var content: String,
            var lbs_title: String,
            var lbs_lat: String,
            var lbs_lng: String,
            var topic: String,
            var imgs: List<IMGData>,
            var at_users: ArrayList<TextTagUserBean>,
            var at_colleges: ArrayList<TextTagEduBean>)


    /// 重置密码
    data class resetPassword(val tel: String, val code: String)
    /// 发验证码
    data class req_code(val phone: String, val areacode: String)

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
     * fav_count, col_count, fav_status, review_count, block_status and pv are var and can be
     * changed in place. Because this is a data class, such a change also changes equals and
     * hashCode, so an instance used as a map key or set element must be removed before it is
     * updated. block_status defaults to "no" but precedes pv, so omitting it requires passing pv
     * by name.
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
     * All three fields default to null, so UserRequest() is legal. Paging values are strings, so a
     * numeric page has to be converted first, as in page = "2".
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

    /**
     * Same shape as PageRequest, but data-class equality also checks the class, so a
     * PageUserRequest never equals a PageRequest even when their page values match.
     */
    data class PageUserRequest(
        val page: String
    )

    /**
     * Holds a single page value as a string.
     */
    data class PageRequest(
        val page: String
    )

    // 用戶信息
    data class UserInfoRequest(
        val id: String
    )

    /**
     * pid is fixed, while review_id, page and pagesize are var, so one instance can be given new
     * paging values in place.
     */
    data class ReviewRequest(
        val pid: String,
        var review_id: Int,
        var page: String? = null,
        var pagesize: String? = null
    )

    /**
     * Both ids are strings, unlike ReviewRequest, whose review_id is an Int.
     */
    data class ReviewViewRequest(
        val review_id: String,
        var relatived_id: String
    )

    /**
     * Carries only the review id as a string.
     */
    data class ReviewSRequest(
        val review_id: String
    )

    /**
     * TagSerachRequest("abc") yields page "1" and pagesize "20", and copy(page = "2") gives the
     * next page with the other fields unchanged.
     */
    data class TagSerachRequest(val search: String,var page: String = "1",var pagesize: String = "20")

    /**
     * Defaults to page "1" with 10 items per page.
     */
    data class SerachRequest(val keyword: String,var page: String = "1",var pagesize: String = "10")

    /**
     * Defaults to page "1" with 30 items per page for the given company_id.
     */
    data class SerachComapnyRequest(val company_id: String,var page: String = "1",var pagesize: String = "30")

    /**
     * Defaults to page "1" with 20 items per page, matched by name.
     */
    data class SerachUserRequest(val name: String,var page: String = "1",var pagesize: String = "20")

    /**
     * Identifies the education entry by its string id.
     */
    data class delEduRequest(val education_id: String)

    /**
     * Wraps a single free-text content string.
     */
    data class ContentRequest(val content: String)

    /**
     * info_id, type and content are required strings with no defaults.
     */
    data class ReportInfoRequest(val info_id: String, val type: String, val content: String)

    /**
     * Same shape as ReportInfoRequest, keyed by review_id instead of info_id.
     */
    data class ReportReviewRequest(val review_id: String, val type: String, val content: String)

    /**
     * Identifies a document by its string id.
     */
    data class DocumentRequest(val document_id: String)


    // Holds the nested request and bean types that carry data for education, address, friend,
    // follow, search and JavaScript bridge calls.

       data class HMSAddressRequestBean(val longitude: String? = null, val latitude: String? = null)

       /**
        * Both fields are nullable and gender is an Int, so an absent name or gender is represented
        * as null rather than a default.
        */
       data class UserData(val userName:String?,val userGender:Int?)

    /**
     * page defaults to null, so friendRepRequest() is valid.
     */
    data class friendRepRequest(
        val page: String ?= null
    )

    /**
     * All four fields default to null, so callers set only what they need, as in
     * FollowRequest(user_id = id).
     */
    data class FollowRequest(
        val user_id: String ?= null,
        val relatived_id:String ?= null,
        val page: String ?= null,
        val pagesize:String ?= null
    )

    /**
     * All five fields are required non-null strings, including as_default, which is text rather
     * than a Boolean. This is the element type of Request.educations and AddEduListRequset.list.
     */
    data class AddEduRequest(
        var college_id:String,
        var major_id:String,
        var degree:String,
        var graduate_year:String,
        var as_default:String,
    )

    /**
     * Only page (an Int) and service_id are required, and every filter defaults to null, so
     * O2OSearchRequestBean(page = 1, service_id = id) carries no filters. asc, freeze and
     * recommendPage are nullable Booleans and so have three states.
     */
    data class O2OSearchRequestBean (
        val page: Int,
        val service_id: String,
        val category_id: String? = null,
        val keyword: String? = null,
        val order_time: String? = null,
        val price_from: String? = null,
        val price_to: String? = null,
        val sort: String? = null,
        val asc: Boolean? = null,
        val city: HMSO2OCityBean? = null,
        val freeze: Boolean? = null,
        val recommendPage: Boolean? = null,
        val shopLocation: String? = null
    )

    /**
     * Nested in O2OSearchRequestBean.city, and every field is optional.
     */
    data class HMSO2OCityBean(
        val baidu_id: String? = null,
        val id: String? = null,
        val name: String? = null
    )

    /**
     * Coordinates are held as strings, not numbers, and all address parts default to null.
     */
    data class PoiAddressBean(
         val longitude : String? = null,
         val latitude  : String? = null,
         val text      : String? = null,
         val detailAddress : String? = null,
         val province : String? = null,
         val city : String? = null,
         val district : String? = null,
    )

    /**
     * Like the other JS beans below, every field is a nullable string defaulting to null, so
     * flag-like values such as useNav arrive as text.
     */
    data class JSBean (
        val useNav : String? = null,
        val url  : String? = null,
        val id   : String? = null,
        val title : String? = null,
        val tail : String? = null
    )

    /**
     * show is text rather than a Boolean and defaults to null.
     */
    data class JSLoadingBean (
        val show : String? = null,
    )

    /**
     * action and content are both optional strings.
     */
    data class JSCacheBean (
        val action : String? = null,
        val content : String? = null
    )

    /**
     * collect is a string, not a Boolean.
     */
    data class JSColBean (
        val id   : String? = null,
        val collect : String? = null,
    )

    /**
     * Both fields are optional strings.
     */
    data class HotSearchBean (
        val service_id : String? = null,
        val keyword  : String? = null,
    )

    /**
     * Same paging layout as InfosByTopicRequest, differing only in college_id as the first key.
     */
    data class InfosByEduRequest(
        val college_id:String? = null,
        val relatived_id:String? = null,
        val page:String? = null,
        val pagesize:String? = null
    )
    /**
     * All fields default to null, with paging as strings.
     */
    data class InfosByTopicRequest(
        val topic_id:String? = null,
        val relatived_id:String? = null,
        val page:String? = null,
        val pagesize:String? = null
    )
    /**
     * at_users is a var nullable list defaulting to null, so a reply with no mentions can omit it.
     */
    data class ReplyRequest(
        val info_id:String? = null,
        val content:String? = null,
        val reply_to:String? = null,
        val pid:String? = null,
        var at_users: ArrayList<TextTagUserBean>? = null
    )
    /**
     * fav_count has no default but follows defaulted fields, so skipping those defaults requires
     * named arguments. fav_status defaults to "no", and replier, user and at_users must be
     * non-null.
     */
    data class ReplyData(
        val id:Int? = 0,
        val user_id:Int? = 0,
        val children_count:Int? = 0,
        var fav_count:Int,
        val created_at: String? = "",
        var fav_status:String? = "no",
        val replier: UserInfoData,
        val user: UserInfoData,
        val info_id:String? = null,
        val content:String? = null,
        val reply_to:String? = null,
        val pid:String? = null,
        val at_users: ArrayList<TextTagUserBean>
    )

    /**
     * Unlike ReplyData, fav_count defaults to 0 and the other party is reply_to_info rather than
     * replier.
     */
    data class Reply2Data(
        val id: Int? = 0,
        val user_id: Int? = 0,
        val content: String? = null,
        val reply_to: String? = null,
        val pid: String? = null,
        val children_count: Int? = 0,
        var fav_count: Int = 0,
        val created_at: String? = "",
        var fav_status: String? = "no",
        val user: UserInfoData,
        val reply_to_info: UserInfoData,
        val info_id: String? = null,
        val at_users: ArrayList<TextTagUserBean>
    )

    /**
     * Every field is a required non-null string, including sns_token.
     */
    data class RegisterRequest(
        val region: String,
        val phone: String,
        val code: String,
        val username: String,
        val password: String,
        val gender: String,
        val avatar: String,
        val sns_token: String
    )

    /**
     * sns is the only nullable field, and edu_info must hold a College instance.
     */
    data class UserInfo(
        val id: Int,
        val user_id: Int,
        val avatar: String,
        val gender: String,
        val password: String,
        val phone: String,
        val region: String,
        val username: String,
        val name: String,
        val created_at: String,
        val updated_at: String,
        val code: String,
        val token: String,
        val refresh_token: String,
        val expires: String,
        val is_kol: String,
        val sns: SnsListBean?,
        val edu_info: College
    )

    /**
     * Both phone and username are required.
     */
    data class ExistedRequest(
        val phone: String,
        val username: String
    )



    /**
     * All six fields are required strings with no defaults.
     */
    data class OssToken(
        val AccessKeySecret: String,
        val AccessKeyId: String,
        val Expiration: String,
        val SecurityToken: String,
        val endpoint: String,
        val bucket: String
    )

    /**
     * Every field defaults to an empty string, so AliVideoToken() is valid.
     */
    data class AliVideoToken(
        var UploadAddress: String = "",
        var VideoId: String = "",
        var RequestId: String = "",
        var UploadAuth: String = ""
    )

    /**
     * id and size default to 0, but path, name, resolution, date and duration have no default and
     * must be passed, even if as null.
     */
    data class VideoData(

        var id: Int = 0,
        var path: String?,
        var name: String?,
        var resolution: String?,
        var size: Long = 0,
        var date: Long?,
        var duration: Long?,
    )

    /**
     * unread_msg_count (0) and block_status ("no") have defaults but sit among required fields, so
     * they can be skipped only with named arguments. follow_status, is_new, unread_msg_count and
     * block_status are var.
     */
    data class UserInfoData(
        val id: Int?,
        val user_id: Int,
        val username: String?,
        val avatar: String?,
        val birthday: String?,
        val region_code: Int?,
        val phone: String?,
        val fans_count: String?,
        val follows_count: String?,
        val fav_count: String?,
        val col_count: String?,
        val fav_and_col_count: String?,
        var follow_status: Relationship?,
        val gender: String?,
        val age: String?,
        val education: EduInfo?,
        val sign: String?,
        val avatar_url: String?,
        val updated_at: String?,
        val sns: SnsListBean?,
        val is_kol:String,
        val new_fans: String?,
        var unread_msg_count: Int?=0,
        var block_status: String? = "no",
        var is_new:String?,
        val fav_and_col: String,
        val info_count: String?,
        val friend_count: String?,
        val company: CompanyData,
        val friend_status:String,


        )

    /**
     * The tokens arrive nested in a LaOLaToken rather than as top-level fields.
     */
    data class RegistBackData(
        val id: Int?,
        val username: String?,
        val avatar: String?,
        val region_code: Int?,
        val phone: String?,
        val gender: String?,
        val token: LaOLaToken)

    /**
     * All three values are nullable.
     */
    data class LaOLaToken(
        val user_id: Int?,
        val token: String?,
        val refresh_token: String?)

    /**
     * All four fields are nullable strings.
     */
    data class College(
        val college_id: String?,
        val college_name: String?,
        val verified: String?,
            val graduate_year: String?)

    /**
     * Adds major and status fields to the college data that College carries.
     */
    data class EduInfo(
            val college_id: String?,
            val college_name: String?,
            val major_id: String?,
            val major_name: String?,
            val graduate_year: String?,
            val status: String?)

    /**
     * Two nullable var fields, one for each direction of the relationship between the two users.
     */
    data class Relationship(
        var for_me: String?,
        var for_him: String?)

    /**
     * Every field has a default, so EduModel() is valid, and as_default starts as "no".
     */
    data class EduModel(
        var id: String = "",
        var college_id: String = "",
        var college_name: String = "",
        var college_name_cn: String = "",
        var college_name_en: String = "",
        var major_id: String = "",
        var major_name_cn: String = "",
        var major_name: String = "",
        var degree: String = "",
        var degree_show: String = "",
        var as_default: String = "no",
        var verified: String = "",
        var status: String = "",
        var status_show: String = "",
        var graduate_year: String = "",
        var graduate_month: String = "",
        var crest: String = "",
        var country: String = ""
    )

    /**
     * All three fields are required, and code is a string.
     */
    data class CountryCodeModel(
        val name_en: String,
        val name_cn: String,
        val code: String
    )

    /**
     * CityModel entries are the items of LocalCityModel.city.
     */
    data class CityModel(
        val label: String,
        val name: String,
        val pinyin: String,
        val zip: String
    )

    /**
     * Every field defaults to an empty string. TagEduModel groups these into used and hot lists.
     */
    data class SelectEduModel(
        var id:String="",
        var name_cn:String="",
        var name_en:String="",
        var crest:String="",
        var address:String=""
    )

    /**
     * MajorModel entries are grouped under a category by SelectMajorModel.
     */
    data class MajorModel(
        var id:String="",
        var name_cn:String="",
        var name_en:String=""
    )
    /**
     * list defaults to null rather than an empty list, so an empty category can carry no list at
     * all.
     */
    data class SelectMajorModel(
        var category:String="",
        var list:ArrayList<MajorModel>?=null
    )

    /**
     * All four fields default to empty strings.
     */
    data class EduBean(
        var id: String="",
        var name_cn: String="",
        var name_en: String="",
        var country: String=""
    )

    /**
     * Wraps the university entries as one list.
     */
    data class LocalEduModel(
        var university:ArrayList<EduBean>
    )

    /**
     * Wraps the city entries as one list.
     */
    data class LocalCityModel(
        var city:ArrayList<CityModel>
    )


    /**
     * Shares JobJson with LocalHangYeModel, so both lists are id and name pairs.
     */
    data class LocalJobModel(
        var jobs:ArrayList<JobJson>
    )

    /**
     * Same element type as LocalJobModel, under the key hangye.
     */
    data class LocalHangYeModel(
        var hangye:ArrayList<JobJson>
    )

    /**
     * Both id and name are required.
     */
    data class JobJson(
        var id:String,
        var name:String
    )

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
     * Groups three separate MsgModel values, one each for system, notify and activity.
     */
    data class MsgAllModel(
        var system:MsgModel,
        var notify:MsgModel,
        var activity:MsgModel
    )

    /**
     * Holds the same fields as MsgInfosModel except payload.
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

    /**
     * Holds the same fields as MsgInfoModel plus payload of type Any, so its contents must be
     * type-checked before use.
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
     * params is typed Any, and the empty class body adds nothing beyond the data-class members.
     */
    data class PayloadModel(

        var action: String,

        var action_id: String,

        val params: Any,

        ) {
    }

    /**
     * Pairs an education entry with an email address.
     */
    data class EduAuthRequest (
        var education_id: String,
        var email: String
    )
    /**
     * url is required, while title may be null.
     */
    data class EduRankModel (
        var title: String?,
        var url: String
    )
    /**
     * Both fields are nullable.
     */
    data class ShareRequest(
        var id: String?,
        var type: String?
    )
    /**
     * id defaults to "0", and payload has no default and must be supplied.
     */
    data class SystemMsgModel (
        var id : String = "0",
        var content: String? = "",
        var read_status: String? = "",   //阅读状况
        var payload: Any
    )
    /**
     * id defaults to "0", and every other field, including payload, is required.
     */
    data class SportMsgModel (
        var id: String = "0",
        var title: String,
        var intro: String,
        var cover: String,
        var url: String,
        var begin_time: String,
        var end_time: String,
        var payload: Any
    )
    /**
     * Every field has a default, so MsgParamsBean() gives ids of 0 and empty strings.
     */
    data class MsgParamsBean (
        var review_id: Int = 0,
        var info_id: Int = 0,
        var title: String = "",
        var url: String = ""
    )

    /**
     * banner is an instance property of Request, not a nested type, and each Request starts with
     * its own empty list.
     */
    var banner: ArrayList<BannerModel> = arrayListOf()


    /**
     * Like banner, doc_col starts empty for each Request instance and can be reassigned.
     */
    var doc_col: ArrayList<DocumentColModel> = arrayListOf()

    /**
     * Wraps AddEduRequest items, the same element type as Request.educations.
     */
    data class AddEduListRequset(
        var list: ArrayList<AddEduRequest>
    )















    /**
     * All three fields default to empty strings.
     */
    data class VersionModel(
        var current_version: String = "",
        var minimem_version: String = "",
        var release_note: String = ""
    )

    /**
     * Every field except share has a default, so a BannerModel needs a ShareModel to be built.
     */
    data class BannerModel(
        var id: String = "",
        var img: String = "",
        var title: String = "",
        var redirect: String = "",
        var share: ShareModel
    )





    /**
     * All three names default to empty strings.
     */
    data class EduDataModel(
        var name_cn: String = "",
        var name_en: String = "",
        var schoolBadge: String = ""
    )

    /**
     * Both fields are required strings. Lists of these appear as at_users in posts and replies.
     */
    data class TextTagUserBean(
        var user_id: String,
        var username: String
    )

    /**
     * pv is a string here, unlike HomeData's Int pv, and together with college_name it has no
     * default.
     */
    data class DocumentColModel(
        var id: String = "",
        var doc_type: String? = "",
        var major: String? = "",
        var session: String? = "",
        var nickname: String? = "",
        var authorPhoto: String? = "",
        var col_status: String? = "",
        var pv: String,
        var college_name: EduDataModel
    )

    /**
     * Identifies a college by its string id.
     */
    data class CollegeRequest(var college_id: String)
    /**
     * Identifies a topic by its string id.
     */
    data class TopicRequest(var topic_id: String)
    /**
     * Wraps one image string, and AuthEduByImgRequest carries a list of these.
     */
    data class ImgRequest(var img: String)
    /**
     * Holds used and hot SelectEduModel lists, both required.
     */
    data class TagEduModel(var used: ArrayList<SelectEduModel>, var hot: ArrayList<SelectEduModel>)
    /**
     * Pairs a college id with its name, and is used for at_colleges lists.
     */
    data class TextTagEduBean(var college_id: String, var college_name: String)
    /**
     * Pairs an education id with a list of ImgRequest entries.
     */
    data class AuthEduByImgRequest(
        var education_id: String,
        var imgs: ArrayList<ImgRequest>
    )
    /**
     * All seven fields are required strings, including is_hot and follow_status.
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
    /**
     * Holds used and hot TopicBean lists, the same split TagEduModel uses for colleges.
     */
    data class TagTopicModel(
        var used: ArrayList<TopicBean>,
        var hot: ArrayList<TopicBean>
    )
    /**
     * id, name and type are all required.
     */
    data class TextTagBean(
        var id: String,
        var name: String,
        var type: String
    )

    /**
     * Identifies an info item by its string id.
     */
    data class InfoRequest (
        var info_id: String
    )
    /**
     * Identifies a user by its string id.
     */
    data class UsersRequest (
        var user_id: String
    )
    /**
     * Names the other user by to_user_id.
     */
    data class MsgMarkRequest (
        var to_user_id: String
    )
    /**
     * Pairs a recipient id with the message text.
     */
    data class MsgSendRequest (
        var to_user_id: String,
        var msg: String
    )

    /**
     * page is a string, like the other paging fields in this file.
     */
    data class MsgRecordRequest (
        var to_user_id: String,
        var page: String
    )
    /**
     * Pairs a user id with a page string.
     */
    data class NewsRequest (
        var user_id: String,
        var page: String
    )
    /**
     * age_min and age_max are Ints, while college and gender are strings.
     */
    data class RecomendedRequest (
        var college: String,
        var gender: String,
        var age_min: Int,
        var age_max: Int
    )

    /**
     * All fields are required strings, with no defaults.
     */
    data class CollegeBean(
        var id:String,
        var college_id:String,
        var school_motto:String,
        var cost:String,
        var academics:String,
        var application:String,
        var safety:String,
        var diversity:String,
        var name_cn:String,
        var name_en:String,
        var is_show:String,
        var background:String,
        var school_badge:String,
        var detail_url:String,
        var follow_status:String
    )

    /**
     * Every field is a required string.
     */
    data class EduFollowBean(
        var id:String,
        var college_id:String,
        var college_name_cn:String,
        var college_name_en:String,
        var follow_status:String,
        var crest:String
    )

    /**
     * Both code and platform are required.
     */
    data class ThirdLoginRequest(
        var code:String,
        var platform:String
    )

    /**
     * Holds only the sns token.
     */
    data class BindThirdLogin(
        var sns_token:String)

    /**
     * Every field is a required string, so all fourteen must be supplied.
     */
    data class ThirdLoginBean (
        var sns_token: String,
        var username: String,
        var avatar: String,
        var gender: String,
        var region: String,
        var phone: String,
        var code: String,
        var password: String,
        var user_id: String,
        var token: String,
        var refresh_token: String,
        var expires: String,
        var id: String,
        var nickname: String
    )

    /**
     * Pairs an action string with a full ThirdLoginBean.
     */
    data class ThirdLoginJumpBean (
        var action: String,
        var data: ThirdLoginBean
    )


    /**
     * sns_link_id is an Int, the same id type that UnBindThirdLogin takes.
     */
    data class SnsBean (
        var sns_link_id: Int,
        var nickname: String
    )

    /**
     * Both wechat and qq entries are non-null here, while UserInfo.sns itself may be null.
     */
    data class SnsListBean (
        var wechat: SnsBean,
        var qq: SnsBean
    )


    /**
     * Takes the Int id found in SnsBean.sns_link_id.
     */
    data class UnBindThirdLogin (
        var sns_link_id: Int
    )

    /**
     * All four fields are required.
     */
    data class BindThirdLoginRequest (
        var region: String,
        var phone: String,
        var code: String,
        var sns_token: String
    )

    /**
     * All four fields are required strings.
     */
    data class NotificatBean(
        var action: String,                   // 事件
        var action_id: String,                // 事件ID
        var action_url: String,               // 事件链接
        var action_title: String              // 事件标题
    )

    /**
     * Every field, including new_num, is a string.
     */
    data class NewsBean(
        var new_id: String,
        var new_title: String,
        var new_content: String,
        var new_logo: String,
        var new_time: String,
        var new_num: String
    )

    /**
     * Both user_id and msg are required.
     */
    data class addFriendRequest(
        var user_id: String,
        var msg: String
    )

    /**
     * Holds banner and topic lists together.
     */
    data class HomeBean(
        var banner: ArrayList<BannerModel>,
        var topics: ArrayList<TopicBean>
    )

    /**
     * All four fields are required strings.
     */
    data class ResumeData(
        var type: String,
        var doc_id: String,
        var pic: String,
        var pdf: String
    )

    /**
     * A plain class rather than a data class, so two instances with the same field values are not
     * equal, toString shows no field values, and there is no copy. Its var fields are the only way
     * to change it.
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

    /**
     * 获取所有缓存过的好友列表
     */
    data class FriendListRequest(
        var type: String,
        var page: String,
        var device_type: String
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

    /**
     * Identifies a job by its string id.
     */
    data class JobRequest(
        var job_id: String
    )

    /**
     * is_kol and is_new default to "no" but precede status, so they can be skipped only when later
     * fields are passed by name.
     */
    data class FriendData(
        var id: String,
        var left_user_id: String,
        var right_user_id: String,
        var is_kol: String = "no",
        var is_new: String = "no",
        var status: String,
        var left_msg: String,
        var left_username: String,
        var left_avatar_url: String
    )

//    数据封装类
    data class HomeSections(

        var tab1: SectionBase,
        var tab2: SectionBase,
        var tab3: SectionBase
    )

    /**
     * Paging values are strings, and jobs is a read-only List rather than an ArrayList.
     */
    data class SectionBase(
        var page: String,
        var pageSize: String,
        var lastPage: String,
        var total: String,
        var jobs: List<JobData>
    )

    /**
     * Every field is required, including the nested CompanyData, HRData and TagColor.
     */
    data class JobData(
        var id: String,
        var company_id: String,
        var title: String,
        var desc: String,
        var salary_min: String,
        var salary_max: String,
        var salary_months: String,
        var exp: String,
        var city: String,
        var edu: String,
        var tag1: String,
        var tag2: String,
        var tag3: String,
        var tag4: String,
        var tag5: String,
        var company: CompanyData,
        var hr: HRData,
        var fav_status: String,
        var apply_status: String,
        var tag_color: TagColor
    )




    /**
     * All six fields are immutable required strings.
     */
    data class AuthData(
        val user_code: String,
        val username: String,
        val username2: String,
        val user_avatar: String,
        val token: String,
        val expire_time: String
    )

    /**
     * Carries a full EduModel and CompanyData, so building one needs both nested objects.
     */
    data class HRData(
        var id: String,
        var username: String,
        var gender: String,
        var birthday: String,
        var avatar: String,
        var sign: String,
        var resume: String,
        var region_code: String,
        var phone: String,
        var is_kol: String,
        var remember_token: String,
        var avatar_url: String,
        var age: String,
        var education: EduModel,
        var fav_and_col: String,
        var info_count: String,
        var friend_count: String,
        var company: CompanyData
    )

    /**
     * The three tag colors are Ints rather than strings.
     */
    data class TagColor(
        var tag1: Int,
        var tag2: Int,
        var tag3: Int
    )

    /**
     * Identifies a company by its string id.
     */
    data class CompanyRequest(
        var company_id: String
    )

    /**
     * Holds one URL string.
     */
    data class ResumeInfoData(
        var resume_url: String
    )

    /**
     * Holds one URL string under the key url.
     */
    data class UploadResumeInfoData(
        var url: String
    )

    /**
     * imgs and managers are required lists, so an empty ArrayList stands for none.
     */
    data class CompanyData(
        var id: String,
        var name: String,
        var desc: String,
        var logo: String,
        var short_name: String,
        var number_scale: String,
        var industry: String,
        var auth_status: String,
        var scale: String,
        var location: String,
        var address: String,
        var hr_id: String,
        var tag1: String,
        var tag2: String,
        var tag3: String,
        var tag4: String,
        var tag5: String,
        var job_count: String,
        var fav_status: String,
        var tag_color: TagColor,
        var imgs: ArrayList<String>,
        var managers: ArrayList<ManagerBean>
    )

    /**
     * All four fields are required strings.
     */
    data class ManagerBean(
        var avatar: String,
        var name: String,
        var job: String,
        var desc: String
    )

    /**
     * Wraps a single company string.
     */
    data class AddCompanyRequest(var company: String)

    /**
     * Wraps a single id string.
     */
    data class UserIdRequest(var id: String)

    /**
     * show is a string, not a Boolean.
     */
    data class ShowRequest(var show: String)

    /**
     * intention_exist is a string, not a Boolean.
     */
    data class IntentionRequest(var intention_exist: String)

    /**
     * industry is a list of strings, and salary is a ZoomRequest range.
     */
    data class JobEditRequest(
        var exp: String,
        var edu: String,
        var city: String,
        var job: String,
        var industry: ArrayList<String>,
        var salary: ZoomRequest
    )

    /**
     * min and max are Ints, and nothing here checks that min is not greater than max.
     */
    data class ZoomRequest(
        var min: Int,
        var max: Int
    )

    /**
     * pair defaults to 0, so PairData() is valid.
     */
    data class PairData(var pair:Int = 0)

    /**
     * count defaults to 0, so PindFriendData() is valid.
     */
    data class PindFriendData(var count:Int = 0)

    /**
     * total, current_page and per_page are strings around a list of MsgModel entries.
     */
    data class MsgListData(
        var total: String,
        var current_page: String,
        var per_page: String,
        var data: ArrayList<MsgModel>
    )
}
