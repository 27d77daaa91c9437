/*
 * Shows resumes in a two-column grid with pull-to-refresh and paged load-more, with pages counted
 * from 0. findResume(page) answers through showData or showEmptyPage. Both stop the refresh
 * spinners and reopen the two flags, and showData appends to lst, which backs the adapter. Page 0
 * marks a fresh load: showData clears the old entries first, and showEmptyPage shows the empty
 * state only then.
 */
package com.velvabex.alphalink.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import cn.teltenor.common.presenter.fragment.AppMvpFragment
import cn.teltenor.common.utils.LogUtils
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
import kotlinx.android.synthetic.main.fragment_dynamic.*

class ResumeFragment : AppMvpFragment<ResumePresenter>(),ResumeView {

    private var adapter: ResumeAdapter? = null
    // Zero-based page index passed to findResume. It is reset to 0 in initView and on refresh.
    var page = 0
    private var canLoadMore = true
    var canRefresh = true
    // Makes initData fetch only on its first call. Later calls rely on refresh and load-more
    // instead.
    var isFrist = true
    var lst = ArrayList<Request.ResumeData>()
    override fun getFragmentId(): Int {
        return R.layout.fragment_dynamic
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun mActivity() = activity as Activity

    override fun injectComponent() {
        DaggerMainComponent.builder().activityComponent(activityComponent).mainModule(MainModule()).build().inject(this)
        mPresenter.setMView(this)
    }



    override fun initData() {
        if (isFrist) {
            isFrist = false
            mPresenter.findResume(page)
        }
    }


    override fun initView() {
        rv_list!!.setHasFixedSize(true)
        adapter = ResumeAdapter(lst)
        rv_list!!.addItemDecoration(SpaceItemDecoration(4))
        rv_list!!.layoutManager = GridLayoutManager(activity, 2)
        rv_list!!.adapter = adapter
        rv_list!!.itemAnimator = DefaultItemAnimator()
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        page = 0
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Moves to the next page and fetches it. For example, page 0 becomes 1 after the first
            // load-more.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (canLoadMore) {
                    canLoadMore = false
                    refreshLayout.layout.postDelayed({
                        page++
                        mPresenter.findResume(page)
                    }, 0)
                }

            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (canRefresh) {
                    canRefresh = false
                    // Unlike the load-more path, this clears lst inside the posted runnable, just
                    // before the page-0 request.
                    refreshLayout.layout.postDelayed({
                        page = 0
                        lst.clear()
                        adapter!!.notifyDataSetChanged()
                        mPresenter.findResume(page)
                    }, 0)
                }

            }
        })
    }

    override fun showData(data: ArrayList<Request.ResumeData>) {
        layout_status.showContent()
        LogUtils.e("saber test", "列表数据")
        // Page 0 means the result replaces the list, so any entries left over are dropped before
        // appending.
        if (page == 0) {
            lst.clear()
            adapter!!.notifyDataSetChanged()

        }
        lst.addAll(data)
        adapter!!.notifyDataSetChanged()
        // A page with fewer than 10 items counts as the last one. For example, 7 items shows the
        // no-more-data footer.
        if (data.size < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canRefresh = true
        canLoadMore = true
    }

    // An empty later page leaves the current list and page in place. The next load-more then asks
    // for the page after it.
    override fun showEmptyPage() {
        if (page == 0) {
            layout_status.showEmpty()
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canRefresh = true
        canLoadMore = true
    }


}
