package com.velvabex.alphalink.data.protocol

class Request {
    /**
     * Every field has a default, so an instance can be built with no arguments; as_default starts
     * as "no" and every other field starts empty.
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
     * Unlike EduModel, every value here must be passed in and cannot be changed later.
     */
    data class CountryCodeModel(
        val name_en: String,
        val name_cn: String,
        val code: String
    )

    data class CityModel(
        val label: String,
        val name: String,
        val pinyin: String,
        val zip: String
    )

}
