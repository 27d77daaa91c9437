/*
 * Lets the user pick a school tag and hands the choice back to the calling activity as a result.
 * On start the presenter fills two default lists, recently used and hot schools. Tapping the
 * search bar switches to a third list that the presenter fills one page at a time. Whether
 * tv_cancel is visible marks which mode is active, and refresh and load-more check it to choose
 * between reloading the defaults and searching. The canRefresh and canLoadMore flags block repeat
 * requests until a presenter callback or onResume sets them back to true.
 */
package com.velvabex.alphalink.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import cn.teltenor.common.presenter.activity.AppMvpActivity
import cn.teltenor.common.utils.CommonUtils

import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.TagEduPresenter
import com.velvabex.alphalink.presenter.view.TagEduView
import com.velvabex.alphalink.ui.adapter.TagEduAdapter
import com.velvabex.alphalink.utlis.TagEduClick
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import crossoverone.statuslib.StatusUtil

import kotlinx.android.synthetic.main.activity_tag_edu.*

/*
* 选择学校标签
*/
class TagEduActivity : AppMvpActivity<TagEduPresenter>(), TagEduView, TagEduClick {
    // Each adapter wraps one of the backing lists below and calls back into select when a row is
    // chosen.
    lateinit var adapter_hot: TagEduAdapter
    lateinit var adapter_used: TagEduAdapter
    lateinit var adapter_search: TagEduAdapter

    // These are set to false when a request starts and back to true in the presenter callbacks, so
    // a second pull cannot start a request while one is pending.
    var canLoadMore = true
    var canRefresh = true
    // This holds the query from the last IME search, so refresh and load-more reuse the submitted
    // text even if the field has been edited since.
    var searchName = ""
    // The search page number starts at 1; page 1 replaces the results and later pages append to
    // them.
    var page_search = 1
    // The lists are passed to the adapters and changed in place, so each change must be followed
    // by notifyDataSetChanged on the matching adapter.
    private val edu_used =
        java.util.ArrayList<Request.SelectEduModel>(0)
    private val edu_hot =
        java.util.ArrayList<Request.SelectEduModel>(0)
    private val edu_search =
        java.util.ArrayList<Request.SelectEduModel>(0)

    // Rows from all three lists end here and return eid and edu_name with RESULT_OK.
    override fun select(edu: Request.SelectEduModel) {
        val intent = Intent()
        intent.putExtra("eid", edu.id)
        intent.putExtra("edu_name", edu.name_cn)
        setResult(RESULT_OK, intent)
        finish()
    }

    // Both default lists are replaced as a whole, and each section header is hidden when its list
    // comes back empty.
    override fun showEduDefault(tag: Request.TagEduModel) {
        layout_status.showContent()
        edu_used.clear()
        edu_hot.clear()
        if (tag.used.size > 0) {
            edu_used.addAll(tag.used)
            used.visibility = View.VISIBLE
        } else {
            used.visibility = View.GONE
        }
        if (tag.hot.size > 0) {
            edu_hot.addAll(tag.hot)
            tv_hot.visibility = View.VISIBLE
        } else {
            tv_hot.visibility = View.GONE
        }
        adapter_used.notifyDataSetChanged()
        adapter_hot.notifyDataSetChanged()
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canRefresh = true
    }

    override fun toLogin() {
        startActivity(Intent(this@TagEduActivity, LoginActivity::class.java))
    }

