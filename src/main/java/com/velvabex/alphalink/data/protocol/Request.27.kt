package com.velvabex.alphalink.data.protocol

// Nested data holders for requests and responses.
class Request {
    /**
     * Every field is non-null with no default, so each value, including the nested education and
     * company, must be given on construction; counts, age and flags are held as strings.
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

    data class TagColor(
        var tag1: Int,
        var tag2: Int,
        var tag3: Int
    )

    data class CompanyRequest(
        var company_id: String
    )

    data class ResumeInfoData(
        var resume_url: String
    )

    data class UploadResumeInfoData(
        var url: String
    )

}
