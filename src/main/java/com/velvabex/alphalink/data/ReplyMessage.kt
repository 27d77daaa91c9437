package com.velvabex.alphalink.data

import com.google.gson.annotations.SerializedName

/**
 * Each property has a default, so Kotlin generates a no-argument constructor; flags start false.
 */
data class ReplyMessage(
    @SerializedName("readability") var isRead: Boolean = false,
    @SerializedName("desc") var time: String = "",
    @SerializedName("desc") var sportTitle: String = "",
    @SerializedName("readability") var sportContent: String = "",
    @SerializedName("desc") var head: Int = 0,
    @SerializedName("readability") var isV: Boolean = false,
    @SerializedName("desc") var isDelete: Boolean = false
)
