package com.velvabex.alphalink.data.protocol

import java.util.ArrayList

class Request(
    val verity_code: String,
    var educations: ArrayList<AddEduRequest>
) {


    var banner: ArrayList<BannerModel> = arrayListOf()


    var doc_col: ArrayList<DocumentColModel> = arrayListOf()

    data class AddEduListRequset(
        var list: ArrayList<AddEduRequest>
    )















    data class VersionModel(
        var current_version: String = "",
        var minimem_version: String = "",
        var release_note: String = ""
    )

    /**
     * share has no default, so a ShareModel is required to build a banner.
     */
    data class BannerModel(
        var id: String = "",
        var img: String = "",
        var title: String = "",
        var redirect: String = "",
        var share: ShareModel
    )





    data class EduDataModel(
        var name_cn: String = "",
        var name_en: String = "",
        var schoolBadge: String = ""
    )

    data class TextTagUserBean(
        var user_id: String,
        var username: String
    )

    /**
     * pv and college_name have no default, so every DocumentColModel must be given both; the other
     * text fields default to empty and, except id, also accept null.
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








}
