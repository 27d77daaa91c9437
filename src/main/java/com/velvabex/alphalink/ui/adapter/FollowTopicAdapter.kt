/*
 * Binds each topic into an item_follow_topic row. Glide loads the background with one shared
 * placeholder and error image, the title is set, and a hot marker shows only when is_hot is "yes".
 * The follow button's text, colour and selected state follow follow_status. Taps on the row and on
 * the button are registered as child clicks, so whoever owns the adapter handles them through
 * BaseQuickAdapter's child-click callback.
 */
package com.velvabex.alphalink.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request

class FollowTopicAdapter(data: ArrayList<Request.TopicBean>) :
    BaseQuickAdapter<Request.TopicBean, BaseViewHolder>(R.layout.item_follow_topic, data) {

    val options: RequestOptions = RequestOptions()
        .placeholder(R.mipmap.bg_topic)
        .error(R.mipmap.bg_topic)
        .centerCrop()

    override fun convert(helper: BaseViewHolder, item: Request.TopicBean) {
        val background = helper.getView<ImageView>(R.id.background)
        Glide.with(mContext).load(item.background).apply(options).into(background)
        helper.setText(R.id.topic, item.title)
        val hot = helper.getView<ImageView>(R.id.hot)
        if (item.is_hot == "yes") {
            hot.visibility = View.VISIBLE
        } else {
            hot.visibility = View.GONE
        }
        val follow = helper.getView<TextView>(R.id.btnFollow)
        // Set on every bind so a recycled row never keeps a hidden button.
        follow.visibility = View.VISIBLE
        if (item.follow_status == "yes") {
            follow.text = "已关注"
            follow.setTextColor(mContext.resources.getColor(R.color.text_dark))
            follow.isSelected = true
        } else {
            follow.text = "关注"
            follow.setTextColor(mContext.resources.getColor(R.color.common_white))
            follow.isSelected = false
        }

        helper.addOnClickListener(R.id.rlayout).addOnClickListener(R.id.btnFollow)
    }
}
