package com.velvabex.alphalink.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request

class SchoolAddListAdapter(data: ArrayList<Request.AddEduRequest>) : BaseQuickAdapter<Request.AddEduRequest, BaseViewHolder>(R.layout.item_school_add, data) {
    override fun convert(helper: BaseViewHolder, item: Request.AddEduRequest) {
        val title = helper.getView<TextView>(R.id.title)
        // Only positions 0 to 4 get a label; rows from position 5 on set no title.
        when (helper.adapterPosition) {
            0 -> title.text = "学校一"
            1 -> title.text = "学校二"
            2 -> title.text = "学校三"
            3 -> title.text = "学校四"
            4 -> title.text = "学校五"
        }
        // Each field needs its own registration, because the listener only fires for ids added
        // here.
        helper.addOnClickListener(R.id.school)
            .addOnClickListener(R.id.major)
            .addOnClickListener(R.id.education)
            .addOnClickListener(R.id.graduation_time);
    }


}
