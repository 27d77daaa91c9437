/*
 * Shows a paged list of users matching the search term held in AppConstant.searchName.
 * Pull-to-refresh, auto load-more, onResume and queryUserBySearch set page and ask the presenter
 * to search. The presenter answers through showUserInfos or showEmptyPage, which fill the shared
 * lst that the adapter draws and reopen the canRefresh and canLoadMore gates. Tapping a row opens
 * that user's details unless it matches the stored user id.
 */
package com.velvabex.alphalink.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import cn.teltenor.common.presenter.fragment.AppMvpFragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.UserPresenter
import com.velvabex.alphalink.presenter.view.UserView
import com.velvabex.alphalink.ui.activity.LoginActivity
import com.velvabex.alphalink.ui.activity.UserInfoActivity
import com.velvabex.alphalink.ui.adapter.UserAdapter
import com.velvabex.alphalink.utlis.AppConstant
import com.kotlin.common.utils.AppPrefsUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.fragment_user.*

class UserFragment : AppMvpFragment<UserPresenter>(), UserView,
    BaseQuickAdapter.OnItemChildClickListener {
    override fun toLogin() {
        startActivity(Intent(context, LoginActivity::class.java))
    }

    private lateinit var adapter: UserAdapter
    // canRefresh and canLoadMore block a second refresh or load-more until a result arrives;
    // showUserInfos, showEmptyPage and onResume set them back to true.
    var canRefresh = true
    var canLoadMore = true
    // Page 1 makes a result replace lst; higher pages append to it.
    var page = 1
    // UserAdapter is built on this list in initView, so it is changed in place and followed by
    // notifyDataSetChanged.
    var lst = arrayListOf<Request.UserInfoData>()
    override fun showUserInfos(users: ArrayList<Request.UserInfoData>) {
        layout_status.showContent()
        if (page == 1) {
            lst.clear()
        }
        lst.addAll(users)
        adapter.notifyDataSetChanged()

        // fewer than a full page means there is nothing more to load
        if (users.size < 20) {
            // With exactly 20 users the footer stays open for the next page; with 7, the layout is
            // told there is no more data.
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canRefresh = true
        canLoadMore = true
    }

    override fun showEmptyPage() {
        // On page 1 no results means nothing matched, so the empty layout is shown; on later pages
        // the rows already loaded stay visible.
        if (page == 1) {
            refreshLayout.finishRefresh()
            layout_status.showEmpty()
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canRefresh = true
        canLoadMore = true
    }

    override fun getFragmentId() = R.layout.fragment_user

    override fun initData() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun initView() {
        layout_status.setEmpty(R.layout.layout_empty_search)

        rv_list!!.setHasFixedSize(true)
        adapter = UserAdapter(lst)
        rv_list!!.layoutManager = LinearLayoutManager(activity)
        rv_list!!.adapter = adapter
        rv_list!!.itemAnimator = DefaultItemAnimator()
        adapter.setOnItemChildClickListener(this)

        refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (canRefresh) {
                    canRefresh = false
                    // The list is cleared before the request so old rows vanish at once; page 1
                    // then makes showUserInfos refill it.
                    refreshLayout.layout.postDelayed(object : Runnable {
                        override fun run() {
                            page = 1
                            lst.clear()
                            adapter.notifyDataSetChanged()
                            mPresenter.search(AppConstant.searchName, page)
                        }
                    }, 0)
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (canLoadMore) {
                    canLoadMore = false
                    refreshLayout.layout.postDelayed(object : Runnable {
                        override fun run() {
                            // page advances before the request, so the next page is fetched and
                            // showUserInfos appends it to lst.
                            page++
                            mPresenter.search(AppConstant.searchName, page)
                        }
                    }, 0)
                }
            }
        })
    }

    override fun injectComponent() {
        DaggerMainComponent
            .builder()
            .activityComponent(activityComponent)
            .mainModule(MainModule())
            .build()
            .inject(this)
        // Set after inject, which supplies mPresenter; the presenter reports results through this
        // view.
        mPresenter.mView = this
    }

    override fun mActivity(): Activity {
        return activity as Activity
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.ll_main -> {
                // An empty stored user id lets any row open; otherwise only rows with another id
                // open. With stored "42", row id 42 does nothing and row id 7 opens
                // UserInfoActivity with "7".
                if (AppPrefsUtils.getString("sp_user_id") == "") {
                    startActivity<UserInfoActivity>("userId" to lst[position].id.toString())
                } else if (AppPrefsUtils.getString("sp_user_id") != lst[position].id.toString()) {
                    startActivity<UserInfoActivity>("userId" to lst[position].id.toString())
                }

            }
        }
    }

    fun queryUserBySearch(searchName: String) {
        // This stores the term; a fragment already showing searches now, otherwise on the next
        // onResume or refresh.
        AppConstant.searchName = searchName
        page = 1
        if (isResumed) mPresenter.search(searchName, page)
    }

    override fun onResume() {
        super.onResume()
        // This reloads from page 1 with the stored search term.
        page = 1
        mPresenter.search(AppConstant.searchName, page)
        // Both gates reopen here, so a request left unanswered before the pause cannot keep
        // refresh or load-more blocked.
        canLoadMore = true
        canRefresh = true
    }
}
