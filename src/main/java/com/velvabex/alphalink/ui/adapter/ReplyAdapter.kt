/*
 * Binds Reply2Data replies to item_reply rows. Each row shows the avatar, username, relative time,
 * like state and content with clickable @mentions. When reply_to_info has a username, the content
 * becomes "回复@name：content" with coloured spans; otherwise the raw content is used. Mentions are
 * then made clickable, and a tap calls listener.seeUser with that user's id. Without a listener
 * set through setSeeUserClickListener, these taps do nothing. Username, photo, time and praise
 * taps go to the adapter's child-click listener.
 */
package com.velvabex.alphalink.ui.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.teltenor.common.App
import cn.teltenor.common.utils.LogUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request.Reply2Data
import com.velvabex.alphalink.utlis.SeeUserClickListener
import com.velvabex.alphalink.utlis.TagTextUtil
import com.kotlin.common.utils.DateUtils

import java.util.ArrayList

class ReplyAdapter(data: ArrayList<Reply2Data>) : BaseQuickAdapter<Reply2Data, BaseViewHolder>(R.layout.item_reply, data) {

    val options: RequestOptions
    var listener: SeeUserClickListener? = null

    init {
        options = RequestOptions()
                .placeholder(R.mipmap.img_loading_bg)
                .error(R.mipmap.img_loading_bg).centerCrop()
    }

    fun setSeeUserClickListener(listener: SeeUserClickListener) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: Reply2Data) {
        var mImg: ImageView = helper.getView(R.id.userphoto) as ImageView
        var tv_parises: TextView = helper.getView(R.id.praise) as TextView

        // The content and time ids come from cn.bar.R, not the app's own R.
        var tv_content: TextView = helper.getView(cn.bar.R.id.content) as TextView

        // Only "no" counts as not liked: with zero likes the label reads "赞" instead of "0". Any
        // other status marks the view selected and shows the number, even zero.
        if (item.fav_status == "no") {
            tv_parises.isSelected = false
            if (item.fav_count == 0) {
                tv_parises.text = "赞"
            } else {
                tv_parises.text = "${item.fav_count}"
            }
        } else {
            tv_parises.isSelected = true
            tv_parises.text = "${item.fav_count}"
        }

        // In the no-target branch, each mention pass is fed the previous result, so links from
        // earlier mentions are kept.
        var mTagContent: SpannableString = SpannableString(item.content)
        if (TextUtils.isEmpty(item.reply_to_info.username)) {
            // Empty content or no mentions leaves the plain text as shown.
            if ("" != item.content && item.at_users.size > 0) {
                for (tag in item.at_users) {
                    mTagContent = TagTextUtil.matcherTagClickUser(mTagContent, "@${tag.username}", object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            listener?.let {
                                listener!!.seeUser(tag.user_id)
                            }
                        }
                    })
                }
            }
        } else {
            var tvSpan: SpannableString
            var content = "回复@${item.reply_to_info.username}：${item.content}"
            LogUtils.e("jdoe test","content ==${content}")
            tvSpan = SpannableString(content)
            var start = 0
            var end = 2  //“回复”

            tvSpan.setSpan(ForegroundColorSpan(Color.parseColor("#191b20")), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            //当前为 “@被回复的人名字”
            start = end
            // The +1 covers the @: for username "Ann" the span runs from 2 to 6, over "@Ann".
            end = start + item.reply_to_info.username!!.length + 1
            tvSpan.setSpan(ForegroundColorSpan(Color.parseColor("#999999")), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            //当前为”：回复内容“（不包含@和名字）
            start = end
            end = start + item.content!!.length
            tvSpan.setSpan(ForegroundColorSpan(Color.parseColor("#191b20")), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            if (item.at_users.size > 0) {
                for (bean in item.at_users) {
                    // Each listener captures its own bean, so a tap opens the id of the mention
                    // that was tapped.
                    mTagContent = TagTextUtil.matcherTagClickUser(tvSpan, "@${bean.username}", object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            listener?.let {
                                listener!!.seeUser(bean.user_id)
                            }
                        }
                    })
                }
            } else {
                mTagContent = tvSpan
            }
        }
        tv_content.text = mTagContent
        // Without LinkMovementMethod, the clickable mention spans would not receive taps.
        tv_content.movementMethod = LinkMovementMethod.getInstance()

        // created_at must be non-null; the !! throws otherwise.
        helper.setText(R.id.username, item.user.username)
                .setText(cn.bar.R.id.time, DateUtils.totimeLabel(item.created_at!!))


        Glide.with(App.context).load(item.user.avatar).apply(options).into(
                mImg
        )


        helper.addOnClickListener(R.id.username)
                .addOnClickListener(R.id.userphoto)
                .addOnClickListener(R.id.time)
                .addOnClickListener(R.id.praise)
    }


}
