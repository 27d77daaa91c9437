/*
 * Binds MsgModel entries to item_news rows, and item.type selects the look. For "chat", the peer's
 * avatar appears in the round head view. The other types hide that view and show a fixed icon in
 * msg_logo with a fixed title. A type matching no branch changes nothing, so a recycled row keeps
 * its previous contents. Taps on btn go to the adapter's child-click listener.
 */
package com.velvabex.alphalink.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.teltenor.common.App

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request.MsgModel

import de.hdodenhof.circleimageview.CircleImageView

class MessageAdapter(data: List<MsgModel>?) : BaseQuickAdapter<MsgModel, BaseViewHolder>(R.layout.item_news, data) {
    override fun convert(helper: BaseViewHolder, item: MsgModel) {

        var msg_logo = helper.getView<ImageView>(R.id.msg_logo) //图标
        var msg_head = helper.getView<CircleImageView>(R.id.msg_head) //头像
        var msg_title = helper.getView<TextView>(R.id.msg_title) //标题
        var msg_content = helper.getView<TextView>(R.id.msg_content) //内容


        // Every branch sets the visibility of both image views, because rows are recycled between
        // message types.
        when (item.type) {
            "chat" -> {
                msg_head.visibility = View.VISIBLE
                msg_logo.visibility = View.GONE
                msg_title.text = item.to_username
                msg_content.text = item.msg
                Glide.with(App.context).load(item.to_avatar_url).into(msg_head)
            }
            "add" -> {
                msg_head.visibility = View.GONE
                msg_logo.visibility = View.VISIBLE
                msg_title.text = "好友验证"
                msg_content.text = ""
                Glide.with(App.context).load(R.mipmap.msg_friend).into(msg_logo)
            }
            "notify" -> {
                msg_head.visibility = View.GONE
                msg_logo.visibility = View.VISIBLE
                msg_title.text =  "回复通知"
                // Cleared first so that a reply_type matching none of the three cases leaves the
                // content empty instead of showing a recycled row's text.
                msg_content.text = ""
                try {
                    when (item.data?.reply_type) {
                        "at" -> {
                            // A review_id of "0" gives the post wording; any other id gives the
                            // comment wording. If notifier is null, the template prints "null"
                            // before the message.
                            if (item.data?.review_id == "0") {
                                msg_content.text = "${item.data?.notifier?.username}在动态中@了你, 快来查看吧~"
                            } else {
                                msg_content.text = "${item.data?.notifier?.username}在评论中@了你, 快来查看吧~"
                            }
                        }
                        "reply_info" -> {
                            msg_content.text = "${item.data?.notifier?.username}评论了你的动态, 快来查看吧~"
                        }
                        "reply_review" -> {
                            msg_content.text = "${item.data?.notifier?.username}回复了你的评论, 快来查看吧~"
                        }
                    }
                } catch (e: Exception) {

                    e.printStackTrace()
                }
                Glide.with(App.context).load(R.mipmap.msg_notify).into(msg_logo)
            }
            "activity" -> {
                msg_head.visibility = View.GONE
                msg_logo.visibility = View.VISIBLE
                msg_title.text = "校友推荐"
                // "activity" and "system" need a non-null data object; null throws here, outside
                // any try.
                msg_content.text = item.data!!.title
                Glide.with(App.context).load(R.mipmap.msg_search).into(msg_logo)
            }
            "system" -> {
                msg_head.visibility = View.GONE
                msg_logo.visibility = View.VISIBLE
                msg_title.text = "系统通知"
                msg_content.text = item.data!!.content
                Glide.with(App.context).load(R.mipmap.msg_system).into(msg_logo)
            }
        }
        helper.addOnClickListener(R.id.btn)
    }
}
