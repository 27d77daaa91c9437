/*
 * Shows a paged list of jobs that a presenter loads, either for a category taken from the "type"
 * argument or for a search key set through queryJobBySearch. Every fetch path (resume,
 * pull-to-refresh, load-more, search) sets page and then calls the presenter, which answers
 * through showInfos or showEmptyPage. Those callbacks use page to decide between replacing and
 * appending rows in lst, which the adapter shares. They also reset the canRefresh and canLoadMore
 * gates, so each gesture starts only one request until a callback arrives.
 */
package com.velvabex.alphalink.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.teltenor.common.presenter.fragment.AppMvpFragment
import cn.teltenor.common.utils.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.JobPresenter
import com.velvabex.alphalink.presenter.view.FragmentJobView
import com.velvabex.alphalink.ui.activity.DetailJobActivity
import com.velvabex.alphalink.ui.adapter.JobAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_list_top10.*
import org.jetbrains.anko.bundleOf

class JobFragment : AppMvpFragment<JobPresenter>(), FragmentJobView,
    BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Built in initView over lst itself, so changing lst and calling notifyDataSetChanged updates
     * the rows.
     */
    var adapter: JobAdapter? = null
    var keyString = ""
    var type = "all"
    /**
     * Cleared when a load-more is posted and set again only by showInfos or showEmptyPage, so
     * repeated load-more events before then are ignored.
     */
    private var canLoadMore = true
    var canRefresh = true
    /**
     * 1-based page number; showInfos treats page 1 as a replacement of the list and any later page
     * as an append.
     */
    var page = 1
    var lst = ArrayList<Request.JobData>()

    companion object {
        // The type stored here is read back in initView and picks which presenter call each fetch
        // makes.
        fun getInstance(type: String): JobFragment {
            val fragment = JobFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getFragmentId(): Int {
        return R.layout.fragment_list_top10
    }

    override fun mActivity(): Activity {
        return activity as Activity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView reaches the synthetic views, so it must run after the view exists.
        initView()
    }

    /**
     * Stores the query and resets to page 1. A fragment already showing fetches it now; otherwise
     * the request goes out on the next onResume.
     */
    fun queryJobBySearch(key: String) {
        page = 1
        keyString = key
        type = "search"
        if (isResumed) mPresenter.findJobBySearch(keyString, page.toString())
    }

    override fun injectComponent() {
        DaggerMainComponent.builder()
            .activityComponent(activityComponent)
            .mainModule(MainModule())
            .build().inject(this)
        // Hands this fragment to the injected presenter as the view that its results are sent back
        // to.
        mPresenter.setMView(this)
    }

    override fun initData() {
    }

    /**
     * Fetches the first page on every resume, so the list is replaced rather than appended to.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        if ("search" == type) {
            mPresenter.findJobBySearch(keyString, page.toString())
        } else {
            mPresenter.findJob(type, page)
        }
    }

    override fun initView() {
        arguments?.let {
            // A missing "type" key turns into the text "null", which matches no mode, so findJob
            // receives that string.
            type = it.getString("type").toString()
        }
        adapter = JobAdapter(lst)
        rv_list.layoutManager = LinearLayoutManager(activity)
        rv_list.adapter = adapter
        adapter!!.setOnItemChildClickListener(this)
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        page = 1
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (canRefresh) {
                    canRefresh = false
                    // A zero delay still posts the work to the view's message queue, so it runs
                    // after this callback returns.
                    refreshLayout.layout.postDelayed({
                        page = 1
                        // Empties the visible list at once instead of waiting for the new first
                        // page.
                        lst.clear()
                        adapter!!.notifyDataSetChanged()
                        if ("search" == type) {
                            mPresenter.findJobBySearch(keyString, page.toString())
                        } else {
                            mPresenter.findJob(type, page)
                        }
                    }, 0)
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (canLoadMore) {
                    canLoadMore = false
                    refreshLayout.layout.postDelayed({
                        // The page is incremented before the request, so the reply arrives with
                        // page above 1 and showInfos appends it.
                        page++
                        if ("search" == type) {
                            mPresenter.findJobBySearch(keyString, page.toString())
                        } else {
                            mPresenter.findJob(type, page)
                        }
                    }, 0)
                }
            }
        })
    }

    override fun showInfos(data: ArrayList<Request.JobData>) {
        layout_status.showContent()
        LogUtils.e("saber test", "Job列表数据")

        // For example, a reply on page 1 replaces all rows, while a reply on page 3 is added after
        // the rows already shown.
        if (1 == page) {
            lst.clear()
        }
        lst.addAll(data)
        adapter!!.notifyDataSetChanged()
        // Fewer than 10 rows marks the last page; for example, 7 rows on page 3 switches the
        // footer to its no-more-data state.
        if (data.size < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // Allows the next refresh or load-more gesture.
        canRefresh = true
        canLoadMore = true
    }

    override fun showEmptyPage() {
        // An empty reply on a later page leaves the rows already shown and only stops the loading
        // indicators.
        if (page == 1) {
            // Any other type keeps whatever empty layout was set before.
            when (type) {
                "all" -> layout_status.setEmpty(R.layout.layout_empty)
                "search" -> layout_status.setEmpty(R.layout.layout_empty)
                "fav" -> layout_status.setEmpty(R.layout.layout_empty_fav_job)
                "apply" -> layout_status.setEmpty(R.layout.layout_empty_apply_job)
            }
            layout_status.showEmpty()
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canRefresh = true
        canLoadMore = true
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes lst, the same list the adapter displays.
        startActivity(DetailJobActivity::class.java, bundleOf("id" to lst[position].id))
    }
}