    // Page 1 clears the old results first, so a new query or a refresh does not mix with the
    // previous one.
    override fun showEduData(user: ArrayList<Request.SelectEduModel>) {
        layout_status.showContent()
        if (page_search == 1) {
            edu_search.clear()
        }
        edu_search.addAll(user)
        adapter_search.notifyDataSetChanged()
        // This counts only the results of this page. For example, 13 results on page 1
        // ends paging.
        if (user.size < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canLoadMore = true
        canRefresh = true
        CommonUtils.closeKeyBoard(this@TagEduActivity)
    }

    // Both flags are set back to true here, so a request that never reached a callback cannot
    // leave refresh or load-more blocked after returning to the screen.
    override fun onResume() {
        super.onResume()
        canLoadMore = true
        canRefresh = true
    }

    // The empty view appears only when page 1 is empty; an empty later page leaves the results
    // already shown in place.
    override fun showEmptyPageBySearch() {
        if (page_search == 1) {
            layout_status.setEmpty(R.layout.layout_empty_search)
            layout_status.showEmpty()
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canLoadMore = true
        canRefresh = true
        CommonUtils.closeKeyBoard(this)
    }

    override fun initData() {
        mPresenter.findEduDefault()
    }

    override fun layoutId(): Int = R.layout.activity_tag_edu

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.common_white)
        StatusUtil.setSystemStatus(this, true, true)
        tv_left.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                CommonUtils.closeKeyBoard(this@TagEduActivity)
                finish()
            }
        })
        // Entering search mode shows tv_cancel, which refresh and load-more treat as the
        // search-mode marker, and opens the keyboard on the search field.
        ll_search_view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                search_layout.visibility = View.GONE
                tv_cancel.visibility = View.VISIBLE
                search.isEnabled = true
                ll_default.visibility = View.GONE
                rv_list_search.visibility = View.VISIBLE
                search.isFocusable = true;//设置输入框可聚集
                search.isFocusableInTouchMode = true//设置触摸聚焦
                search.requestFocus()//请求焦点
                CommonUtils.openKeyBoard(search)
            }
        })
        // Cancel returns to the default lists but keeps searchName, page_search and edu_search
        // unchanged; the next search on page 1 clears them.
        tv_cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                search.setText("")
                search_layout.visibility = View.VISIBLE
                tv_cancel.visibility = View.GONE
                search.isEnabled = false
                ll_default.visibility = View.VISIBLE
                rv_list_search.visibility = View.GONE
                layout_status.showContent()
            }
        })
        del.visibility = View.GONE
        search.hint = "搜索"
        titleName.text = "学校标签"
        adapter_hot = TagEduAdapter(edu_hot, "hot")
        adapter_used = TagEduAdapter(edu_used, "used")
        adapter_search = TagEduAdapter(edu_search, "search")
        rv_list_search.visibility = View.GONE
        rv_list_search.layoutManager = LinearLayoutManager(this@TagEduActivity)
        rv_list_before.layoutManager = LinearLayoutManager(this@TagEduActivity)
        rv_list_hot.layoutManager = LinearLayoutManager(this@TagEduActivity)
        rv_list_before.adapter = adapter_used
        rv_list_hot.adapter = adapter_hot
        rv_list_search.adapter = adapter_search
        adapter_used.setOnClick(this@TagEduActivity)
        adapter_hot.setOnClick(this@TagEduActivity)
        adapter_search.setOnClick(this@TagEduActivity)
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // In search mode a refresh restarts the current query at page 1. In default mode it
            // reloads the used and hot lists.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (canRefresh) {
                    canRefresh = false
                    refreshLayout.layout.postDelayed({//延时()毫秒
                        if (tv_cancel.visibility == View.VISIBLE) {
                            page_search = 1
                            mPresenter.search(searchName, page_search)
                        } else {
                            mPresenter.findEduDefault()
                        }
                    }, 0)
                }
            }

            // The default lists have no paging, so in default mode load-more finishes at once.
            // canLoadMore then stays false until a search callback or onResume sets it back to
            // true.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (canLoadMore) {
                    canLoadMore = false
                    refreshLayout.layout.postDelayed({//延时()毫秒
                        if (tv_cancel.visibility == View.VISIBLE) {
                            page_search += 1
                            mPresenter.search(searchName, page_search)
                        } else {
                            refreshLayout.finishLoadMore()
                        }
                    }, 0)
                }
            }
        })
        // Only the IME search action is handled. Empty text after trimming shows a toast and
        // consumes the action. Otherwise page 1 of the query is requested, and false is returned
        // so the action is not consumed.
        search.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchName = search.text.toString().trim()
                if (TextUtils.isEmpty(searchName)) {
                    val toast = Toast.makeText(this@TagEduActivity, "请输入您要@的学校", Toast.LENGTH_SHORT)
                    toast.show()
                    return@OnEditorActionListener true
                }
                page_search = 1
                mPresenter.search(searchName, page_search)
            }
            false
        })
    }

    // The presenter has to be injected and given this view before initData calls it, or its
    // results have no view to reach.
    override fun injectComponent() {
        DaggerMainComponent.builder().activityComponent(activityComponent)
            .mainModule(MainModule()).build().inject(this)
        mPresenter.setMView(this)
    }

    // The back key closes the keyboard before finishing. Every key returns false, so none is
    // reported as handled.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                CommonUtils.closeKeyBoard(this)
                this@TagEduActivity.finish()
            }
        }
        return false
    }
}
