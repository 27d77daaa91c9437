/*
 * Shows education entries with their Chinese and English names and a crest image, and reports the
 * tapped entry to one listener. convert fills each row and installs the click handler, and
 * setOnClick supplies the receiver.
 */
package com.velvabex.alphalink.ui.adapter

import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.utlis.TagEduClick

class TagEduAdapter(data: ArrayList<Request.SelectEduModel>,val types:String) : BaseQuickAdapter<Request.SelectEduModel, BaseViewHolder>(R.layout.item_tag_edu, data) {

    /**
     * One shared set of Glide options for all rows, showing img_loading_bg while loading and on
     * failure, and center-cropping the crest.
     */
    val options = RequestOptions().placeholder(R.mipmap.img_loading_bg).error(R.mipmap.img_loading_bg).centerCrop()

    override fun convert(helper: BaseViewHolder, item: Request.SelectEduModel) {
        helper.setText(R.id.name_cn, item.name_cn)
                .setText(R.id.eng, item.name_en)

        val ivHead = helper.getView<ImageView>(R.id.crest)
        Glide.with(mContext).load(item.crest).apply(options).into(ivHead)

        // The handler captures the bound item itself, so the listener gets the whole model instead
        // of a position, and the click does not go through BaseQuickAdapter's child-click
        // mechanism.
        helper.getView<ConstraintLayout>(R.id.ll_main).setOnClickListener{
            // With no listener set, the tap is ignored.
            if (clicks!=null) clicks!!.select(item)
        }

    }

    /**
     * Read at click time, not bind time, so a listener set after the rows are shown still takes
     * effect.
     */
    var clicks:TagEduClick?=null

    fun setOnClick(click:TagEduClick){
        clicks = click
    }

}
