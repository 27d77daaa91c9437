package com.velvabex.alphalink.data.protocol

// Holds the nested request and bean types that carry data for education, address, friend,
// follow, search and JavaScript bridge calls.
class Request(
) {

       data class HMSAddressRequestBean(val longitude: String? = null, val latitude: String? = null)

       data class UserData(val userName:String?,val userGender:Int?)

    data class friendRepRequest(
        val page: String ?= null
    )

    data class FollowRequest(
        val user_id: String ?= null,
        val relatived_id:String ?= null,
        val page: String ?= null,
        val pagesize:String ?= null
    )

    /**
     * Unlike the other beans, every field here is required and mutable. as_default is carried as a
     * String rather than a Boolean.
     */
    data class AddEduRequest(
        var college_id:String,
        var major_id:String,
        var degree:String,
        var graduate_year:String,
        var as_default:String,
    )

    /**
     * Only page and service_id must be given, and every filter defaults to null. Note that page is
     * an Int here, while FollowRequest carries paging as a String.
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
     * Appears only as the optional city of O2OSearchRequestBean.
     */
    data class HMSO2OCityBean(
        val baidu_id: String? = null,
        val id: String? = null,
        val name: String? = null
    )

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
     * Flags such as useNav are Strings, as are show and collect in the beans below.
     */
    data class JSBean (
        val useNav : String? = null,
        val url  : String? = null,
        val id   : String? = null,
        val title : String? = null,
        val tail : String? = null
    )

    data class JSLoadingBean (
        val show : String? = null,
    )

    data class JSCacheBean (
        val action : String? = null,
        val content : String? = null
    )

    data class JSColBean (
        val id   : String? = null,
        val collect : String? = null,
    )

    data class HotSearchBean (
        val service_id : String? = null,
        val keyword  : String? = null,
    )
}
