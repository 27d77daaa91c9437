/*
 * Shows one image per row from a list of image addresses, each centre-cropped with the loading
 * image as placeholder and error image.
 */
package com.velvabex.alphalink.ui.adapter

import android.widget.ImageView

import cn.teltenor.common.App

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R

class CompanyPhotoAdapter(data: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_company_photo, data) {

    val options = RequestOptions()
            .placeholder(R.mipmap.img_loading_bg)
            .error(R.mipmap.img_loading_bg)
            .dontAnimate()
            .centerCrop()

    override fun convert(helper: BaseViewHolder, bg: String) {
        // The view is looked up by manager_icon, so item_company_photo must contain a view with
        // that id.
        Glide.with(App.context).load(bg).apply(options).into(helper.getView<ImageView>(R.id.manager_icon))

    }
}
