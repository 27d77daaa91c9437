/*
 * Binds a list of EduFollowBean into item_tag_edu rows through BaseQuickAdapter, which calls
 * convert for each visible row. Each row shows the Chinese and English college names and the
 * crest, plus a follow button. The button's text, colour and selected state are driven by
 * follow_status. Taps on the row or the button are registered as child clicks, so the owner
 * handles them through the adapter's child-click listener.
 */
package com.velvabex.alphalink.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request.EduFollowBean

class FollowEduAdapter(data: ArrayList<EduFollowBean>) : BaseQuickAdapter<EduFollowBean, BaseViewHolder>(R.layout.item_tag_edu, data) {

    /**
     * The crest slot shows bg_edu while loading and when a load fails.
     */
    val options: RequestOptions = RequestOptions()
            .placeholder(R.mipmap.bg_edu)
            .error(R.mipmap.bg_edu)
            .centerCrop()

    override fun convert(helper: BaseViewHolder, item: EduFollowBean) {
        helper.setText(R.id.tv_name_cn, item.college_name_cn)
                .setText(R.id.tv_name_en, item.college_name_en)
        val img = helper.getView<ImageView>(R.id.img)
        Glide.with(mContext).load(item.crest).apply(options).into(img)
        val bt = helper.getView<TextView>(R.id.btn_flow)
        // The button's visibility is forced on every bind, so a recycled row never keeps it
        // hidden.
        bt.visibility = View.VISIBLE
        // Only "yes" counts as followed. Any other value, including null, renders the unfollowed
        // state.
        if ("yes" == item.follow_status) {
            bt.text = "已关注"
            bt.setTextColor(mContext.resources.getColor(R.color.text_dark))
            bt.isSelected = true
        } else {
            bt.text = "关注"
            bt.setTextColor(mContext.resources.getColor(R.color.common_white))
            bt.isSelected = false
        }
        // Both ids report to the same child-click callback, which tells them apart by view id.
        helper.addOnClickListener(R.id.ll_main)
        helper.addOnClickListener(R.id.btn_flow)
    }

}
