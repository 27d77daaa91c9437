/*
 * Binds each friend into an item_friend_good row, with left_username as the name and
 * left_avatar_url loaded by Glide. The loading background shows both while the image loads and on
 * failure. The row container is registered as a child click for the adapter's owner to handle.
 */
package com.velvabex.alphalink.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request

class GoodFriendAdapter(data: ArrayList<Request.FriendData>) :
    BaseQuickAdapter<Request.FriendData, BaseViewHolder>(R.layout.item_friend_good, data) {

    val options: RequestOptions = RequestOptions()
        .placeholder(R.mipmap.img_loading_bg)
        .error(R.mipmap.img_loading_bg)
        .centerCrop()

    override fun convert(helper: BaseViewHolder, item: Request.FriendData) {
        helper.setText(R.id.name, item.left_username)
        val avatar = helper.getView<ImageView>(R.id.avatar)
        Glide.with(mContext).load(item.left_avatar_url).apply(options).into(avatar)
        helper.addOnClickListener(R.id.rlayout)
    }


}
