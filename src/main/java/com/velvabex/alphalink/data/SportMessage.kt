/*
 * Gson-mapped sport notice in which "readability" fills the sportBg string and "desc" fills time.
 */
package com.velvabex.alphalink.data

import com.google.gson.annotations.SerializedName

data class SportMessage(
    @SerializedName("desc") var time: String = "",
    @SerializedName("readability") var sportBg: String = "",
    @SerializedName("sportTitle") var sportTitle: String = "",
    @SerializedName("sportContent") var sportContent: String = "",
)
