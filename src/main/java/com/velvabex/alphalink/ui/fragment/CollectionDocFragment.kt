/*
 * A fragment that shows the user's collected documents in a two-column grid, loaded one page at a
 * time, and lets each item's collect icon be switched on or off. onResume and the pull-to-refresh
 * and load-more listeners ask the presenter for a page. The presenter answers through
 * showCollectionDoc or showEmptyPage, which fill the shared list lst and turn the canRefresh and
 * canLoadMore gates back on. A collect click stores the row in pos and sets isLoading. The
 * matching success callback then reads pos to update that row's model and icon, and sets isLoading
 * back to 0.
 */
package com.velvabex.alphalink.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager

import cn.teltenor.common.presenter.fragment.AppMvpFragment
import cn.teltenor.common.utils.LogUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.CollectionDocPresenter
import com.velvabex.alphalink.presenter.view.CollectionDocView
import com.velvabex.alphalink.ui.activity.LoginActivity
import com.velvabex.alphalink.ui.activity.WebActivity
import com.velvabex.alphalink.ui.adapter.CollectionDocAdapter
import com.velvabex.alphalink.ui.view.SpaceItemDecoration
import com.kotlin.common.utils.AppPrefsUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.fragment_info.*

import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.find

class CollectionDocFragment : AppMvpFragment<CollectionDocPresenter>(),CollectionDocView, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Adapter position of the item whose collect request is in flight; the two success callbacks
     * read it to find the row to update.
     */
    var pos:Int=0
    var page: Int = 1    //页数
    //0 可以点击赞
    //1 取消赞中
    //2 点赞中
    private var isLoading:Int=0

    private lateinit var adapter: CollectionDocAdapter
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Each gate is cleared when a refresh or load-more starts and set again when the presenter
     * reports data or emptiness, or on resume, so repeated pulls while a request is pending are
     * ignored.
     */
    var canRefresh=true
    var canLoadMore=true

    /**
     * Backing list handed to the adapter, so changing it and calling notifyDataSetChanged redraws
     * the grid.
     */
    var lst: ArrayList<Request.DocumentColModel> = ArrayList()

    override fun getFragmentId(): Int = R.layout.fragment_info

    override fun initData() {
    }

    override fun toLogin() {
        startActivity(Intent(context, LoginActivity::class.java))
    }

    override fun cancelCollectionDocumentSuccess() {
        isLoading=0
        // getOrNull skips the model update if pos no longer exists, for example after a refresh
        // cleared the list.
        lst.getOrNull(pos)?.col_status="no"
        // The holder is null when the row is not currently laid out; then only the model's
        // col_status changes.
        var view = rv_list.findViewHolderForAdapterPosition(pos)
        if (view != null && view is BaseViewHolder) {
            view.itemView.find<ImageView>(R.id.collection).isSelected=false
        }
    }

    override fun collectionDocumentSuccess() {
        isLoading=0
        lst.getOrNull(pos)?.col_status="yes"
        var view = rv_list.findViewHolderForAdapterPosition(pos)
        if (view != null && view is BaseViewHolder) {
            view.itemView.find<ImageView>(R.id.collection).isSelected=true
        }
    }

    override fun showCollectionDoc(data: ArrayList<Request.DocumentColModel>) {

        layout_status.showContent()
        LogUtils.e("demo test", "列表数据")

        // Page 1 replaces the list and later pages append to it.
        if (page == 1) {
            lst.clear()
        }

        lst.addAll(data)

        adapter.notifyDataSetChanged()
        // A page with fewer than 10 items is treated as the last one. For example, page 3
        // returning 7 items switches the footer to its no-more-data state.
        if (data.size < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canLoadMore=true
        canRefresh=true
    }

    /**
     * The empty view only replaces a first page. On a later page this only stops the spinners and
     * keeps the items already shown.
     */
    override fun showEmptyPage() {
        if (page == 1) {
            layout_status.showEmpty()
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canLoadMore=true
        canRefresh=true
    }

    override fun injectComponent() {
        DaggerMainComponent.builder()
                .activityComponent(activityComponent)
                .mainModule(MainModule())
                .build()
                .inject(this)
        // The presenter is injected by the line above, so setMView must come after inject.
        mPresenter.setMView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun initView() {

        layout_status.setEmpty(R.layout.layout_empty_collection)

        layout_status.showLoading()

        adapter = CollectionDocAdapter(lst)
        layoutManager = GridLayoutManager(activity, 2)
        rv_list.addItemDecoration(SpaceItemDecoration(10))
        rv_list.layoutManager = layoutManager
        rv_list.adapter = adapter
        rv_list.itemAnimator = DefaultItemAnimator()
        adapter.onItemChildClickListener = this

        refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        refreshLayout.setEnableAutoLoadMore(true)

        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {

                if (canRefresh) {
                    canRefresh = false
                    // A delay of 0 defers the work to a later pass of the message loop, after the
                    // listener returns.
                    refreshLayout.layout.postDelayed({
                        page = 1
                        // The grid is emptied right away, so old items are not shown while page 1
                        // loads.
                        lst.clear()
                        adapter.notifyDataSetChanged()
                        mPresenter.findCollectionDoc(page)
                    }, 0)
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (canLoadMore) {
                    canLoadMore = false
                    refreshLayout.layout.postDelayed({

                        // The page is bumped before the request, so showCollectionDoc sees a page
                        // above 1 and appends.
                        page++
                        mPresenter.findCollectionDoc(page)

                    }, 0)
                }
            }

        })
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        // The !! throws if the click arrives with a null view.
        when (view!!.id) {
            R.id.tv_title -> {
                startActivity(WebActivity::class.java, bundleOf(
                        "url" to "/essays-details/",
                        "title" to lst[position].college_name.name_cn,
                        "useNav" to "yes",
                        "id" to lst[position].id,
                        "tail" to "",
                        "showLodind" to "yes"))
            }
            R.id.collection -> {
                // ignore clicks while a request is in progress
                if (isLoading == 0) {
                    pos=position
                    // A col_status of "yes" means the item is already collected, so the click
                    // cancels it; any other value collects it.
                    if (lst[position].col_status == "yes") {
                        isLoading=1
                        mPresenter.cancelCollectionDocument(lst[position].id)
                    } else {
                        isLoading=2
                        mPresenter.collectionDocument(lst[position].id)
                    }
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // With an empty stored user id no request is made and the empty page is shown.
        if ("" == AppPrefsUtils.getString("sp_user_id")) {
            showEmptyPage()
        } else {
            // Every resume reloads from page 1, so changes made elsewhere appear on return.
            page=1
            mPresenter.findCollectionDoc(page)
        }
        canLoadMore=true
        canRefresh=true

    }

    /**
     * The cast throws when the fragment has no activity, for example before it is attached.
     */
    override fun mActivity(): Activity = activity as Activity
}
