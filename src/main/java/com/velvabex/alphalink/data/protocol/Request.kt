package com.velvabex.alphalink.data.protocol

import android.os.Parcel
import android.os.Parcelable

class Request {

    /**
     * Generic result data model
     */
    data class HttpResult(
        val result: String
    )

    /**
     * Token data
     */
    data class TokenRequest(
        val token: String?,  //accessToken
        val refresh_token: String? // refreshToken
    )

    /**
     * Unread Message Marking Metadata Model
     */
    data class ReadPointBean(
        var new_fans: String?,
        var unread_msg_count: Int? = 0
    )

    /**
     * edit request Data Model
     */
    data class editRequest(
        val id: String?,
        val changes: changeData?
    )

    data class changeData(
        val username: String?,
        val avatar: String?,
        val birthday: String?,
        val gender: String?,
        val sign: String?
    )

    /**
     * TagData
     * x,y Label location coordinates
     * content User Label
     * toward Tagging direction
     */
    data class TagData(
        var x: String?,
        var y: String?,
        var content: String?,
        var toward: String?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        /**
         * Fields are written in the same order the parcel constructor reads them back: x, y,
         * content, toward. Reordering either side without the other shifts every value into the
         * wrong field.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(x)
            parcel.writeString(y)
            parcel.writeString(content)
            parcel.writeString(toward)
        }

        /**
         * Returns 0 because only strings are written and no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion object must be named CREATOR. Android locates it by that name when
         * unparceling TagData.
         */
        companion object CREATOR : Parcelable.Creator<TagData?> {
            override fun createFromParcel(parcel: Parcel): TagData {
                return TagData(parcel)
            }

            /**
             * The array starts with every slot null, and the caller fills it.
             */
            override fun newArray(size: Int): Array<TagData?> {
                return arrayOfNulls(size)
            }
        }

    }

    data class CutData(
        var fileName: String? = null,
        var img_scale: Float = 0F,
        var img_x: Float = 0F,
        var img_y: Float = 0F,
        var selectPosition: Int? = null,
        var position: Int = 0  //4 cut the image location
    )

}
