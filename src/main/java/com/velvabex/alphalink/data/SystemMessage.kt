/*
 * Gson maps the JSON keys desc and readability onto msg and isRead; when a key is absent, the
 * defaults leave the message empty and unread.
 */
package com.velvabex.alphalink.data

import com.google.gson.annotations.SerializedName

data class SystemMessage (
    @SerializedName("desc")
    var msg: String = "",
    @SerializedName("readability")
    var isRead: Boolean = false
)
