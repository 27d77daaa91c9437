/*
 * Gson-mapped user entry in which JSON "desc" fills relationship and "readability" fills isV.
 */
package com.velvabex.alphalink.data

import com.google.gson.annotations.SerializedName

data class FollowAndFans(
    @SerializedName("desc") var relationship: Int = 0,
    @SerializedName("userName") var userName: String = "",
    @SerializedName("head") var head: Int = 0,
    @SerializedName("readability") var isV: Boolean = false
)
