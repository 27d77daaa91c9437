/*
 * Binds each company record to a list row: the logo goes into a circular image, and the row shows
 * the name, a summary line and up to three tags. convert runs once per row. For each tag, getColor
 * picks a background and text colour from that tag's colour type. After that, each tag's
 * visibility is set from whether its text is empty. Taps on the apply view are registered as child
 * clicks for the adapter's listener.
 */
package com.velvabex.alphalink.ui.adapter

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.teltenor.common.App

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request

import de.hdodenhof.circleimageview.CircleImageView

class CompanyAdapter(data: ArrayList<Request.CompanyData>) : BaseQuickAdapter<Request.CompanyData, BaseViewHolder>(R.layout.item_company, data) {

    /**
     * One options object is shared by every row: the loading image shows while fetching and on
     * failure, with no fade and a centre crop.
     */
    val options = RequestOptions()
            .placeholder(R.mipmap.img_loading_bg)
            .error(R.mipmap.img_loading_bg)
            .dontAnimate()
            .centerCrop()

    override fun convert(helper: BaseViewHolder, item: Request.CompanyData) {
        Glide.with(App.context).load(item.logo).apply(options).into(helper.getView<CircleImageView>(R.id.company_publisher))
        // The summary joins location, scale and job count with four spaces, so location "A", scale
        // "B" and count 3 give "A    B    在招职位3".
        helper.setText(R.id.company_name, item.name)
                .setText(R.id.company_introduction, item.location + "    " + item.scale + "    " + "在招职位" + item.job_count)
                .setText(R.id.company_tag1, item.tag1)
                .setText(R.id.company_tag2, item.tag2)
                .setText(R.id.company_tag3, item.tag3)

        val tag1 = helper.getView<TextView>(R.id.company_tag1)
        val tag2 = helper.getView<TextView>(R.id.company_tag2)
        val tag3 = helper.getView<TextView>(R.id.company_tag3)

        // Styling runs on every bind because row views are recycled. When the type is outside 0 to
        // 4 or the tag is empty, the view keeps whatever colours it last had.
        getColor(item.tag_color.tag1, tag1, item.tag1)
        getColor(item.tag_color.tag2, tag2, item.tag2)
        getColor(item.tag_color.tag3, tag3, item.tag3)

        // Visibility is set both ways, not only hidden, so a recycled view hidden for an earlier
        // row shows again when this row has the tag.
        if ("" == item.tag1) {
            tag1.visibility = View.GONE
        } else {
            tag1.visibility = View.VISIBLE
        }
        if ("" == item.tag2) {
            tag2.visibility = View.GONE
        } else {
            tag2.visibility = View.VISIBLE
        }
        if ("" == item.tag3) {
            tag3.visibility = View.GONE
        } else {
            tag3.visibility = View.VISIBLE
        }
        // Taps on the apply view go to the child-click listener rather than the row click.
        helper.addOnClickListener(R.id.company_apply)
    }

    // Styles a tag view by its colour type; empty tags are left unstyled
    fun getColor(type: Int, tv: TextView, tag: String){
        if ("" != tag) {
            // Types 0 to 4 map to drawable and colour tag1 to tag5 in order; any other value
            // leaves the view unchanged.
            when(type){
                0 -> {
                    tv.background = ContextCompat.getDrawable(App.context, R.drawable.tag1)
                    setTextColor(tv, ContextCompat.getColor(App.context, R.color.tag1))
                }
                1 -> {
                    tv.background = ContextCompat.getDrawable(App.context, R.drawable.tag2)
                    setTextColor(tv, ContextCompat.getColor(App.context, R.color.tag2))
                }
                2 -> {
                    tv.background = ContextCompat.getDrawable(App.context, R.drawable.tag3)
                    setTextColor(tv, ContextCompat.getColor(App.context, R.color.tag3))
                }
                3 -> {
                    tv.background = ContextCompat.getDrawable(App.context, R.drawable.tag4)
                    setTextColor(tv, ContextCompat.getColor(App.context, R.color.tag4))
                }
                4 -> {
                    tv.background = ContextCompat.getDrawable(App.context, R.drawable.tag5)
                    setTextColor(tv, ContextCompat.getColor(App.context, R.color.tag5))
                }
            }
        }
    }

    /**
     * Reads back the view's current text colour; nothing in this class calls it.
     */
    fun getTextColor(textView: TextView): Int {
        return textView.currentTextColor
    }

    fun setTextColor(textView: TextView, v: Int) {
        textView.setTextColor(v)
    }
}
