package com.velvabex.alphalink.data.protocol

// Nested data holders for registration results, tokens, college details, education info
// and relationship status.
class Request {
    /**
     * The token is the only non-null field, so every instance must be built with a LaOLaToken.
     */
    data class RegistBackData(
        val id: Int?,
        val username: String?,
        val avatar: String?,
        val region_code: Int?,
        val phone: String?,
        val gender: String?,
        val token: LaOLaToken)

    data class LaOLaToken(
        val user_id: Int?,
        val token: String?,
        val refresh_token: String?)

    data class College(
        val college_id: String?,
        val college_name: String?,
        val verified: String?,
            val graduate_year: String?)

    data class EduInfo(
            val college_id: String?,
            val college_name: String?,
            val major_id: String?,
            val major_name: String?,
            val graduate_year: String?,
            val status: String?)

    /**
     * Both fields are var, so changing one changes equals and hashCode; avoid mutating an instance
     * held in a hash-based collection.
     */
    data class Relationship(
        var for_me: String?,
        var for_him: String?)
}
