/*
 * Shows a paged two-column staggered grid of Request.HomeData items, fetched through InfoPresenter
 * by the userId argument or, after queryInfoBySearch, by a search key. Page requests start from
 * onResume, pull-to-refresh, the refresh layout's load-more, or scrolling near the end. While a
 * request is in flight, canRefresh and canLoadMore block new ones; showInfos or showEmptyPage sets
 * them back. Page 1 replaces lst, and later pages append to it. Tapping a card opens
 * HomeDetailActivity, and tapping praise toggles a favourite through the presenter; isLoading
 * records which action is pending so onSuccess can update lst and the visible cell.
 */
package com.velvabex.alphalink.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.teltenor.common.presenter.fragment.AppMvpFragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.InfoPresenter
import com.velvabex.alphalink.presenter.view.InfoView
import com.velvabex.alphalink.ui.activity.HomeDetailActivity
import com.velvabex.alphalink.ui.activity.LoginActivity
import com.velvabex.alphalink.ui.adapter.InfoAdapter
import com.velvabex.alphalink.ui.view.SpaceItemDecoration
import com.velvabex.alphalink.utlis.isLogined
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.fragment_info.*

import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.support.v4.toast

/**
 * Acts both as the presenter's InfoView callback target and as the adapter's child-click listener.
 */
class InfosFragment : AppMvpFragment<InfoPresenter>(), InfoView, BaseQuickAdapter.OnItemChildClickListener {

    private lateinit var adapter : InfoAdapter
    /**
     * 0 means no favourite request is pending, 1 means a cancel is in flight and 2 means an add is
     * in flight. onSuccess reads it to pick the update, and onSuccess and onFail reset it to 0.
     */
    private var isLoading = 0

    /**
     * Row index of the pending favourite request, set just before the presenter call and read back
     * in onSuccess.
     */
    var pos = 0

    private var userId: String? = null

    /**
     * Page number sent to the presenter, starting at 1. It is reset to 1 on resume, refresh and a
     * new search, and incremented on each load more.
     */
    var page = 1

    companion object {
        /**
         * Stores userId under "userId" in the arguments; initView reads it back, and every
         * non-search query uses it with a non-null assertion.
         */
        fun getInstance(userId: String) : InfosFragment {
            val newInstance = InfosFragment()
            val args = Bundle()
            args.putString("userId",userId)
            newInstance.arguments = args
            return newInstance
        }
    }
    private var layoutManager: StaggeredGridLayoutManager? = null

