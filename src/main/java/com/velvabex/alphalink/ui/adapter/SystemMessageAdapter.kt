/*
 * Shows system message texts and greys out read ones by choosing the text color from the item's
 * read status. Taps on the row go to the adapter's item-child click listener.
 */
package com.velvabex.alphalink.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request

class SystemMessageAdapter(data: ArrayList<Request.SystemMsgModel>?) : BaseQuickAdapter<Request.SystemMsgModel, BaseViewHolder>(R.layout.item_message_system, data) {
    override fun convert(helper: BaseViewHolder, item: Request.SystemMsgModel) {

        helper.setText(R.id.content,item.content)

        // Only the exact string "yes" counts as read; any other value, null included, uses the
        // text_33 color.
        if (item.read_status == "yes"){
            // The color is set in both branches so a recycled row does not keep the previous
            // item's color.
            helper.setTextColor(R.id.content,mContext.getColor(R.color.text_99))
        }else{
            helper.setTextColor(R.id.content,mContext.getColor(R.color.text_33))
        }

        helper.addOnClickListener(R.id.ll_main)
    }

}
