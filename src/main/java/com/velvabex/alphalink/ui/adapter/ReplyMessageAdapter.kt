package com.velvabex.alphalink.ui.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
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
import com.kotlin.common.utils.DateUtils

class ReplyMessageAdapter(data: ArrayList<Request.MsgInfosModel>) : BaseQuickAdapter<Request.MsgInfosModel, BaseViewHolder>(R.layout.item_message_reply, data) {
    /**
     * The loading background is used both while an image loads and when it fails, and the image is
     * cropped to fill its view.
     */
    val options = RequestOptions()
        .placeholder(R.mipmap.img_loading_bg)
        .error(R.mipmap.img_loading_bg)
        .centerCrop()

    override fun convert(helper: BaseViewHolder, item: Request.MsgInfosModel) {
        val head = helper.getView<ImageView>(R.id.header)
        val content = helper.getView<TextView>(R.id.content)
        val title = helper.getView<TextView>(R.id.title)
        val readIcon = helper.getView<ImageView>(R.id.read)
        val iv_cover = helper.getView<ImageView>(R.id.iv_cover)
        val del = helper.getView<TextView>(R.id.del)
        Glide.with(App.context).load(item.notifier.avatar).apply(options).into(head)
        Glide.with(App.context).load(item.info_cover).apply(options).into(iv_cover)
        // The badge is shown only when is_kol is exactly "yes"; any other value, including null,
        // hides it.
        helper.setVisible(R.id.shenfen,item.notifier.is_kol=="yes")
        // The !! throws if created_at is null, so every item must carry a timestamp.
        helper.setText(R.id.time, DateUtils.totimeLabel(item.created_at!!))
        // For "at", a review_id of "0" picks the in-post mention phrase and any other id picks the
        // in-comment one. Unknown types fall back to a generic phrase.
        val type = when (item.reply_type) {
            "at" -> if (item.review_id=="0") "在浪记中@了你" else  "在评论中@了你"
            "reply_info" -> "评论了你的浪记"
            "reply_review" -> "回复了你的评论"
            else -> "回复了你"
        }
        val noNick = "${item.notifier.username} $type"
        val noType = type.length
        // This is the name length plus the separating space. For username "Ann" the first span
        // covers 0..4 ("Ann "), and the second covers 4..4+type length, which is exactly the end
        // of the string.
        val nickLastIdx = item.notifier.username.toString().length + 1
        val spannable = SpannableString(noNick)
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#1DAFCA")),
            0, nickLastIdx,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#333333")),
            nickLastIdx,
            nickLastIdx + noType,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        title.text=spannable;
        // The snippet is shown only when both the post and the review are marked "no" for deleted.
        // Any other value, null included, hides it and shows the deleted label.
        if (item.info_deleted_status == "no" && item.review_deleted_status == "no") {
            // An empty or null review_cut collapses the content view rather than leaving a blank
            // line.
            if (TextUtils.isEmpty(item.review_cut)) {
                content.visibility = View.GONE
            } else {
                content.text = item.review_cut
                content.visibility = View.VISIBLE
            }
            del.visibility = View.GONE
        } else {
            content.visibility = View.GONE
            del.visibility = View.VISIBLE
        }
        // Any read_status other than "yes" shows the unread icon.
        if (item.read_status=="yes"){
            readIcon.visibility=View.GONE
        }else{
            readIcon.visibility=View.VISIBLE
        }
        helper.addOnClickListener(R.id.boxItem)
    }
}
