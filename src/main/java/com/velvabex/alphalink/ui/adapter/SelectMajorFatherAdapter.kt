/*
 * Lists plain string categories and highlights the row whose adapter position equals
 * SelectMajorActivity.index, using the same row layout as the job category list. Selection lives
 * in that shared index, so the adapter only shows it and never changes it itself.
 */
package com.velvabex.alphalink.ui.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.ui.activity.SelectMajorActivity

class SelectMajorFatherAdapter(data: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_major_father, data){

    override fun convert(helper: BaseViewHolder, item: String) {

        val tvMajorFather = helper.getView<TextView>(R.id.tv_major_father)

        tvMajorFather.text = item

        // Compares against the holder's current adapter position, so moving the highlight means
        // updating the index and then rebinding the rows.
        if (SelectMajorActivity.index == helper.adapterPosition) {
            tvMajorFather.setSelected(true)
            tvMajorFather.setBackgroundColor(Color.parseColor("#f5f7f9"))
        } else {
            tvMajorFather.setSelected(false)
            tvMajorFather.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        helper.addOnClickListener(R.id.tv_major_father)
    }

}
