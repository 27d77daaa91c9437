/*
 * Binds each manager record to a row. The avatar is loaded into manager_icon through Glide, using
 * the shared loading image as placeholder and error image, and the row shows the name and job
 * title.
 */
package com.velvabex.alphalink.ui.adapter

import android.widget.ImageView

import cn.teltenor.common.App

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request

class CompanyManagerAdapter(data: ArrayList<Request.ManagerBean>) : BaseQuickAdapter<Request.ManagerBean, BaseViewHolder>(R.layout.item_company_manager, data) {

    val options = RequestOptions()
            .placeholder(R.mipmap.img_loading_bg)
            .error(R.mipmap.img_loading_bg)
            .dontAnimate()
            .centerCrop()

    override fun convert(helper: BaseViewHolder, m: Request.ManagerBean) {
        Glide.with(App.context).load(m.avatar).apply(options).into(helper.getView<ImageView>(R.id.manager_icon))
        helper.setText(R.id.manager_name, m.name)
                .setText(R.id.manager_position, m.job)
        // The avatar itself is the clickable child, so tapping it reaches the child-click
        // listener.
        helper.addOnClickListener(R.id.manager_icon)

    }
}
