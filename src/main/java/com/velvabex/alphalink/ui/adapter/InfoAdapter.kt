/*
 * Binds feed entries into item_home cells for a two-column layout. Each cell holds optional
 * content text, an image sized from ratio, and the author's name, avatar, kol badge, college and
 * verification marks, plus a praise view. All images share one option set with placeholder, error
 * image and no animation. Taps on praise and on the row container are registered as child clicks
 * for the adapter's owner.
 */
package com.velvabex.alphalink.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.teltenor.common.App

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request

class InfoAdapter(data: ArrayList<Request.HomeData>) :
    BaseQuickAdapter<Request.HomeData, BaseViewHolder>(R.layout.item_home, data) {
    private val screenWidth = App.context.resources.displayMetrics.widthPixels

    val options: RequestOptions = RequestOptions()
        .placeholder(R.mipmap.img_loading_bg)
        .error(R.mipmap.img_loading_bg)
        .dontAnimate()
        .centerCrop()

    override fun convert(helper: BaseViewHolder, item: Request.HomeData) {
        var title = helper.getView<TextView>(cn.bar.R.id.title)
        // Empty content hides the title. Otherwise newlines become spaces so the text reads as one
        // line, and every Ψ is shown as #.
        if ("" == item.content) {
            title.visibility = View.GONE
        } else {
            title.visibility = View.VISIBLE
            title.text = item.content.replace("\n", " ").replace("Ψ","#")
        }

        val image = helper.getView<ImageView>(R.id.image)
        val avatar = helper.getView<ImageView>(R.id.avatar)
        val praise = helper.getView<TextView>(R.id.praise)

        var layoutParams = image.layoutParams
        // Half the screen width minus 20 pixels, so on a 1080-pixel screen width is 520.
        val width = screenWidth / 2 - 20
        when (item.ratio) {
            "1:1" -> {
                layoutParams.width = width
                layoutParams.height = width
            }
            "3:4" -> {
                layoutParams.width = width
                // Integer division runs before the multiply, so 520 / 3 * 4 gives 692.
                layoutParams.height = width / 3 * 4
            }
            else -> {
                layoutParams.width = width
                // Any ratio other than 1:1 or 3:4, null included, falls back to landscape, where
                // 520 / 4 * 3 gives 390.
                layoutParams.height = width / 4 * 3
            }
        }
        image.layoutParams = layoutParams

        Glide.with(App.context)
            .load(item.img)
            .apply(options)
            .into(image)

        helper.setText(R.id.name, item.user.username)
        Glide.with(App.context)
            .load(item.user.avatar)
            .apply(options)
            .into(avatar)

        helper.setVisible(R.id.kol, item.user.is_kol == "yes")

        val school = helper.getView<TextView>(R.id.school)
        val authentication = helper.getView<TextView>(R.id.authentication)

        // The verified badge can show only when a college name is present; a missing or empty name
        // hides both views.
        if ( item.user.edu_info.college_name != null && item.user.edu_info.college_name != "") {
            school.text = item.user.edu_info.college_name
            school.visibility = View.VISIBLE
            if (item.user.edu_info.verified == "yes"){
                authentication.visibility = View.VISIBLE
            }else{
                authentication.visibility = View.GONE
            }
        } else {
            authentication.visibility = View.GONE
            school.visibility = View.GONE
        }

        // Only the exact value "no" counts as not praised; any other status, null included,
        // selects the view and shows the count.
        if (item.fav_status == "no") {
            praise.isSelected = false
            if (item.fav_count == 0) {
                // A zero count shows this word instead of 0.
                praise.text = "赞"
            } else {
                praise.text = item.fav_count.toString()
            }
        } else {
            praise.isSelected = true
            praise.text = item.fav_count.toString()
        }

        helper.addOnClickListener(R.id.praise)
            .addOnClickListener(R.id.rlayout)
    }
}
