/*
 * Shows a paged list of friends loaded through GoodFriendPresenter, with pull-to-refresh and
 * automatic load-more. initData asks for page 0 once. Refresh resets page to 0, and load-more
 * increments it; each then calls findGoodFriend. Answers arrive in showFriend or showEmptyPage,
 * which replace or append rows in the shared friends list, end both loading animations and reopen
 * the canRefresh/canLoadMore gates. Taps on a row open UserInfoActivity only while both gates are
 * open.
 */
package com.velvabex.alphalink.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.teltenor.common.presenter.activity.AppMvpActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.GoodFriendPresenter
import com.velvabex.alphalink.presenter.view.GoodFriendView
import com.velvabex.alphalink.ui.adapter.GoodFriendAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import crossoverone.statuslib.StatusUtil
import kotlinx.android.synthetic.main.activity_friend_good.*
import org.jetbrains.anko.bundleOf

/**
 * 优秀好友
 */
class GoodFriendActivity : AppMvpActivity<GoodFriendPresenter>()
        , GoodFriendView
        , BaseQuickAdapter.OnItemChildClickListener {


    lateinit var adapters: GoodFriendAdapter
    // Zero-based page index passed to findGoodFriend; page 0 replaces the list, any higher page
    // appends to it.
    var page: Int = 0
    private var isFrist: Boolean = true
    // canLoadMore and canRefresh are set false when a request starts and true again by showFriend,
    // showEmptyPage and onResume, so a second refresh or load-more cannot start while one is
    // pending.
    var canLoadMore: Boolean= true
    var canRefresh: Boolean= true


    // Clicks are ignored while either gate is closed, so the list is not read while a request may
    // be about to change it.
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (canLoadMore&& canRefresh){
            when(view!!.id){
                R.id.rlayout->{
                    // position indexes friends directly because friends is the same list the
                    // adapter was built on in initView.
                    startActivity(UserInfoActivity::class.java, bundleOf("userId" to friends[position].left_user_id))
                }
            }
        }
    }


    // Backing list handed to GoodFriendAdapter; it is changed in place so notifyDataSetChanged
    // shows the new rows.
    private val friends = ArrayList<Request.FriendData>(0)
    override fun showHomeData(data: ArrayList<Request.UserInfoData>) {
    }
    override fun injectComponent() {
        DaggerMainComponent.builder()
                .activityComponent(activityComponent)
                .mainModule(MainModule())
                .build()
                .inject(this)
        // The presenter gets its view here, before initData triggers the first findGoodFriend
        // call.
        mPresenter.setMView(this)
    }

    override fun showFriend(users: ArrayList<Request.FriendData>) {
        layout_status.showContent()

        // For example, a refresh that returns 10 users leaves 10 rows, while page 2 with 10 users
        // on top of 20 existing rows gives 30.
        if (page==0){
            friends.clear()
        }
        friends.addAll(users)
        adapters.notifyDataSetChanged()


        // fewer than a full page means there is nothing more to load
        if (users.size<10){
            refreshLayout.finishLoadMoreWithNoMoreData()
        }

        // Both finish calls run whichever request started, so one callback serves refresh and
        // load-more alike.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()

        canLoadMore=true
        canRefresh=true
    }

    override fun onResume() {
        super.onResume()
        // Reopens both gates on every resume, even if a request started before the pause has not
        // answered yet.
        canLoadMore=true
        canRefresh=true

    }

    override fun showEmptyPage() {
        // The empty layout is shown only for the first page. An empty later page keeps the rows
        // already loaded and marks no more data.
        if (page==0){
            layout_status.setEmpty(R.layout.layout_empty_dynamic)
            layout_status.showEmpty()
        } else {
            // Rolls the index back so a later load-more asks for the same page again: an empty
            // page 3 sets page to 2, and the next load-more requests 3.
            page--
            refreshLayout.finishLoadMoreWithNoMoreData()
        }


        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()


        canLoadMore=true
        canRefresh=true
    }
    override fun initView() {

        StatusUtil.setUseStatusBarColor(this, 0, R.color.white)
        StatusUtil.setSystemStatus(this, true, true)

        toolbar.setNavigationOnClickListener {
           finish()
        }


        adapters = GoodFriendAdapter(friends)
        rv_list.layoutManager = LinearLayoutManager(this)
        rv_list.adapter = adapters
        adapters.onItemChildClickListener=this

        refreshLayout.setEnableAutoLoadMore(true)

        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (canRefresh){
                    canRefresh=false
                    // A delay of 0 posts the request to run on a later pass of the main thread
                    // rather than inside the listener callback.
                    refreshLayout.layout.postDelayed(object : Runnable {
                        override fun run() {
                            page = 0
                            mPresenter.findGoodFriend( page)

                        }
                    }, 0)
                }

            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (canLoadMore){
                    canLoadMore=false
                    refreshLayout.layout.postDelayed(object : Runnable {
                        override fun run() {
                            // page is increased before the request; showEmptyPage undoes this if
                            // the page comes back empty.
                            page++
                            mPresenter.findGoodFriend( page)
                        }
                    }, 0)
                }

            }
        })
    }

    override fun initData() {
        // isFrist makes sure that initData sends the first request only once per activity
        // instance.
        if (isFrist){
            isFrist=false
            mPresenter.findGoodFriend( page)
        }

    }

    override fun layoutId(): Int {
        return R.layout.activity_friend_good
    }

}
