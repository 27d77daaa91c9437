/*
 * Shows each major's name_cn as a row and forwards taps on that text to the adapter's item-child
 * click listener.
 */
package com.velvabex.alphalink.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request

class SelectMajorChildAdapter( data: ArrayList<Request.MajorModel>) :
    BaseQuickAdapter<Request.MajorModel,BaseViewHolder>(R.layout.item_select_major_child,data) {

    override fun convert(helper: BaseViewHolder, item: Request.MajorModel) {
        helper.setText(R.id.tv_major_child,item.name_cn)
        helper.addOnClickListener(R.id.tv_major_child)
    }
}
