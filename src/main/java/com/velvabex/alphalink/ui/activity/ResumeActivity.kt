/*
 * Shows a two-column, paged grid of document entries of one type, fetched through ResumePresenter,
 * with pull-to-refresh and automatic load-more. The type comes from the launch bundle and also
 * picks the title. initData asks for page 0 once, and each refresh or load-more asks for page 0 or
 * the next page. The presenter answers through showData or showEmptyPage, which end the refresh
 * and load animations and reopen the canRefresh and canLoadMore gates. Tapping a child view of an
 * item opens ResumeDetailActivity with that item's id, pdf and type.
 */
package com.velvabex.alphalink.ui.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager

import cn.teltenor.common.presenter.activity.AppMvpActivity
import cn.teltenor.common.utils.LogUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.ResumePresenter
import com.velvabex.alphalink.presenter.view.ResumeView
import com.velvabex.alphalink.ui.adapter.ResumeAdapter
import com.velvabex.alphalink.ui.view.SpaceItemDecoration
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import crossoverone.statuslib.StatusUtil

import kotlinx.android.synthetic.main.activity_resume.*

import org.jetbrains.anko.bundleOf

class ResumeActivity : AppMvpActivity<ResumePresenter>(), ResumeView, BaseQuickAdapter.OnItemChildClickListener {
    override fun injectComponent() {
        DaggerMainComponent
                .builder()
                .activityComponent(activityComponent)
                .mainModule(MainModule())
                .build()
                .inject(this)
        // mPresenter is filled in by inject, so the view can be attached only after it.
        mPresenter.setMView(this)
    }

    private lateinit var adapter: ResumeAdapter
    /**
     * Zero-based page index sent to findResume; refresh resets it to 0 and load-more increments
     * it.
     */
    var page = 0
    /**
     * Backing list shared with the adapter; it is changed in place and the adapter is notified, so
     * it must not be replaced by a new list.
     */
    var lst = ArrayList<Request.ResumeData>()
    var type: String = "1"
    override fun layoutId(): Int {
        return R.layout.activity_resume
    }

    /**
     * These gates block a second load-more or refresh until showData or showEmptyPage sets them
     * back to true.
     */
    internal var canLoadMore = true
    var canRefresh = true
    var isFrist = true
    override fun initData() {
        // Only the first initData call fetches page 0.
        if (isFrist) {
            isFrist = false
            mPresenter.findResume(type, page)
        }
    }

    override fun onExtraBundleReceived(bundle: Bundle) {
        super.onExtraBundleReceived(bundle)
        // A missing key yields the text "null", which matches no case below and leaves the title
        // as laid out.
        type = bundle.getString("type").toString()
        when (type) {
            "1" -> titleName.text = "求职礼包"
            "2" -> titleName.text = "简历模版"
            "3" -> titleName.text = "其他求职文档模版"
        }

    }

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.white)
        StatusUtil.setSystemStatus(this, true, true)
        toolbar.setNavigationOnClickListener { finish() }
        rv_list.setHasFixedSize(true)
        adapter = ResumeAdapter(lst)
        rv_list.addItemDecoration(SpaceItemDecoration(4))
        rv_list.layoutManager = GridLayoutManager(this, 2)
        rv_list.adapter = adapter
        rv_list.itemAnimator = DefaultItemAnimator()
        adapter.onItemChildClickListener = this

        // The empty state stays until the first showData call switches to content.
        layout_status.setEmpty(R.layout.layout_empty)
        layout_status.showEmpty()
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true) //没有更多数据时底部跟随内容
        page = 0
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (canLoadMore) {
                    canLoadMore = false

                    // Posting with zero delay runs the fetch on a later pass of the main loop,
                    // after this listener returns.
                    refreshLayout.layout.postDelayed({
                        page++
                        mPresenter.findResume(type, page)
                    }, 0)
                }

            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (canRefresh) {
                    canRefresh = false

                    refreshLayout.layout.postDelayed({
                        // Refresh restarts from page 0 and empties the list before fetching, so
                        // old items are not mixed with the new results.
                        page = 0
                        lst.clear()
                        adapter.notifyDataSetChanged()
                        mPresenter.findResume(type, page)
                    }, 0)
                }

            }

        })
    }

    override fun showData(data: ArrayList<Request.ResumeData>) {

        layout_status.showContent()
        LogUtils.e("saber test", "列表数据")
        // For page 1 the existing items are dropped first, so its results replace the list rather
        // than extend it.
        if (page == 1) {
            lst.clear()
            adapter.notifyDataSetChanged()
        }
        lst.addAll(data)
        adapter.notifyDataSetChanged()
        // Fewer than 10 items is treated as the last page: for example, 7 items marks the footer
        // as having no more data and stops further load-more.
        if (data.size < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canRefresh = true
        canLoadMore = true
    }

    override fun showEmptyPage() {
        // Only an empty first page shows the empty view; an empty later page keeps the items
        // already listed.
        if (page == 0) {
            layout_status.showEmpty()
        }

        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canRefresh = true
        canLoadMore = true
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        // position indexes lst directly, which matches the adapter's data because the adapter was
        // built on lst.
        startActivity(ResumeDetailActivity::class.java,bundleOf("rid" to lst[position].doc_id,"pdf" to lst[position].pdf,"type" to lst[position].type))
    }
}
