/*
 * Shows activity messages as rows with a formatted start time, title, intro and cover image. Taps
 * on the row go to the adapter's item-child click listener.
 */
package com.velvabex.alphalink.ui.adapter

import android.widget.ImageView

import cn.teltenor.common.App

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.kotlin.common.utils.DateUtils

/**
 * The list may be null; it is passed unchanged to BaseQuickAdapter.
 */
class SportMessageAdapter(data: ArrayList<Request.SportMsgModel>?) : BaseQuickAdapter<Request.SportMsgModel, BaseViewHolder>(R.layout.item_message_sport, data) {
    override fun convert(helper: BaseViewHolder, item: Request.SportMsgModel) {

        val img = helper.getView<ImageView>(R.id.img)

        // begin_time is turned into display text by DateUtils.totimeLabel before it is shown.
        helper.setText(R.id.time,DateUtils.totimeLabel(item.begin_time))
        helper.setText(R.id.title,item.title)
        helper.setText(R.id.content,item.intro)

        // The cover is loaded asynchronously into the row's image view, with no placeholder or
        // error image set.
        Glide.with(App.context).load(item.cover).into(img)
        helper.addOnClickListener(R.id.ll_main)
    }


}
