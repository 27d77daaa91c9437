package com.velvabex.alphalink.data.protocol

import android.os.Parcel
import android.os.Parcelable

class Request {
    companion object {
        /// 页面大小
        const val pageSize = 20
    }

    /// 图片信息
    data class IMGData(
            var path: String? = "",
            var tags: ArrayList<TagData>? = ArrayList(),
            var url: String? = "",
            var fileName: String? = null,
            var img_scale: Float= 0F,
            var img_x: Float=0F,
            var img_y: Float=0F,
            var selectPosition: Int? = null,
            var position :Int=0) : Parcelable {
        /**
         * Reads path, tags and url in the same order writeToParcel writes them; fileName,
         * img_scale, img_x, img_y, selectPosition and position are not in the parcel, so they come
         * back as their defaults.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.createTypedArrayList(TagData),
                parcel.readString())

        /**
         * Any field added here must be read back at the same position in the Parcel constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(path)
            parcel.writeTypedList(tags)
            parcel.writeString(url)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android finds this object through the CREATOR name to rebuild IMGData from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<IMGData> {
            override fun createFromParcel(parcel: Parcel): IMGData {
                return IMGData(parcel)
            }

            override fun newArray(size: Int): Array<IMGData?> {
                return arrayOfNulls(size)
            }
        }

    }

    data class ShareModel(
            var img: String = "",
            var url: String = "",
            var title: String = "",
            var subtitle: String = "")

    data class AuthModel(
            var type: String = "pending",
            var msg: String = ""
    )




    /// 发表帖子
    data class releaseRequest(
            var ratio: String,
            var content: String,
            var lbs_title: String,
            var lbs_lat: String,
            var lbs_lng: String,
            var topic: String,
            var imgs: List<IMGData>,
            var at_users: ArrayList<TextTagUserBean>,
            var at_colleges: ArrayList<TextTagEduBean>)


    /// 重置密码
    data class resetPassword(val tel: String, val code: String)
    /// 发验证码
    data class req_code(val phone: String, val areacode: String)

}
