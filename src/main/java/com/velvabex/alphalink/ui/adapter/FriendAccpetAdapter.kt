/*
 * Binds friend requests into item_friend_accept rows with name and message text, a Glide-loaded
 * avatar, and a status view whose text, colours and enabled flag depend on status. Two markers,
 * read and kol, show only when is_new or is_kol equals "OK". Any other value, null included, hides
 * them.
 */
package com.velvabex.alphalink.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request

class FriendAccpetAdapter(data: ArrayList<Request.FriendData>) :
    BaseQuickAdapter<Request.FriendData, BaseViewHolder>(R.layout.item_friend_accept, data) {

    val options: RequestOptions = RequestOptions()
        .placeholder(R.mipmap.img_loading_bg)
        .error(R.mipmap.img_loading_bg)
        .centerCrop()

    override fun convert(helper: BaseViewHolder, item: Request.FriendData) {
        helper.setText(R.id.name, item.left_username)?.setText(R.id.desc, item.left_msg)
        val avatar = helper.getView<ImageView>(R.id.avatar)
        // The status view changes only for PENDING, YES and NO. Any other status leaves the text,
        // colours and enabled flag from the row this holder last showed.
        val status = helper.getView<TextView>(R.id.stauts)
        val read = helper.getView<ImageView>(R.id.read)
        val kol = helper.getView<ImageView>(R.id.kol)
        // Only PENDING leaves the status view enabled. YES and NO share the grey-on-white look and
        // differ only in text.
        when (item.status) {
            "PENDING" -> {
                status.text = "去验证"
                status.setTextColor(Color.parseColor("#ffffff"))
                status.setBackgroundColor(Color.parseColor("#1DAFCA"))
                status.isEnabled = true
            }
            "YES" -> {
                status.text = "已添加"
                status.setTextColor(Color.parseColor("#999999"))
                status.setBackgroundColor(Color.parseColor("#ffffff"))
                status.isEnabled = false
            }
            "NO" -> {
                status.text = "已拒绝"
                status.setTextColor(Color.parseColor("#999999"))
                status.setBackgroundColor(Color.parseColor("#ffffff"))
                status.isEnabled = false
            }
        }

        // Compared against "OK" rather than "yes", unlike the topic and feed adapters.
        if (item.is_new == "OK"){
            read.visibility = View.VISIBLE
        }else{
            read.visibility = View.GONE
        }

        if (item.is_kol == "OK"){
            kol.visibility = View.VISIBLE
        }else{
            kol.visibility = View.GONE
        }

        Glide.with(mContext).load(item.left_avatar_url).apply(options).into(avatar)
        // Only the row container is registered as a child click; the status view gets no listener
        // here.
        helper.addOnClickListener(R.id.rlayout)
    }
}
