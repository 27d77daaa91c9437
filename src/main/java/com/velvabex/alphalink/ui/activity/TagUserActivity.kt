/*
 * Lets the user pick someone to tag, either from a followed-users list or from a search mode that
 * ll_search_view turns on and tv_cancel turns off. Everywhere, the visibility of tv_cancel acts as
 * the mode flag: GONE means the follow list, anything else means search. Requests go through the
 * presenter's findFollow and search calls. Replies arrive in showUserData or showEmptyPage, which
 * update the list for the current mode and reopen the refresh and load-more gates. Tapping a row
 * returns that user's uid and user_name through setResult and closes the screen.
 */
package com.velvabex.alphalink.ui.activity

import android.view.inputmethod.EditorInfo
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.teltenor.common.presenter.activity.AppMvpActivity
import cn.teltenor.common.utils.CommonUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.TagUserPresenter
import com.velvabex.alphalink.presenter.view.TagUserView
import com.velvabex.alphalink.ui.adapter.TagUserAdapter
import com.velvabex.alphalink.ui.view.ClearEditText
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import crossoverone.statuslib.StatusUtil

import kotlinx.android.synthetic.main.activity_tag_user.*

class TagUserActivity : AppMvpActivity<TagUserPresenter>(), TagUserView, BaseQuickAdapter.OnItemChildClickListener {
    override fun toLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    // The list read is chosen by the current mode, not by which adapter fired, and position
    // indexes into that list. For example, in follow mode, tapping row 3 returns
    // users_follow[3].id as a string.
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (view!!.id == R.id.ll_main) {
            val intent = Intent()
            val tv_cancel = findViewById<TextView>(R.id.tv_cancel)
            if (tv_cancel.visibility == View.GONE) {
                intent.putExtra("uid", users_follow[position].id.toString())
                intent.putExtra("user_name", users_follow[position].username)
            } else {
                intent.putExtra("uid", users_search[position].id.toString())
                intent.putExtra("user_name", users_search[position].username)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    // Page 1 replaces the current mode's list and later pages append to it. Both loading spinners
    // are then stopped.
    override fun showUserData(user: ArrayList<Request.UserInfoData>) {
        val tv_cancel = findViewById<TextView>(R.id.tv_cancel)
        layout_status.showContent()
        if (tv_cancel.visibility == View.GONE) {
            if (page_follow == 1) {
                users_follow.clear()
            }
            users_follow.addAll(user)
            adapter_follow.notifyDataSetChanged()
            // Uses the size of the page just received: load-more is closed once a page holds fewer
            // than 20 users.
            if (user.size < 20) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
        } else {
            if (page_search == 1) {
                users_search.clear()
            }
            users_search.addAll(user)
            adapter_search.notifyDataSetChanged()
            if (user.size < 20) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // Reopening the gates that the listeners closed lets the next pull send a new request.
        canLoadMore = true
        canRefresh = true
        CommonUtils.closeKeyBoard(this@TagUserActivity)
    }

    // The gates are also reopened on resume, so a request still pending when the screen returns
    // does not block pulling.
    override fun onResume() {
        super.onResume()
        canLoadMore = true
        canRefresh = true
    }

    // The empty layout, which differs by mode, is shown only when page 1 comes back empty. An
    // empty later page only stops the spinners and keeps the rows already loaded.
    override fun showEmptyPage() {
        val tv_cancel = findViewById<TextView>(R.id.tv_cancel)
        if (tv_cancel.visibility == View.GONE) {
            if (page_follow == 1) {
                layout_status.setEmpty(R.layout.layout_empty_follow)
                layout_status.showEmpty()
            }
        } else {
            if (page_search == 1) {
                layout_status.setEmpty(R.layout.layout_empty_search)
                layout_status.showEmpty()
            }
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canLoadMore = true
        canRefresh = true
        CommonUtils.closeKeyBoard(this@TagUserActivity)
    }

    lateinit var adapter_follow: TagUserAdapter
    lateinit var adapter_search: TagUserAdapter
    var userId = ""
    // These flags gate the listeners: each is set false when a pull fires and true when a reply
    // arrives, so a pull made while a request is pending does nothing.
    var canLoadMore = true
    var canRefresh = true
    // Holds the last submitted query, which refresh and load-more reuse, so paging keeps the same
    // term even if the box text is edited.
    var searchName = ""
    // Page counters start at 1 and are kept per mode: refresh resets one to 1 and load-more
    // increments it before requesting.
    var page_follow = 1
    var page_search = 1
    // showUserData fills these lists in place and calls notifyDataSetChanged on the matching
    // adapter.
    private var users_follow: ArrayList<Request.UserInfoData> = arrayListOf()
    private var users_search: ArrayList<Request.UserInfoData> = arrayListOf()

    override fun initData() {
        mPresenter.findFollow(page_follow, userId)
    }

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this@TagUserActivity, 0, R.color.common_white)
        StatusUtil.setSystemStatus(this@TagUserActivity, true, true)
        val title = findViewById<TextView>(R.id.titleName)
        title.text = "@用户"
        findViewById<TextView>(R.id.tv_left).setOnClickListener {
            CommonUtils.closeKeyBoard(this@TagUserActivity)
            finish()
        }
        // Switches to search mode: hides the search placeholder, shows tv_cancel (the mode flag),
        // enables the box, swaps the lists and opens the keyboard on the focused field.
        findViewById<LinearLayout>(R.id.ll_search_view).setOnClickListener {
            val search_layout = findViewById<RelativeLayout>(R.id.search_layout)
            search_layout.visibility = View.GONE
            val tv_cancel = findViewById<TextView>(R.id.tv_cancel)
            tv_cancel.visibility = View.VISIBLE
            val search = findViewById<ClearEditText>(R.id.search)
            search.isEnabled = true
            val tv_follow = findViewById<TextView>(R.id.tv_follow)
            tv_follow.visibility = View.GONE
            val rv_list_follow = findViewById<RecyclerView>(R.id.rv_list_follow)
            rv_list_follow.visibility = View.GONE
            val rv_list_search = findViewById<RecyclerView>(R.id.rv_list_search)
            rv_list_search.visibility = View.VISIBLE
            findViewById<ClearEditText>(R.id.search).isFocusable = true
            findViewById<ClearEditText>(R.id.search).isFocusableInTouchMode = true
            findViewById<ClearEditText>(R.id.search).requestFocus()
            CommonUtils.openKeyBoard(findViewById<ClearEditText>(R.id.search))
        }
        // Returns to follow mode and restores its views. showContent hides any empty page left
        // from a search. The search list is kept, but the next submitted search starts again at
        // page 1.
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            findViewById<ClearEditText>(R.id.search).setText("")
            val search_layout = findViewById<RelativeLayout>(R.id.search_layout)
            search_layout.visibility = View.VISIBLE
            val tv_cancel = findViewById<TextView>(R.id.tv_cancel)
            tv_cancel.visibility = View.GONE
            val search = findViewById<ClearEditText>(R.id.search)
            search.isEnabled = false
            val tv_follow = findViewById<TextView>(R.id.tv_follow)
            tv_follow.visibility = View.VISIBLE
            val rv_list_follow = findViewById<RecyclerView>(R.id.rv_list_follow)
            rv_list_follow.visibility = View.VISIBLE
            val rv_list_search = findViewById<RecyclerView>(R.id.rv_list_search)
            rv_list_search.visibility = View.GONE
            layout_status.showContent()
        }
        adapter_follow = TagUserAdapter(users_follow)
        adapter_search = TagUserAdapter(users_search)
        val rv_list_search = findViewById<RecyclerView>(R.id.rv_list_search)
        rv_list_search.visibility = View.GONE
        findViewById<RecyclerView>(R.id.rv_list_search).layoutManager = LinearLayoutManager(this@TagUserActivity)
        findViewById<RecyclerView>(R.id.rv_list_follow).layoutManager = LinearLayoutManager(this@TagUserActivity)
        adapter_follow.setOnItemChildClickListener(this)
        adapter_search.setOnItemChildClickListener(this)
        findViewById<RecyclerView>(R.id.rv_list_follow).adapter = adapter_follow
        findViewById<RecyclerView>(R.id.rv_list_search).adapter = adapter_search

        refreshLayout.setEnableAutoLoadMore(true)

        // 刷新监听
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // The request is posted with zero delay, so it runs after this callback returns. It
            // refetches page 1 of whichever mode is showing.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                if(canRefresh){
                    canRefresh = false
                    refreshLayout.layout.postDelayed({
                        val tv_cancel = findViewById<TextView>(R.id.tv_cancel)
                        if (tv_cancel.visibility == View.GONE) {
                            page_follow = 1
                            mPresenter.findFollow(page_follow, userId)
                        } else {
                            page_search = 1
                            mPresenter.search(searchName, page_search)
                        }
                    }, 0)
                }

            }

