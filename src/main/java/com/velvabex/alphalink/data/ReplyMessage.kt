/*
 * Gson-mapped reply notice with read, verified and deleted flags, a time text, title, content and
 * head number.
 */
package com.velvabex.alphalink.data

import com.google.gson.annotations.SerializedName

/**
 * JSON "readability" fills isRead and "desc" fills time, so the annotated keys, not the property
 * names, must match the server data.
 */
data class ReplyMessage(
    @SerializedName("readability") var isRead: Boolean = false,
    @SerializedName("desc") var time: String = "",
    @SerializedName("sportTitle") var sportTitle: String = "",
    @SerializedName("sportContent") var sportContent: String = "",
    @SerializedName("head") var head: Int = 0,
    @SerializedName("isV") var isV: Boolean = false,
    @SerializedName("isDelete") var isDelete: Boolean = false
)
