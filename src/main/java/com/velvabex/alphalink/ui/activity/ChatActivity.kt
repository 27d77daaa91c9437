/*
 * Shows a one-to-one chat with the user whose id comes in the extras bundle, loading its history
 * through ChatPresenter into a RecyclerView. After injection sets the presenter's view, initData
 * marks the chat read and requests page 1. Pull-to-refresh requests the next page, and
 * loadingChatRecd either replaces the list or prepends older messages depending on page. Sending
 * goes through the presenter, and sendSuccess resets to page 1 and reloads. The page counter,
 * canRefresh flag and msgList are shared between the refresh listener and these callbacks.
 */
package com.velvabex.alphalink.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.teltenor.common.App
import cn.teltenor.common.presenter.activity.AppMvpActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.ChatPresenter
import com.velvabex.alphalink.presenter.view.ChatView
import com.kotlin.common.utils.AppPrefsUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import crossoverone.statuslib.StatusUtil

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.synthetic.main.activity_chat.*

class ChatActivity : AppMvpActivity<ChatPresenter>(), ChatView {

    // Set on the first initData call so later calls skip the mark-read and first-page requests.
    var isLoaded = false

    private lateinit var userId: String
    override fun onExtraBundleReceived(bundle: Bundle) {
        super.onExtraBundleReceived(bundle)
        userId = "${bundle.getString("userId")}"
        // Without a partner id no request can be made, so the screen closes.
        if (userId == "") {
            finish()
        }
    }

    // Last history page requested. A refresh increments it before the request, sendSuccess resets
    // it to 1, and loadingChatRecd reads it to choose between replacing and prepending.
    var page = 1

    // Blocks further refresh requests until loadingChatRecd handles an older page and sets it back
    // to true.
    var canRefresh = true

    // Kept oldest first, so the newest message is the bottom row. The adapter holds this same
    // list, so every change here needs a notify call.
    private val msgList = arrayListOf<Request.ChatMsgBean>()
    val adapter = MsgAdapter(msgList)

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, com.velvabex.alphalink.R.color.common_white)
        StatusUtil.setSystemStatus(this, true, true)
        toolbar.setNavigationOnClickListener { finish() }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        send_button.setOnClickListener {
            val s = editText.text.toString()
            if (s.isNotEmpty()) {
                mPresenter.sendMsg(userId, s)
            }
        }

        refreshLayout.run {
            this.setEnableFooterFollowWhenNoMoreData(true)
            page = 1
            layout_status.showContent()
            this.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    if (canRefresh) {
                        canRefresh = false
                        // Posting with zero delay runs the request after the current callback
                        // returns rather than inside it.
                        refreshLayout.layout.postDelayed({
                            mPresenter.findRecdList(userId, ++page)
                        }, 0)
                    }
                }
            })
            setOnLoadMoreListener(null)
        }
    }

    override fun injectComponent() {
        DaggerMainComponent.builder().activityComponent(activityComponent).mainModule(MainModule()).build().inject(this)
        // The presenter passes its results back to this activity through mView.
        mPresenter.mView = this
    }

    override fun initData() {
        if (!isLoaded) {//避免重复请求
            isLoaded = true
            mPresenter.markRead(id = userId)
            mPresenter.findRecdList(id = userId, page = 1)
        }
    }

    override fun layoutId() = com.velvabex.alphalink.R.layout.activity_chat

    class MsgAdapter(val msgList: List<Request.ChatMsgBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        inner class LeftViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
            val leftMsg: TextView = view.findViewById(com.velvabex.alphalink.R.id.leftText)
            val name: TextView = view.findViewById(com.velvabex.alphalink.R.id.name)
            val head: CircleImageView = view.findViewById(com.velvabex.alphalink.R.id.head)
            val time: TextView = view.findViewById(R.id.time)
        }

        inner class RightViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
            val rightMsg: TextView = view.findViewById(com.velvabex.alphalink.R.id.rightText)
            val head: CircleImageView = view.findViewById(com.velvabex.alphalink.R.id.head)
        }

        /**
         * Type 1 marks a message addressed to the stored own user id, which onCreateViewHolder
         * shows with the left layout. Every other message gets type 0 and the right layout.
         */
        override fun getItemViewType(position: Int): Int {
            return if (msgList[position].to_user == AppPrefsUtils.getString("sp_user_id")) {
                1
            } else {
                0
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == 1) {
                val view = LayoutInflater.from(parent.context).inflate(com.velvabex.alphalink.R.layout.msg_left_layout, parent, false)
                LeftViewHolder(view)
            } else {
                val view = LayoutInflater.from(parent.context).inflate(com.velvabex.alphalink.R.layout.msg_right_layout, parent, false)
                RightViewHolder(view)
            }
        }

        /**
         * One shared set of options for every avatar: the same image is used as placeholder and on
         * error, cropped to fill the circle.
         */
        val options = RequestOptions().placeholder(com.velvabex.alphalink.R.mipmap.img_loading_bg).error(com.velvabex.alphalink.R.mipmap.img_loading_bg).centerCrop()

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val bean = msgList[position]
            if (holder is LeftViewHolder) {
                holder.leftMsg.text = bean.msg
                // A left row names and shows the other party: the sender when the message came to
                // the stored user, otherwise the recipient.
                if (msgList[position].to_user == AppPrefsUtils.getString("sp_user_id")) {//自己接收
                    holder.name.text = bean.from_username
                    Glide.with(App.context).load(msgList[position].from_avatar_url).apply(options).into(holder.head)
                } else {//自己发送
                    holder.name.text = bean.to_username
                    Glide.with(App.context).load(msgList[position].to_avatar_url).apply(options).into(holder.head)
                }
            } else if (holder is RightViewHolder) {
                holder.rightMsg.text = bean.msg
                // A right row shows the stored user's own avatar, taken from whichever side of the
                // message holds that user.
                if (msgList[position].to_user == AppPrefsUtils.getString("sp_user_id")) {//自己接收
                    Glide.with(App.context).load(msgList[position].to_avatar_url).apply(options).into(holder.head)
                } else {
                    Glide.with(App.context).load(msgList[position].from_avatar_url).apply(options).into(holder.head)
                }
            } else {
                // onCreateViewHolder only creates the two holder types, so any other holder is
                // rejected.
                throw IllegalArgumentException()
            }
        }

        override fun getItemCount(): Int {
            return msgList.size
        }
    }

    override fun loadingChatRecd(msgs: ArrayList<Request.ChatMsgBean>) {
        // Example: a list [a, b] and an older page [c, d] that arrives newest first becomes [b, a,
        // c, d] and then [d, c, a, b], so the older messages land on top in time order.
        if (page > 1) {//刷新
            msgList.reverse()
            msgList.addAll(msgs)
            msgList.reverse()
            adapter.notifyDataSetChanged()
            refreshLayout.finishRefresh()
            canRefresh = true
        } else {//进来第一次
            // The first page replaces the list. It arrives newest first, so it is reversed before
            // adding, and the view then jumps to the last, newest row.
            msgList.clear()
            msgs.reverse()
            msgList.addAll(msgs)
            adapter.notifyDataSetChanged()
            recyclerView.scrollToPosition(msgList.size - 1)
        }

    }

    override fun sendSuccess() {
        // Reloading page 1 goes through the first-page branch of loadingChatRecd, which replaces
        // the list and scrolls down to the sent message.
        page = 1
        mPresenter.findRecdList(userId, 1)
        editText.setText("")
    }
}
