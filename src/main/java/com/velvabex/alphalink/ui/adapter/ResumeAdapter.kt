package com.velvabex.alphalink.ui.adapter

import android.widget.ImageView

import cn.teltenor.common.App

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request

class ResumeAdapter(data: ArrayList<Request.ResumeData>) : BaseQuickAdapter<Request.ResumeData, BaseViewHolder>(R.layout.item_resume, data) {
    /**
     * This is read once in init from the application's display metrics. Later width changes are
     * not picked up by an existing adapter.
     */
    val screenWidth: Int
    val options = RequestOptions()
            .placeholder(R.mipmap.img_loading_bg)
            .error(R.mipmap.img_loading_bg)
            .dontAnimate()
            .centerCrop()

    override fun convert(helper: BaseViewHolder, item: Request.ResumeData) {
        val pic = helper.getView<ImageView>(R.id.pic)
        val lp = pic.layoutParams
        // Width is half the screen minus 4 px, and height is 60 px more. On a 1080 px screen that
        // gives a 536 × 596 tile.
        lp.height = screenWidth / 2 - 4 + 60
        lp.width = screenWidth / 2 - 4
        pic.layoutParams = lp

        Glide.with(App.context).load(item.pic).apply(options).into(pic)
        helper.addOnClickListener(R.id.boxItem)


    }

    init {
        val dm = App.context.resources.displayMetrics
        screenWidth = dm.widthPixels
    }
}
