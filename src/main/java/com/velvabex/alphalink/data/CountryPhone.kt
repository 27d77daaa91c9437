/*
 * Gson-mapped country entry holding English and Chinese names, a short name and a code, each
 * defaulting to an empty string.
 */
package com.velvabex.alphalink.data

import com.google.gson.annotations.SerializedName

data class CountryPhone(
    @SerializedName("name_en") var name_en: String = "",
    @SerializedName("name_cn") var name_cn: String = "",
    @SerializedName("name_short") var name_short: String = "",
    @SerializedName("code") var code: String = ""
)
