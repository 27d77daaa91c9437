package com.velvabex.alphalink.data.protocol

/**
 * Only groups the nested data classes; it holds no state of its own.
 */
class Request {

//    数据封装类
    data class HomeSections(

        var tab1: SectionBase,
        var tab2: SectionBase,
        var tab3: SectionBase
    )

    /**
     * Paging counts are Strings, so parse them before comparing or doing arithmetic.
     */
    data class SectionBase(
        var page: String,
        var pageSize: String,
        var lastPage: String,
        var total: String,
        var jobs: List<JobData>
    )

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
     * All fields are val, so a new token or expire_time needs copy().
     */
    data class AuthData(
        val user_code: String,
        val username: String,
        val username2: String,
        val user_avatar: String,
        val token: String,
        val expire_time: String
    )




}
