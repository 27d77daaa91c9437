/*
 * Shows users with name, avatar and a marker for is_kol. Taps on the row go to the adapter's
 * item-child click listener.
 */
package com.velvabex.alphalink.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request

class TagUserAdapter(data: ArrayList<Request.UserInfoData>) : BaseQuickAdapter<Request.UserInfoData, BaseViewHolder>(R.layout.item_friend_good, data) {
    /**
     * Shared Glide options for all avatars, showing img_loading_bg while loading and on error,
     * with center crop.
     */
    val options = RequestOptions().placeholder(R.mipmap.img_loading_bg).error(R.mipmap.img_loading_bg).centerCrop()

    override fun convert(helper: BaseViewHolder, item: Request.UserInfoData) {
        helper.setText(R.id.name, item.username)

        val ivHead = helper.getView<ImageView>(R.id.icon)
        Glide.with(mContext).load(item.avatar).apply(options).into(ivHead)
        // The marker shows only when is_kol is exactly "yes"; BaseViewHolder.setVisible hides it
        // with INVISIBLE, so the row keeps its space.
        helper.setVisible(R.id.kol, item.is_kol == "yes")
        helper.addOnClickListener(R.id.ll_main)
    }
}
