/*
 * Shows a paged, pull-to-refresh list of company entries, fetched from the presenter either by a
 * list type taken from the fragment arguments or by a search keyword. The fields page, type and
 * keyString decide which request is sent. onResume, refresh and load-more all use the same branch
 * on type == "search". Results come back through showInfos or showEmptyPage, which fill lst (the
 * list the adapter shows), close the refresh layout's spinners and reopen the canRefresh and
 * canLoadMore gates. Tapping an item child opens the detail screen for that entry.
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
import com.velvabex.alphalink.presenter.CompanyPresenter
import com.velvabex.alphalink.presenter.view.FragmentCompanyView
import com.velvabex.alphalink.ui.activity.DetailCompanyActivity
import com.velvabex.alphalink.ui.adapter.CompanyAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.fragment_list_top10.*

import org.jetbrains.anko.bundleOf

class CompanyFragment : AppMvpFragment<CompanyPresenter>(), FragmentCompanyView, BaseQuickAdapter.OnItemChildClickListener {
    var adapter: CompanyAdapter? = null
    /**
     * Search keyword, read only when type is "search"; queryCompanyBySearch sets it.
     */
    var keyString = ""
    //是否可以加载更多数据(防止频繁加载)
    private var canLoadMore = true
    //是否可以刷新数据，防止用户频繁刷新
    var canRefresh = true
    /**
     * One-based page number sent to the presenter: resume, refresh and a new search reset it to 1,
     * and load-more increments it; showInfos replaces lst rather than appending when it is 1.
     */
    var page = 1
    // 本页面加载过的数据
    var lst: ArrayList<Request.CompanyData> = ArrayList()
    //主页面 还是 个人主页 还是我的收藏页面
    var type = "all"

    override fun injectComponent() {
        DaggerMainComponent.builder()
                .activityComponent(activityComponent)
                .mainModule(MainModule())
                .build()
                .inject(this)
        // The presenter reports back through mView, so this must be set after injection has
        // supplied mPresenter and before any request is sent.
        mPresenter.mView = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun mActivity(): Activity {
        return getActivity() as Activity
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads from page 1, so after queryCompanyBySearch the next resume
        // loads page 1 of the search.
        page = 1
        if(type == "search"){
            mPresenter.findCompanyBySearch(keyString,page.toString())
        }
        else{
            mPresenter.findCompany(type,page)
        }
    }

    /**
     * Stores the search state. A fragment already showing sends the request now; otherwise onResume
     * or a refresh sends it.
     */
    fun queryCompanyBySearch(key: String){
        page = 1
        keyString = key
        type = "search";
        if (isResumed) mPresenter.findCompanyBySearch(keyString, page.toString())
    }

    override fun getFragmentId(): Int {
        return R.layout.fragment_list_top10
    }


    companion object {
        /**
         * The type is stored in the arguments and copied into the type field by initView.
         */
        fun getInstance(type: String): CompanyFragment = CompanyFragment().apply {
            arguments = Bundle().apply {
                putString("type", type)
            }
        }
    }

    override fun initView() {
        // The string template turns a missing "type" entry into the text "null", which then goes
        // to findCompany as the type.
        arguments?.let { type = "${it.getString("type")}" }
        // The adapter wraps lst itself, so changes to lst followed by notifyDataSetChanged are
        // what update the screen.
        adapter = CompanyAdapter(lst)
        rv_list.layoutManager = LinearLayoutManager(getActivity())
        rv_list.adapter = adapter
        adapter!!.onItemChildClickListener = this

        //列表底部拉到底也会跟着滚动（默认只是加载到列表底部就不动了）
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        page = 1
        //自动加载更多数据
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The gate is cleared here and set back only in showInfos or showEmptyPage, so a
                // second pull before the answer arrives sends no request.
                if (canRefresh) {
                    canRefresh = false
                    refreshLayout.layout.postDelayed(Runnable {
                        page = 1
                        // Rows are cleared before the request, so the old list disappears at once
                        // instead of when the answer arrives.
                        lst.clear()
                        adapter!!.notifyDataSetChanged()
                        if(type == "search"){
                            mPresenter.findCompanyBySearch(keyString,page.toString())
                        }
                        else{
                            mPresenter.findCompany(type,page)
                        }
                    }, 0)
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (canLoadMore) {
                    canLoadMore = false
                    refreshLayout.layout.postDelayed(Runnable {
                        // The page is advanced before the request: after page 2 has loaded,
                        // load-more asks for page 3.
                        page++
                        if(type == "search"){
                            mPresenter.findCompanyBySearch(keyString,page.toString())
                        }
                        else{
                            mPresenter.findCompany(type,page)
                        }
                    }, 0)
                }
            }
        })
    }

    override fun showInfos(data: ArrayList<Request.CompanyData>) {
        layout_status.showContent()
        LogUtils.e("saber test","Company列表数据")
        if(page==1){
            lst.clear()
        }
        lst.addAll(data)
        adapter!!.notifyDataSetChanged()
        //完成刷新
        if (data?.size!! < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // Reopening both gates here is what lets the next refresh or load-more gesture send a
        // request.
        canRefresh = true
        canLoadMore = true
    }

    override fun showEmptyPage() {

        //emptyView
        if (page == 1){
            // Types other than these three keep whatever empty layout was set before.
            when(type){
                "search" -> layout_status.setEmpty(R.layout.layout_empty)
                "all" -> layout_status.setEmpty(R.layout.layout_empty)
                "fav" -> layout_status.setEmpty(R.layout.layout_empty_fav_company)
            }
            layout_status.showEmpty()
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canRefresh = true
        canLoadMore = true
    }

    override fun initData() {
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The position indexes lst, the same list the adapter displays, and its id is passed to
        // the detail screen under "id".
        startActivity(DetailCompanyActivity::class.java, bundleOf("id" to lst[position].id))
    }
}
