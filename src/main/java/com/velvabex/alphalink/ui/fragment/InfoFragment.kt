/*
 * Shows a paged, two-column staggered list of Request.HomeData items that InfoPresenter loads by a
 * type string ("collection", "search", "edu", "home", "user" or "topic") and an id. A query
 * method, a pull-to-refresh or onResume sets page to 1 and calls findInfo. The presenter answers
 * through showInfos or showEmptyPage, which fill lst and set canRefresh and canLoadMore back to
 * true. The next page is requested by the refresh layout's footer and, for some types, by a scroll
 * listener; both increment page first. Favourite taps call doFav or cancelFav, and isLoading
 * records which one is pending so onSuccess can update that row.
 */
package com.velvabex.alphalink.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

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
import com.velvabex.alphalink.utlis.AppConstant
import com.velvabex.alphalink.utlis.isLogined
import com.kotlin.common.utils.AppPrefsUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.fragment_info.*

import org.jetbrains.anko.bundleOf

class InfoFragment : AppMvpFragment<InfoPresenter>(), InfoView,
    BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Second key passed to findInfo: a user id, a topic or the search text, depending on type.
     */
    private var userId: String? = null
    var page: Int = 1
    /**
     * 0 when no favourite request is pending, 1 while cancelFav runs and 2 while doFav runs;
     * onSuccess reads it to choose the update.
     */
    private var isLoading = 0
    /**
     * Row position captured when the favourite button is tapped, before the request is sent.
     */
    var pos = 0
    /**
     * Read from the stored "sp_user_id" preference by the query methods; it stays null until one
     * of them runs.
     */
    private var relativedId: String? = null

    private lateinit var adapter: InfoAdapter
    /**
     * InfoAdapter is built on this same list, so every change here must be followed by
     * notifyDataSetChanged.
     */
    var lst = arrayListOf<Request.HomeData>()
    private var type = ""
    /**
     * Set to false when a load starts and back to true by showInfos, showEmptyPage and onResume;
     * while either flag is false, further loads and item taps are ignored.
     */
    private var canLoadMore = true
    var canRefresh = true

    private var layoutManager: StaggeredGridLayoutManager? = null

    override fun toLogin() {
        startActivity(Intent(context, LoginActivity::class.java))
    }

    /**
     * Starts a fresh "user" query at page 1; the three query methods differ only in the type they
     * set.
     */
    fun queryInfoList(userid: String) {
        type = "user"
        relativedId = AppPrefsUtils.getString("sp_user_id")
        this.userId = userid
        page = 1
        mPresenter.findInfo(type, this.userId, relativedId, page)
    }

    fun queryInfoByEdu(userid: String) {
        type = "edu"
        relativedId = AppPrefsUtils.getString("sp_user_id")
        this.userId = userid
        page = 1
        mPresenter.findInfo(type, this.userId, relativedId, page)
    }

    fun queryInfoByTopic(topic: String) {
        type = "topic"
        relativedId = AppPrefsUtils.getString("sp_user_id")
        // The topic text travels in userId, which is the slot findInfo takes as its second
        // argument.
        this.userId = topic
        page = 1
        mPresenter.findInfo(type, this.userId, relativedId, page)
    }

    override fun showInfos(data: ArrayList<Request.HomeData>) {
        layout_status.showContent()
        // A first page replaces the current rows instead of being appended to them.
        if (page == 1) {
            lst.clear()
            adapter.notifyDataSetChanged()
        }
        lst.addAll(data)
        adapter.notifyDataSetChanged()

        // A page with fewer than 10 items is taken as the last one: 7 items turns off the footer's
        // load-more, while 10 items leaves it on.
        if (data.size < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }

        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canLoadMore = true
        canRefresh = true
    }


    override fun showEmptyPage() {
        // An empty later page keeps the rows already shown; only an empty first page switches to
        // the empty layout.
        if (page == 1) {
            layout_status.showEmpty()
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canLoadMore = true
        canRefresh = true
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Taps are dropped while a refresh or a load-more is pending.
        if (!canLoadMore || !canRefresh) return
        when (view!!.id) {
            R.id.praise -> run {
                if (isLogined()) {
                    // Only one favourite request runs at a time; a second tap before onSuccess or
                    // onFail is ignored.
                    if (isLoading == 0) {
                        pos = position
                        // A status of "yes" means the item is already favourited, so the tap
                        // cancels it.
                        if (lst[position].fav_status == "yes") {
                            isLoading = 1
                            mPresenter.cancelFav(lst[position].id.toString(), position)
                        } else {
                            isLoading = 2
                            mPresenter.doFav(lst[position].id.toString(), position)
                        }
                    }
                } else {
                    startActivity(Intent(context, LoginActivity::class.java))
                }
            }
            R.id.rlayout -> startActivity(
                HomeDetailActivity::class.java,
                bundleOf("id" to "${lst[position].id}")
            )
        }
    }

    override fun onSuccess(position: Int) {
        // A refresh clears lst, so it can shrink before the reply arrives; an index out of range
        // only releases the lock.
        if (pos !in lst.indices || position !in lst.indices) {
            isLoading = 0
            return
        }
        when (isLoading) {
            1 -> {
                lst[pos].fav_status = "no"
                lst[position].fav_count--
                val holder = rv_list.findViewHolderForAdapterPosition(position)
                if (holder != null && holder is BaseViewHolder) {
                    holder.itemView.findViewById<TextView>(R.id.praise).isSelected = false
                    // At zero favourites the label shows the text "赞" instead of a number, for
                    // example after cancelling a count of 1.
                    if (lst[pos].fav_count == 0)
                        holder.itemView.findViewById<TextView>(R.id.praise).text = "赞"
                    else
                        holder.itemView.findViewById<TextView>(R.id.praise).text = lst[pos].fav_count.toString()
                }
            }
            2 -> {
                lst[pos].fav_status = "yes"
                lst[position].fav_count++
                val holder = rv_list.findViewHolderForAdapterPosition(pos)
                if (holder != null && holder is BaseViewHolder) {
                    holder.itemView.findViewById<TextView>(R.id.praise).isSelected = true
                    holder.itemView.findViewById<TextView>(R.id.praise).text = lst[pos].fav_count.toString()
                }
            }
        }
        // Cleared after either branch so the next tap is accepted.
        isLoading = 0
    }

    /**
     * Only the favourite lock is released here; the refresh and load-more flags are left as they
     * are.
     */
    override fun onFail(str: String) {
        isLoading = 0
        Toast.makeText(requireActivity(), str, Toast.LENGTH_SHORT).show()
    }

    override fun mActivity(): Activity {
        // The !! throws if the fragment is not attached to an activity.
        return activity!!
    }

    override fun getFragmentId(): Int {
        return R.layout.fragment_info
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun initView() {
        arguments?.run {
            // toString() turns a missing "type" key into the text "null", which matches no case
            // below.
            type = getString("type").toString()
            when (type) {
                "collection" -> {
                    // Of all the types, only "collection" takes userId from the arguments here.
                    userId = getString("userId")
                    layout_status.setEmpty(R.layout.layout_empty_collection)
                }
                "search" -> {
                    layout_status.setEmpty(R.layout.layout_empty_search)
                }
                "edu", "home", "user", "topic" -> {
                    layout_status.setEmpty(R.layout.layout_empty_dynamic)
                }
                else -> {}
            }
        }

        layout_status.showLoading()

        rv_list.setHasFixedSize(true)
        adapter = InfoAdapter(lst)
        // Two vertical columns; with GAP_HANDLING_NONE the manager never moves items between spans
        // itself, so the scroll listener calls invalidateSpanAssignments.
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager!!.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        rv_list.addItemDecoration(SpaceItemDecoration(10))
        rv_list.layoutManager = layoutManager
        rv_list.adapter = adapter
        rv_list.itemAnimator = DefaultItemAnimator()

        adapter.setOnItemChildClickListener(this)

        refreshLayout.setEnableFooterFollowWhenNoMoreData(false)
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                if (canRefresh) {
                    canRefresh = false
                    // A delay of 0 runs the reload on a later turn of the message loop, not inside
                    // the listener callback.
                    refreshlayout.layout.postDelayed({
                        page = 1
                        lst.clear()
                        adapter.notifyDataSetChanged()
                        mPresenter.findInfo(type, userId, relativedId, page)
                    }, 0)
                }
            }

            override fun onLoadMore(refreshlayout: RefreshLayout) {
                if (canLoadMore) {
                    canLoadMore = false
                    refreshlayout.layout.postDelayed({
                        // page is advanced before the request is sent.
                        page++
                        mPresenter.findInfo(type, userId, relativedId, page)
                    }, 0)
                }
            }
        })

        rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                layoutManager!!.invalidateSpanAssignments()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // For these types the list also pages itself while scrolling; "home" and
                // "collection" rely on the footer alone.
                if (type == "search" || type == "user" || type == "edu" || type == "topic") {
                    //最后一个可见的ITEM接近列表末尾或无法继续下滑时加载下一页
                    val positions = layoutManager!!.findLastVisibleItemPositions(null)
                    if (positions != null && positions.size > 0) {
                        for (position in positions) {
                            // With 20 items and 2 spans, a last visible position of 18 or 19
                            // triggers a load, as does reaching the bottom; clearing canLoadMore
                            // inside the loop allows at most one request per scroll event.
                            if ((position >= lst.size - layoutManager!!.spanCount || !rv_list.canScrollVertically(
                                    1
                                ))
                                && canLoadMore
                            ) {
                                canLoadMore = false
                                page++
                                mPresenter.findInfo(type, userId, relativedId, page)
                            }
                        }
                    }

                }
            }
        })
    }

    override fun initData() {
    }

    override fun injectComponent() {
        DaggerMainComponent.builder()
            .activityComponent(activityComponent)
            .mainModule(MainModule())
            .build()
            .inject(this)
        // The presenter reports back through mView, so it must be set after injection and before
        // the first findInfo.
        mPresenter.mView = this
    }

    override fun onResume() {
        super.onResume()
        // The empty layouts chosen here replace the ones set in initView; "edu", "user" and
        // "topic" get different layouts than at creation.
        when (type) {
            "collection" -> layout_status.setEmpty(R.layout.layout_empty_collection)
            "search" -> layout_status.setEmpty(R.layout.layout_empty_search)
            "edu" -> layout_status.setEmpty(R.layout.layout_empty_info)
            "home" -> layout_status.setEmpty(R.layout.layout_empty_dynamic)
            "user" -> layout_status.setEmpty(R.layout.layout_empty_create)
            "topic" -> layout_status.setEmpty(R.layout.layout_empty_info)
        }

        // A collection reloads on every resume with the stored user id, or shows the empty page
        // when no user is logged in.
        if (type == "collection") {
            if (isLogined()) {
                page = 1
                userId = AppPrefsUtils.getString("sp_user_id")
                mPresenter.findInfo(type, userId, relativedId, page)
            } else {
                showEmptyPage()
            }
        } else if (type == "search") {
            page = 1
            // A search reloads with the current AppConstant.searchName each time the fragment
            // resumes.
            userId = AppConstant.searchName
            mPresenter.findInfo(type, userId, relativedId, page)
        } else if (type == "topic") {

        }

        // Re-enables paging and refresh, even if a request started before the pause has not
        // answered.
        canLoadMore = true
        canRefresh = true
    }

    companion object {
        /**
         * Packs type and userId into the arguments, which initView reads.
         */
        fun getInstance(type: String, userId: String) = InfoFragment().apply {
            arguments = Bundle().apply {
                putString("type", type)
                putString("userId", userId)
            }
        }

    }
}
