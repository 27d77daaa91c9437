/*
 * Shows the signed-in user's posts in a two-column staggered grid and lets the user like, unlike
 * or delete an item. Pull-to-refresh, the footer's load-more and a scroll listener all call
 * findHomeDataByUser with page. Results come back through showHomeData or showEmptyPage, which set
 * canLoadMore and canRefresh back to true so the next request can start. Item actions store a code
 * in isLoading and the index in pos before calling the presenter; onSuccess reads that code to
 * decide how to change lst, and onSuccess or onFail resets it to 0.
 */
package com.velvabex.alphalink.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.teltenor.common.presenter.fragment.AppMvpFragment
import cn.teltenor.common.utils.LogUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.DynamicPresenter
import com.velvabex.alphalink.presenter.view.DynamicView
import com.velvabex.alphalink.ui.activity.HomeDetailActivity
import com.velvabex.alphalink.ui.activity.LoginActivity
import com.velvabex.alphalink.ui.view.BaseDialog
import com.velvabex.alphalink.ui.view.SpaceItemDecoration
import com.kotlin.common.utils.AppPrefsUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.fragment_dynamic.*

import org.jetbrains.anko.bundleOf

/**
 * Acts as the presenter's DynamicView and as the adapter's child-click listener, registered
 * through setOnItemChildClickListener(this).
 */
