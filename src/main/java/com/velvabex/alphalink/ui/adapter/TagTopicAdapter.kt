/*
 * Shows topic titles, marks hot topics with an icon, and reports the tapped topic to one listener.
 * convert binds each row and sets its click handler, and setOnClick supplies the receiver.
 */
package com.velvabex.alphalink.ui.adapter

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.utlis.TagTopicClick

class TagTopicAdapter(data: ArrayList<Request.TopicBean>, val types:String) : BaseQuickAdapter<Request.TopicBean, BaseViewHolder>(R.layout.item_tag_topic, data) {

    override fun convert(helper: BaseViewHolder, item: Request.TopicBean) {
        helper.setText(R.id.topic,item.title)

        val isHot = helper.getView<ImageView>(R.id.hot)

        // Only an is_hot value of exactly "yes" shows the icon.
        if (item.is_hot == "yes"){
            isHot.visibility = View.VISIBLE
        }else{
            // GONE removes the icon from the layout, and setting it on every bind stops a recycled
            // row from showing a previous topic's icon.
            isHot.visibility = View.GONE
        }

        // The handler captures the bound topic, so the receiver gets the model directly, and the
        // tap skips the adapter's child-click listener.
        helper.getView<ConstraintLayout>(R.id.ll_main).setOnClickListener{
            if (clicks!=null) clicks!!.select(item)
        }
    }

    /**
     * Nullable, and checked at tap time, so taps before setOnClick is called do nothing.
     */
    var clicks: TagTopicClick?=null

    fun setOnClick(click: TagTopicClick){
        clicks = click
    }
}
