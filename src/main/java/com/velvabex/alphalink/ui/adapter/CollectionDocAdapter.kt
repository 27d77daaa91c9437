/*
 * Fills each collected-document row from its model and reports taps on the title and the collect
 * icon as child clicks, which the screen handles.
 */
package com.velvabex.alphalink.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request

/**
 * Collected documents: school badge and name, major and session, author and views. tv_title opens
 * the document and collection toggles the collect state (selected while col_status is "yes").
 */
class CollectionDocAdapter(data: ArrayList<Request.DocumentColModel>) : BaseQuickAdapter<Request.DocumentColModel, BaseViewHolder>(R.layout.item_collection_doc, data) {
    /**
     * Both image loads share these options: the loading background appears while loading and on
     * failure, and images are center-cropped.
     */
    val options = RequestOptions()
            .placeholder(R.mipmap.img_loading_bg)
            .error(R.mipmap.img_loading_bg)
            .centerCrop()

    override fun convert(helper: BaseViewHolder, item: Request.DocumentColModel) {
        // tv_des joins major and session with a space and then trims it, so a null major with
        // session "2018" gives "2018" with no leading space.
        helper.setText(R.id.tv_title, item.college_name.name_cn)
                .setText(R.id.tv_des, "${item.major ?: ""} ${item.session ?: ""}".trim())
                .setText(R.id.username, item.nickname ?: "")
                .setText(R.id.tv_num, item.pv)
        Glide.with(mContext).load(item.college_name.schoolBadge).apply(options).into(helper.getView<ImageView>(R.id.school_logo))
        Glide.with(mContext).load(item.authorPhoto).apply(options).into(helper.getView<ImageView>(R.id.head))
        // This is set on every bind because rows are recycled; any col_status other than "yes",
        // null included, leaves the icon unselected.
        helper.getView<ImageView>(R.id.collection).isSelected = item.col_status == "yes"
        helper.addOnClickListener(R.id.tv_title, R.id.collection)
    }
}