    /**
     * Backing list handed to InfoAdapter and mutated in place, so the adapter shows the changes
     * after each notify call.
     */
    var lst = ArrayList<Request.HomeData>()
    private var canLoadMore = true
    var canRefresh = true
    /**
     * Holds "all" or "search"; only "search" makes the queries use keyString instead of userId.
     */
    var type = "all"
    var keyString = ""

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Taps are ignored while a page request is in flight, because lst may be cleared or grown
        // when that page arrives.
        if(canLoadMore && canRefresh){
            when(view!!.id){
                R.id.rlayout ->{
                    startActivity(HomeDetailActivity::class.java, bundleOf("id" to lst[position].id.toString()))
                }
                R.id.praise->{
                    if(isLogined()){
                        // Only one favourite request runs at a time; further taps are dropped
                        // until onSuccess or onFail resets isLoading.
                        if(isLoading == 0){
                            pos = position
                            // A fav_status of "yes" means the item is already favourited, so the
                            // tap cancels; any other value adds a favourite.
                            if(lst[position].fav_status =="yes"){
                                isLoading = 1
                                mPresenter.cancelFav(lst[position].id.toString(),position)
                            }else{
                                isLoading = 2
                                mPresenter.doFav(lst[position].id.toString(),position)
                            }
                        }
                    }else{
                        startActivity(Intent(context, LoginActivity::class.java))
                    }
                }
            }
        }

    }

    override fun initData() {

    }

    override fun injectComponent() {
        DaggerMainComponent.builder().mainModule(MainModule())
            .activityComponent(activityComponent).build().inject(this)
        // The view is attached here, before onResume issues the first query, so the presenter's
        // callbacks have a target.
        mPresenter.setMView(this)
    }

    override fun getFragmentId(): Int {
        return R.layout.fragment_info
    }

    override fun mActivity(): Activity {
       return activity as Activity
    }

    /**
     * Reloads the first page every time the fragment resumes. Outside search mode it needs
     * userId, so the fragment must be created through getInstance.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        if(type == "search"){
            mPresenter.findInfoBySearch(keyString, page)
        }else{
            mPresenter.findInfoBySearch(userId!!, page)
        }
        canLoadMore = true
        canRefresh = true

    }

    /**
     * Sets the search state. A fragment already showing runs the query now; otherwise it runs on the
     * next onResume, refresh or load more.
     */
    fun queryInfoBySearch(key: String) {
        type = "search"
        page = 1
        keyString = key
        if (isResumed) mPresenter.findInfoBySearch(keyString, page)
    }

    /**
     * 成功  position 点赞位置
     */
    override fun onSuccess(position :Int) {
        // Example: a cell showing 5 with status "yes" sends cancelFav and sets isLoading to 1. On
        // success the count becomes 4 and the label shows 4, or shows the text 赞 once the count
        // reaches 0.
        when(isLoading){
            1 ->{
                lst[pos].fav_status = "no"
                lst[position].fav_count --
                rv_list.findViewHolderForAdapterPosition(position)?.let {
                    if(it is BaseViewHolder){
                         it.itemView.findViewById<TextView>(R.id.praise).isSelected = false
                        if(lst[pos].fav_count==0){
                            it.itemView.findViewById<TextView>(R.id.praise).text  = "赞"
                        }else{
                            it.itemView.findViewById<TextView>(R.id.praise).text = lst[pos].fav_count.toString()
                        }

                    }
                }
            }
            2->{
                lst[pos].fav_status = "yes"
                lst[position].fav_count ++
                rv_list.findViewHolderForAdapterPosition(pos)?.let {
                    if(it is BaseViewHolder){
                        it.itemView.findViewById<TextView>(R.id.praise).isSelected = true
                        it.itemView.findViewById<TextView>(R.id.praise).text = lst[pos].fav_count.toString()
                    }
                }
            }
        }
        // Runs whichever branch was taken, reopening the praise button for the next tap.
        isLoading=0
    }
    /**
     * 失败
     */
    override fun onFail(str: String) {
        isLoading=0
        // Only the pending favourite state is reset; the list and the cell stay as they were
        // before the tap.
        toast(str)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun initView() {
        arguments?.let {
            userId = it.getString("userId")
        }
        rv_list.setHasFixedSize(true)
        adapter = InfoAdapter(lst)
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // With gap handling off, the invalidateSpanAssignments call in the scroll listener is what
        // lets column assignments be recomputed on scroll state changes.
        layoutManager?.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        rv_list.addItemDecoration(SpaceItemDecoration(10))
        rv_list.layoutManager = layoutManager
        rv_list.adapter = adapter
        rv_list.itemAnimator = DefaultItemAnimator()
        adapter.setOnItemChildClickListener(this)
        refreshLayout.setEnableFooterFollowWhenNoMoreData(false)
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                if(canRefresh){
                    canRefresh = false
                    // A zero delay still posts the query to a later main-thread pass instead of
                    // running it inside the listener callback.
                    refreshLayout.layout.postDelayed({
                        page = 1
                        if(type == "search"){
                            mPresenter.findInfoBySearch(keyString, page)
                        }else{
                            mPresenter.findInfoBySearch(userId!!, page)
                        }
                    }, 0)
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Clearing the flag before posting stops repeated load-more callbacks from queuing
                // extra page increments.
                if(canLoadMore){
                    canLoadMore = false
                    refreshLayout.layout.postDelayed({
                        page++
                        if(type == "search"){
                            mPresenter.findInfoBySearch(keyString, page)
                        }else{
                            mPresenter.findInfoBySearch(userId!!, page)
                        }

                    }, 0)
                }

            }

        })

        rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                layoutManager!!.invalidateSpanAssignments();
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Returns one index per column, so with spanCount 2 this array has two entries.
                val lastVisibleItemPositions = layoutManager!!.findLastVisibleItemPositions(null)
                if (lastVisibleItemPositions != null && lastVisibleItemPositions!!.size > 0) {
                    for (i in lastVisibleItemPositions) {
                        // Example: with 20 items and 2 spans, a last-visible index of 18 or more
                        // triggers the next page, as does a list that can no longer scroll down.
                        // canLoadMore is cleared at once, so the other column's index does not
                        // request the same page again.
                        if ((i >= lst.size - layoutManager!!.spanCount || !rv_list.canScrollVertically(1))&& canLoadMore) {
                            canLoadMore = false
                            page++
                            if(type == "search"){
                                mPresenter.findInfoBySearch(keyString, page)
                            }else{
                                mPresenter.findInfoBySearch(userId!!, page)
                            }
                        }
                    }
                }
            }

        })
    }

    override fun showInfos(data: ArrayList<Request.HomeData>) {
        layout_status.showContent()
        // Page 1 results replace the list, so a refresh or a new search does not append to the
        // previous items.
        if(page == 1){
            lst.clear()
            adapter.notifyDataSetChanged()
        }
        lst.addAll(data)
        adapter.notifyDataSetChanged()
        // Fewer than 10 rows is treated as the last page. For example, 7 rows marks no more data,
        // while 10 rows leaves load-more enabled.
        if(data.size < 10){
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // Setting both flags back here ends the request guard set by refresh, load more or the
        // scroll trigger.
        canLoadMore = true
        canRefresh = true
    }

    /**
     * An empty result keeps the current list, shown in place of the loading state, and only stops
     * the spinners and re-enables paging.
     */
    override fun showEmptyPage() {
        layout_status.showContent()
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canLoadMore = true
        canRefresh = true
    }

}
