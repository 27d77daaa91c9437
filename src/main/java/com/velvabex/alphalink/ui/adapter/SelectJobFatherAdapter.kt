/*
 * Lists job categories as text rows and highlights the one whose adapter position matches
 * SelectWorkActivity.index. Taps on a row are passed to the adapter's item-child click listener
 * rather than handled here.
 */
package com.velvabex.alphalink.ui.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.ui.activity.SelectWorkActivity

class SelectJobFatherAdapter(data: ArrayList<Request.JobJson>) : BaseQuickAdapter<Request.JobJson, BaseViewHolder>(R.layout.item_select_major_father, data){

    override fun convert(helper: BaseViewHolder, item: Request.JobJson) {

        val tvMajorFather = helper.getView<TextView>(R.id.tv_major_father)

        tvMajorFather.text = item.name

        // A changed index only shows once rows are rebound, for example after a notify call on the
        // adapter.
        if (SelectWorkActivity.index == helper.adapterPosition) {
            tvMajorFather.setSelected(true)
            tvMajorFather.setBackgroundColor(Color.parseColor("#f5f7f9"))
        } else {
            tvMajorFather.setSelected(false)
            tvMajorFather.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        helper.addOnClickListener(R.id.tv_major_father)
    }

}
