package com.velvabex.alphalink.data.protocol

// Nested data classes carrying video and user profile fields.
class Request {
    /**
     * Only id and size have defaults; every other field must be passed, even as null. Equality and
     * hashCode follow the mutable fields, so changing one breaks lookups in hash-based sets or
     * maps.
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
     * user_id, is_kol, fav_and_col, company and friend_status are non-null and have no default.
     * Only unread_msg_count (0) and block_status ("no") can be omitted.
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
}