class DynamicFragment : AppMvpFragment<DynamicPresenter>(), DynamicView, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * 当前执行的请求：1 取消喜欢，2 喜欢，3 删除，0 空闲
     */
    var isLoading = 0
    /**
     * Created once in initView and reused for every delete confirmation.
     */
    lateinit var dialog_del: BaseDialog
    /**
     * 当前操作的item位置
     */
    var pos = 0
    /**
     * Built from lst and spanSize; the code changes lst and then calls a notify method on this
     * adapter.
     */
    private lateinit var adapter: DynamicAdapter
    private lateinit var layoutManager: StaggeredGridLayoutManager
    private val spanCount = 2
    /**
     * Passed to both the adapter and SpaceItemDecoration.
     */
    private val spanSize = 10
    /**
     * 当前页数
     */
    var page = 1
    /**
     * 数据集合
     */
    var lst: java.util.ArrayList<Request.HomeData> = ArrayList()

    /**
     * 是否可以删除
     */
    var isDeleteAble = true
    /**
     * 是否可以加载更多
     */
    var canLoadMore = true

    /**
     * mPresenter must be injected before setMView is called on it.
     */
    override fun injectComponent() {
        //注入依赖
        DaggerMainComponent.builder().activityComponent(activityComponent).mainModule(MainModule()).build().inject(this)
        //绑定View
        mPresenter.setMView(this)
    }

    override fun getFragmentId(): Int = R.layout.fragment_dynamic

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs here because the synthetic view references only resolve once the view
        // exists.
        initView()
    }

    override fun initView() {
        dialog_del = BaseDialog(activity)
        rv_list.setHasFixedSize(true)
        adapter = DynamicAdapter(lst, spanSize)
        layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)

        //不处理item间隙
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        //设置item间距
        rv_list.addItemDecoration(SpaceItemDecoration(spanSize))
        rv_list.layoutManager = layoutManager
        rv_list.adapter = adapter
        rv_list.itemAnimator = DefaultItemAnimator()
        adapter.setOnItemChildClickListener(this)

        // The empty layout stays until showHomeData switches to content.
        layout_status.setEmpty(R.layout.layout_empty_dynamic)

        layout_status.showEmpty()

        refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        page = 1
        refreshLayout.setEnableAutoLoadMore(true)

        /**
         * 刷新和加载
         */
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // canLoadMore is a gate that is cleared here and restored only by showHomeData or
                // showEmptyPage, so a second page request cannot start while one is pending.
                if (canLoadMore) {
                    canLoadMore = false
                    // A zero delay defers the page increment and request to a later pass of the
                    // layout's message queue.
                    refreshLayout.layout.postDelayed({
                        page++
                        mPresenter.findHomeDataByUser(AppPrefsUtils.getString("sp_user_id"), page)
                    }, 0)
                }

            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (canRefresh) {
                    canRefresh = false
                    refreshLayout.layout.postDelayed({
                        page = 1
                        // The list is emptied before the request, so it stays blank until page 1
                        // arrives.
                        lst.clear()
                        adapter.notifyDataSetChanged()
                        mPresenter.findHomeDataByUser(AppPrefsUtils.getString("sp_user_id"), page)
                    }, 0)
                }
            }
        })


        //滚动到底部附近时加载下一页
        rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Span assignments are recomputed on every scroll-state change because gap
                // handling is turned off.
                layoutManager.invalidateSpanAssignments()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //最后一个显示的item的位置
                val positions = layoutManager.findLastVisibleItemPositions(null)
                if (positions != null && positions.isNotEmpty()) {
                    positions.let {
                        for (position in it) {
                            // Example: with 20 items and 2 spans, a span whose last visible
                            // position is 18 or more, or a list that cannot scroll further down,
                            // fires the request. Clearing canLoadMore inside the loop limits it to
                            // one request per callback.
                            if ((position >= (lst.size - layoutManager.spanCount) || !rv_list.canScrollVertically(1)) && canLoadMore) {
                                canLoadMore = false
                                page++
                                mPresenter.findHomeDataByUser(AppPrefsUtils.getString("sp_user_id"), page)
                            }
                        }
                    }
                }
            }
        })
    }

    override fun initData() {
        // Loads the first page without clearing lst; showHomeData replaces the list when page is
        // 1.
        toRefresh()
    }

    /**
     * 是否可以刷新
     */
    var canRefresh = true

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Taps are ignored while a list request is pending, so position still matches the list the
        // user sees.
        if (canLoadMore && canRefresh) {
            when (view!!.id) {
                R.id.item_iv_thumb -> {
                    startActivity(HomeDetailActivity::class.java, bundleOf("id" to lst[position].id.toString()))
                }
                //喜欢
                R.id.fav -> {
                    // Only one like or delete request runs at a time. Code 1 means unlike
                    // (fav_status "yes") and code 2 means like.
                    if (isLoading == 0) {
                        pos = position
                        if (lst[position].fav_status == "yes") {
                            isLoading = 1
                            mPresenter.cancelFav(lst?.get(position)?.id.toString(), position)
                        } else {
                            isLoading = 2
                            mPresenter.doFav(lst?.get(position)?.id.toString(), position)
                        }
                    }
                }
                R.id.item_tv_delete -> {
                    // 删除
                    dialog_del.contentView(R.layout.dialog_del)
                            .layoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                            .gravity(Gravity.BOTTOM)
                            .animType(BaseDialog.AnimInType.BOTTOM)
                            .canceledOnTouchOutside(true)
                            .show()
                    // Each time the dialog is shown, these listeners are set again, so they
                    // capture the position tapped most recently.
                    dialog_del.findViewById<TextView>(R.id.tv_del)
                            .setOnClickListener {
                                dialog_del.dismiss()
                                // A background thread sets the flag back to true after 250 ms, so
                                // repeated taps within that window are dropped. The flag cycles
                                // even when a pending request stops the delete.
                                if (isDeleteAble) {
                                    // 在dialog消失0.25s后再将变量设为true
                                    isDeleteAble = false
                                    if (isLoading == 0) {
                                        isLoading = 3
                                        pos = position
                                        mPresenter.delHomeData(lst?.get(position)?.id.toString(), position)
                                    }
                                    Thread(Runnable {
                                        try {
                                            Thread.sleep(250)
                                        } catch (e: InterruptedException) {
                                            e.printStackTrace()
                                        }
                                        isDeleteAble = true
                                    }).start()
                                }
                            }
                    dialog_del.findViewById<TextView>(R.id.cancel)
                            .setOnClickListener {
                                dialog_del.dismiss()
                            }
                }
            }
        }
    }

    /**
     * 填充数据
     */
    override fun showHomeData(data: java.util.ArrayList<Request.HomeData>) {
        // Switches to the content layout even when data is empty.
        layout_status.showContent()
        LogUtils.e("dev test", "列表数据")

        // Page 1 replaces the list instead of appending to it.
        if (page == 1) {
            lst.clear()
            adapter.notifyDataSetChanged()
        }
        lst?.addAll(data)
        adapter.notifyDataSetChanged()

        // A page with fewer than 10 items is treated as the last one. For example, 7 items makes
        // the footer show no more data.
        if (data.size < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canLoadMore = true
        canRefresh = true
    }

    /**
     * 空布局
     */
    override fun showEmptyPage() {
        // Only a first page with no data shows the empty layout; later pages keep the items
        // already loaded.
        if (page == 1) {
            layout_status.showEmpty()
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canLoadMore = true
        canRefresh = true
    }

    override fun onSuccess(position: Int) {
        // A result whose position falls outside the current list is dropped, and the action slot
        // is freed.
        if (position !in lst.indices) { isLoading = 0; return }
        when (isLoading) {
            1 -> {
                // Both pos and position hold the tapped index set at click time. For example, a
                // fav_count of 5 becomes 4.
                lst?.get(pos)?.fav_status = "no"
                lst?.get(position)?.fav_count = lst?.get(position)?.fav_count!! - 1
                adapter.notifyItemChanged(pos)
            }
            2 -> {
                lst?.get(pos)?.fav_status = "yes"
                lst?.get(position)?.fav_count = lst?.get(position)?.fav_count!! + 1
                adapter.notifyItemChanged(pos)
            }
            3 -> {
                // After removal, the range change rebinds the following items so their stored
                // positions shift down by one.
                lst.remove(lst[position])
                adapter.notifyItemRemoved(position)
                adapter.notifyItemRangeChanged(position, lst!!.size)
                // Deleting the last item shows the empty layout again.
                if (lst!!.size == 0) {
                    layout_status.showEmpty()
                }
            }
        }
        isLoading = 0
    }

    override fun mActivity(): Activity {
        return activity as Activity
    }

    override fun toLogin() {

        // Opens LoginActivity when the presenter asks for a login.
        startActivity(Intent(context, LoginActivity::class.java))
    }

    override fun onFail(str: String) {
        // A failure frees the action slot but leaves canLoadMore and canRefresh unchanged.
        isLoading = 0
        Toast.makeText(requireActivity(), str, Toast.LENGTH_SHORT).show()
    }

    fun toRefresh() {
        page = 1
        mPresenter.findHomeDataByUser(AppPrefsUtils.getString("sp_user_id"), page)
    }

}
