/*
 * Shows the signed-in user's message list in a pull-to-refresh RecyclerView, and opens the screen
 * that matches an entry's type when that entry's button is tapped. Loading runs as a chain driven
 * by the presenter. initData or a refresh clears msgs and calls pendingfriend, then the callbacks
 * showFriendpending, showMsgList and showMsg each append their entries, and the first two request
 * the next part. The adapter wraps msgs directly, so the list only appears changed after
 * notifyDataSetChanged. canRefresh and canLoadMore block a second request until showMsg opens them
 * again.
 */
package com.velvabex.alphalink.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.teltenor.common.presenter.fragment.AppMvpFragment
import cn.teltenor.common.utils.CommonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.FragmentNewsPresenter
import com.velvabex.alphalink.presenter.view.FragmentNewsView
import com.velvabex.alphalink.ui.activity.ChatActivity
import com.velvabex.alphalink.ui.activity.FriendAcceptActivity
import com.velvabex.alphalink.ui.activity.GoodFriendActivity
import com.velvabex.alphalink.ui.activity.LoginActivity
import com.velvabex.alphalink.ui.activity.ReplyMessageActivity
import com.velvabex.alphalink.ui.activity.SchoolFriendActivity
import com.velvabex.alphalink.ui.activity.SearchMainActivity
import com.velvabex.alphalink.ui.activity.SystemMessageActivity
import com.velvabex.alphalink.ui.adapter.MessageAdapter
import com.kotlin.common.utils.AppPrefsUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_news.*
import org.jetbrains.anko.bundleOf

class NewsFragment : AppMvpFragment<FragmentNewsPresenter>(), FragmentNewsView, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Assigned in initView, which onViewCreated calls. Any callback that runs before initView
     * would throw because this is still uninitialized.
     */
    private lateinit var adapter: MessageAdapter//适配器
    var pos: Int = 0
    /**
     * Set to false when a load-more starts and back to true only in showMsg. Extra scroll events
     * cannot stack requests while one is running.
     */
    var canLoadMore = true
    /**
     * Page number for findMsgs. It starts at 1, goes up by one on each load-more and goes back to
     * 1 on refresh.
     */
    var page: Int = 1
    /**
     * The same list instance is handed to MessageAdapter. Clearing or adding here changes the
     * adapter's data in place.
     */
    var msgs = ArrayList<Request.MsgModel>()
    override fun getFragmentId(): Int {
        return R.layout.fragment_news
    }

    override fun injectComponent() {
        DaggerMainComponent.builder().activityComponent(activityComponent).mainModule(MainModule()).build().inject(
            this
        )
        // Runs after inject, because mPresenter is only set once injection has run.
        mPresenter.setMView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    /**
     * First step of the load chain started by pendingfriend. It adds the friend-request entry,
     * then asks for the message list; showMsgList and showMsg follow. Refresh and initData clear
     * msgs before starting, so this entry appears once per load.
     */
    override fun showFriendpending() {
        //好友申请入口条目
        msgs.add(Request.MsgModel("","",null,"add","","","","","","","","","","","",""))
        mPresenter.findMsgList(AppPrefsUtils.getString("sp_user_id"))

    }
    /**
     * Last step of the chain. Every entry from findMsgs is marked "chat" so a tap opens
     * ChatActivity. An empty list adds nothing, but the entries added earlier in the chain are still
     * shown, the spinners stop and both flags reset.
     */
    override fun showMsg(lst: ArrayList<Request.MsgModel>) {
        layout_status.showContent()
        if (lst.size > 0) {
            for (item in lst) {
                item.type = "chat"
            }

            msgs.addAll(lst)

        }
        adapter.notifyDataSetChanged()

        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canLoadMore = true
        canRefresh = true
    }

    override fun toLogin() {
        startActivity(Intent(context, LoginActivity::class.java))
    }
    /**
     * Clears without notifying the adapter. The old rows stay on screen until showMsg calls
     * notifyDataSetChanged at the end of the chain.
     */
    override fun initData() {
        msgs.clear()
        mPresenter.pendingfriend(AppPrefsUtils.getString("sp_user_id"))


    }

    /**
     * Gate for pull-to-refresh. It is cleared when a refresh starts and set again by showMsg or
     * onResume.
     */
    var canRefresh = true
    override fun onResume() {
        super.onResume()
        // Reopens refresh even if an earlier chain never reached showMsg. Without this, one
        // unfinished load would block refresh for good.
        canRefresh = true
    }

    override fun mActivity(): Activity {
        return activity as Activity
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.btn -> {
                // Types outside these five do nothing. Entries from showMsgList keep the type the
                // server sent.
                when (msgs[position].type) {
                    "system" -> {
                        startActivity(Intent(activity, SystemMessageActivity::class.java))
                    }
                    "add" -> {
                        startActivity(Intent(activity, FriendAcceptActivity::class.java))
                    }
                    "notify" -> {
                        startActivity(Intent(activity, ReplyMessageActivity::class.java))
                    }
                    "activity" -> {
                        startActivity(Intent(activity, SchoolFriendActivity::class.java))
                    }
                    "chat" -> {
                        // Opens the chat with the other person. If the current user is from_user,
                        // the partner is to_user. Otherwise the partner is from_user.
                        if (AppPrefsUtils.getString("sp_user_id") == msgs[position].from_user) {
                            startActivity(ChatActivity::class.java, bundleOf("userId" to msgs[position].to_user))

                        } else {
                            startActivity(ChatActivity::class.java, bundleOf("userId" to msgs[position].from_user))
                        }

                    }

                }

            }
        }
    }

    /**
     * Entries end up in this order: the "add" entry, then these list entries, then the chat
     * entries from showMsg.
     */
    override fun showMsgList(data: ArrayList<Request.MsgModel>) {
        msgs.addAll(data)
        // Always asks for page 1 here. Load-more then goes on from page 2.
        mPresenter.findMsgs(AppPrefsUtils.getString("sp_user_id"), 1)
    }

    override fun initView() {
        // Sizes the spacer view to the status bar height so the content below starts under the
        // bar.
        val layoutParams = view_system.layoutParams
        layoutParams.height = CommonUtils.getSystemStatusBarHeight()
        view_system.layoutParams = layoutParams
        rv_list.layoutManager = LinearLayoutManager(context)
        adapter = MessageAdapter(msgs)
        rv_list.adapter = adapter
        adapter.setOnItemChildClickListener(this)

        // Keeps the footer with the content once no more data is reported.
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        page = 1
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Each call asks for the next page. For example, page 1 becomes 2. showMsg appends the
            // result after the existing rows.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (canLoadMore) {
                    canLoadMore = false
                    // A zero delay still defers the request until the current listener callback
                    // has returned.
                    refreshLayout.layout.postDelayed({
                       page++
                        mPresenter.findMsgs(AppPrefsUtils.getString("sp_user_id"), page)
                    }, 0)
                }

            }

            // Empties the list and redraws at once, then restarts the full chain from
            // pendingfriend with page reset to 1.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (canRefresh) {
                    canRefresh = false
                    msgs.clear()
                    adapter.notifyDataSetChanged()
                    refreshLayout.layout.postDelayed({
                        page = 1
                        mPresenter.pendingfriend(AppPrefsUtils.getString("sp_user_id"))

                    }, 0)
                }

            }
        })
        friend.setOnClickListener {
            startActivity(Intent(context,GoodFriendActivity::class.java))
        }
        search.setOnClickListener {
            startActivity(Intent(context,SearchMainActivity::class.java))
        }
    }



}
