package com.velvabex.alphalink.ui.adapter

import android.widget.ImageView

import cn.teltenor.common.App

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request

class SearchEduAdapter(data: ArrayList<Request.EduBean>) : BaseQuickAdapter<Request.EduBean, BaseViewHolder>(R.layout.item_select_school, data) {


    override fun convert(helper: BaseViewHolder, item: Request.EduBean) {
        helper.setText(R.id.tv_1,item.name_en)
            .setText(R.id.tv_2,item.name_cn)
        val ivCountry = helper.getView<ImageView>(R.id.iv_country)

        var resources = App.context.getResources();
        // toLowerCase uses the default locale, so "US" becomes "us" before the drawable lookup.
        val countrys= item.country.toLowerCase()
        // getIdentifier returns 0 when the named drawable is absent from the given package, and
        // that value is still passed to Glide.
        var identifier = resources.getIdentifier(countrys, "drawable", "com.sanzhi.laola");
        Glide.with(App.context).load(identifier).into(ivCountry)

        helper.addOnClickListener(R.id.boxItem)

    }


}