            // The page is incremented before the request, so the counter reflects the page being
            // asked for.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if(canLoadMore){
                    canLoadMore = false
                    refreshLayout.layout.postDelayed({
                        val tv_cancel = findViewById<TextView>(R.id.tv_cancel)
                        if (tv_cancel.visibility == View.GONE) {
                            page_follow++
                            mPresenter.findFollow(page_follow, userId)
                        } else {
                            page_search++
                            mPresenter.search(searchName, page_search)
                        }
                    }, 0)
                }
            }

        })

        // On the keyboard's search action, trimmed empty text shows a toast and consumes the
        // event. Otherwise the search restarts at page 1. Every other path returns false, leaving
        // the event unconsumed.
        findViewById<ClearEditText>(R.id.search).setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchName =
                    findViewById<ClearEditText>(R.id.search).text.toString().trim()

                if (TextUtils.isEmpty(searchName)) {
                    val toast = Toast.makeText(
                            this@TagUserActivity,
                            "请输入您要@的用户",
                            Toast.LENGTH_SHORT
                    )
                    toast.show()
                    return@OnEditorActionListener true
                } else {
                    page_search = 1
                    mPresenter.search(searchName, page_search)
                }
            }
            false
        })
    }

    override fun layoutId(): Int = R.layout.activity_tag_user

    override fun injectComponent() {
        DaggerMainComponent.builder().activityComponent(activityComponent).mainModule(MainModule())
                .build().inject(this)
        // The view is set right after injection so that presenter replies reach this screen.
        mPresenter.mView = this
    }

    // The back key closes the keyboard and finishes. The method returns false for every key
    // without calling super.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                CommonUtils.closeKeyBoard(this@TagUserActivity)
                finish()
            }
        }
        return false
    }
}
