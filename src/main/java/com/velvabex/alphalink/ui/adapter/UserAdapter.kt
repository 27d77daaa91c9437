/*
 * Shows users in the same row layout as the tag user list, with avatar, name and the is_kol
 * marker, and keeps the relationship label hidden. Taps on the row go to the adapter's item-child
 * click listener.
 */
package com.velvabex.alphalink.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.teltenor.common.utils.LogUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.kotlin.common.utils.AppPrefsUtils

class UserAdapter(data: ArrayList<Request.UserInfoData>) : BaseQuickAdapter<Request.UserInfoData, BaseViewHolder>(R.layout.item_friend_good, data) {
    val options = RequestOptions().placeholder(R.mipmap.img_loading_bg).error(R.mipmap.img_loading_bg).centerCrop()

    override fun convert(helper: BaseViewHolder, item: Request.UserInfoData) {
        helper.setText(R.id.name, item.username)

        val ivHead = helper.getView<ImageView>(R.id.icon)

        // The relationship view is fetched only so that it can be hidden below.
        val relationIvTv = helper.getView<TextView>(R.id.relationship)

        Glide.with(mContext).load(item.avatar).apply(options).into(ivHead)
        // The marker is shown only for an is_kol value of exactly "yes", and is set on every bind
        // so recycled rows stay correct.
        helper.setVisible(R.id.kol, item.is_kol == "yes")
        // Logs the stored sp_user_id next to this row's id at error level on every bind.
        LogUtils.e("saber test","自己的ID》》》"+ AppPrefsUtils.getString("sp_user_id")+" 列表的ID》》》》"+item.id)
        // The relationship label is hidden for every row, whatever the user data says.
        relationIvTv.visibility = View.GONE

        helper.addOnClickListener(R.id.ll_main)
    }
}
