package com.velvabex.alphalink.data.protocol

class Request {
    /**
     * Every property has a default, so Kotlin also generates a no-argument constructor.
     */
    data class SelectEduModel(
        var id:String="",
        var name_cn:String="",
        var name_en:String="",
        var crest:String="",
        var address:String=""
    )

    data class MajorModel(
        var id:String="",
        var name_cn:String="",
        var name_en:String=""
    )
    /**
     * list defaults to null rather than empty, so callers must null-check it before iterating.
     */
    data class SelectMajorModel(
        var category:String="",
        var list:ArrayList<MajorModel>?=null
    )

    data class EduBean(
        var id: String="",
        var name_cn: String="",
        var name_en: String="",
        var country: String=""
    )

    /**
     * Unlike the models above, this has no default, so a list must be supplied.
     */
    data class LocalEduModel(
        var university:ArrayList<EduBean>
    )

    data class LocalCityModel(
        var city:ArrayList<CityModel>
    )


    data class LocalJobModel(
        var jobs:ArrayList<JobJson>
    )

    data class LocalHangYeModel(
        var hangye:ArrayList<JobJson>
    )

    data class JobJson(
        var id:String,
        var name:String
    )
}
