/*
 * Renders a list of app names as rows and marks one of them as chosen. That row shows the check
 * image and the selected state.
 */
package com.velvabex.alphalink.ui.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R

class ReplyAppAdapter(data: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_reply_app, data) {
    companion object {
        /**
         * This lives in the companion object, so every instance shares one value. Each row
         * compares it to its adapter position, which means 0 marks the first row.
         */
        var selected = 0
    }

    override fun convert(helper: BaseViewHolder, app: String) {
        val rightView = helper.getView<ImageView>(R.id.right)
        helper.setText(R.id.text, app)
        if (selected==helper.adapterPosition){
            rightView.visibility= View.VISIBLE
            helper.itemView.isSelected=true
        }else{
            // INVISIBLE keeps the check image's space, so text alignment stays the same whether a
            // row is marked or not.
            rightView.visibility= View.INVISIBLE
            helper.itemView.isSelected=false
        }
        helper.addOnClickListener(R.id.boxItem)
    }
}
