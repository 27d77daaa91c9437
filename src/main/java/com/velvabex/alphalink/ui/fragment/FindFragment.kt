/*
 * Drives a two-column staggered feed topped by head data, with pull-to-refresh, paging and
 * like/unlike on rows. Control starts in initData: its findHomeHead call returns through
 * showHomeHead, which builds the adapter over lst and asks for the first page. That page arrives
 * in showHomeData or showEmptyPage. The refresh listener, the scroll listener and those callbacks
 * share page, lst and the canRefresh/canLoadMore gates; each request closes a gate, and only a
 * data or empty callback, or onResume, opens it again. Like requests record their kind in favOps
 * so that onSuccess can update the matching row.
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
import cn.teltenor.common.utils.CommonUtils
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request.HomeBean
import com.velvabex.alphalink.data.protocol.Request.HomeData
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.FragmentFindPresenter
import com.velvabex.alphalink.presenter.view.FragmentFindView
import com.velvabex.alphalink.ui.activity.HomeDetailActivity
import com.velvabex.alphalink.ui.activity.LoginActivity
import com.velvabex.alphalink.ui.activity.MainActivity
import com.velvabex.alphalink.ui.activity.SchoolFriendActivity
import com.velvabex.alphalink.ui.activity.SearchMainActivity
import com.velvabex.alphalink.ui.activity.ToolActivity
import com.velvabex.alphalink.ui.activity.WebActivity
import com.velvabex.alphalink.ui.adapter.FindAdapter
import com.velvabex.alphalink.ui.view.SpaceItemDecoration
import com.velvabex.alphalink.utlis.FindClickListener
import com.kotlin.common.utils.AppPrefsUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import java.util.ArrayList
import kotlinx.android.synthetic.main.fragment_find.*
import org.jetbrains.anko.bundleOf

/**
 * Serves as the presenter's view and as the adapter's click listener, so taps on rows and head
 * entries land in the open*, doFav, cancelFav and goInfoDetail methods below.
 */
class FindFragment : AppMvpFragment<FragmentFindPresenter>(), FragmentFindView,
    FindClickListener {


    lateinit var adapter: FindAdapter
    var pos = 0
    lateinit var head: HomeBean
    private val spanCount = 2
    //列表布局
    private var layoutManager: StaggeredGridLayoutManager? = null
    //点赞操作标识/1取消点赞，2点赞，0啥也不操作
    private var isLoading: Int = 0
    /**
     * Pending like operation per list position, written by doFav/cancelFav and removed by
     * onSuccess. Example: a like then an unlike at position 3 before any reply leaves favOps[3] =
     * 1, so the first reply applies the unlike and the second finds 0 and changes nothing.
     */
    private val favOps = HashMap<Int, Int>()

    //初始页面
    private var page = 1
    //数据
    private var lst: ArrayList<HomeData> = ArrayList()
    //是否可以加载
    private var canLoadMore = true
    //是否可以刷新
    private var canRefresh = true
    //创建实例
    companion object{
        /**
         * Builds the fragment with an empty argument Bundle and passes the given title to
         * setMTitle.
         */
        fun getInstance(title: String): FindFragment{
            val fragment = FindFragment()
            fragment.arguments = Bundle()
            fragment.setMTitle(title)
            return fragment
        }
    }

    override fun injectComponent() {
        DaggerMainComponent
            .builder()
            .activityComponent(activityComponent)
            .mainModule(MainModule())
            .build().inject(this)

        // mPresenter is filled in by inject(this), so the view can only be attached to it after
        // the build call.
        mPresenter.setMView(this)

    }

    override fun mActivity(): Activity {
        // Throws if the fragment is not attached, because a null activity cannot be cast to the
        // non-null Activity type.
        return activity as Activity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    override fun initData() {
        tv_search.setOnClickListener {
            startActivity(Intent(activity, SearchMainActivity::class.java))

        }
        // Only the head is requested here; the first page of items is requested from showHomeHead
        // once the adapter exists.
        mPresenter.findHomeHead()

    }

    override fun onResume() {
        super.onResume()
        // Reopens both gates on each resume, so a request whose reply never came does not keep
        // paging or refreshing blocked.
        canLoadMore = true
        canRefresh = true
    }
    //顶部占位高度设为状态栏高度

    override fun initView() {
        // Sizes the top spacer to the status bar height.
        val mParams = view_system.layoutParams
        mParams.height = CommonUtils.getSystemStatusBarHeight()
        view_system.layoutParams = mParams

        rv_list.setHasFixedSize(true)
        layoutManager =
            StaggeredGridLayoutManager(spanCount,StaggeredGridLayoutManager.VERTICAL)
        /*
            1.GAP_HANDLING_NONE 允许间隙出现,间隙出现在item内部。
            2.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS 间隙移动到其他列。
         */
        layoutManager!!.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        rv_list.addItemDecoration(SpaceItemDecoration(10))
        rv_list.layoutManager = layoutManager
        rv_list.itemAnimator = DefaultItemAnimator()

        // The empty layout is registered before any data arrives, and the loading state stays
        // until showHomeData or showEmptyPage replaces it.
        layout_status.setEmpty(R.layout.layout_empty_dynamic)
        layout_status.showLoading()
        page = 1
        // Both callbacks close their own gate before posting the request, so repeated gestures
        // while a request is in flight are ignored until a data or empty callback reopens it.
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (canLoadMore) {
                    canLoadMore = false
                    // The posted block runs after this callback returns, and page is advanced
                    // there, e.g. from 1 to 2 on the first pull-up.
                    refreshLayout.layout.postDelayed({
                        page++
                        mPresenter.findHomeData(page)
                    }, 0)
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (canRefresh) {
                    canRefresh = false
                    // Clearing lst and notifying first empties the grid at once; page goes back to
                    // 1 so that showHomeData also clears before adding the fresh items.
                    refreshLayout.layout.postDelayed({
                        lst.clear()
                        rv_list.adapter?.notifyDataSetChanged()
                        page = 1
                        mPresenter.findHomeData(page)
                    }, 0)
                }
            }
        })
        rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // With GAP_HANDLING_NONE the layout manager does not move items to close gaps, so
                // column assignments are recomputed here whenever the scroll state changes.
                layoutManager!!.invalidateSpanAssignments()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                //最后一行可见或列表无法继续下滑时加载下一页
                super.onScrolled(recyclerView, dx, dy)
                // Returns one last visible position per column. With spanCount 2 and 20 items,
                // positions [18, 19] give 18 >= 20 - 2, so page is advanced and one request is
                // sent; for 19, canLoadMore is already false, so nothing more goes out.
                val lastPositions = layoutManager!!.findLastVisibleItemPositions(null)
                if (lastPositions != null) {
                    for (pos in lastPositions) {
                        // Also fires when the list cannot scroll further down, as with a first
                        // page too short to fill the screen; an empty lst never fires.
                        if (lst.isNotEmpty() && (pos >= lst.size - layoutManager!!.spanCount
                                    || !rv_list.canScrollVertically(1)
                                    ) && canLoadMore
                        ) {
                            canLoadMore = false
                            page++
                            mPresenter.findHomeData(page)
                        }
                    }
                }
            }

        })
    }

    override fun getFragmentId(): Int {
        //return 生成的布局
        return R.layout.fragment_find
    }


    override fun toLogin() {
        startActivity(Intent(context, LoginActivity::class.java))

    }

    /**
     * isLoading tells which request just succeeded: it is taken from the operation recorded for
     * position, where cancelFav records 1 and doFav records 2. It is reset to 0 at the end, so a
     * callback with no request pending changes nothing.
     */
    override fun onSuccess(position: Int) {
        // pos is overwritten with the replying position, so the row update below follows this
        // reply rather than the last tap.
        pos = position
        isLoading = favOps.remove(position) ?: 0
        // A position outside lst, for example after a refresh cleared the list, is dropped with no
        // change.
        if (position !in lst.indices) { isLoading = 0; return }
        when(isLoading){
            1 ->{
                //取消点赞
                lst[pos].fav_status = "no"
                lst[position].fav_count --
                var tempview = rv_list.findViewHolderForAdapterPosition(pos + 1)
                // The holder is looked up at pos + 1, so adapter positions run one ahead of lst
                // indices; when that row is off screen or not a ListViewHolder, only the data in
                // lst changes.
                if(tempview is FindAdapter.ListViewHolder){
                    tempview.itemView.findViewById<TextView>(R.id.praise).isSelected  = false
                    // A count that falls to 0 shows the text label instead of a number.
                    if(lst[pos].fav_count==0){
                        tempview.itemView.findViewById<TextView>(R.id.praise).text = "赞"
                    }else{
                        tempview.itemView.findViewById<TextView>(R.id.praise).text = lst[pos].fav_count.toString()
                    }

                }
            }
            2 ->{
                //点赞
                lst[pos].fav_status = "yes"
                lst[position].fav_count ++
                var tempview = rv_list.findViewHolderForAdapterPosition(pos + 1)
                if(tempview is FindAdapter.ListViewHolder){
                    tempview.itemView.findViewById<TextView>(R.id.praise).isSelected  = true
                    tempview.itemView.findViewById<TextView>(R.id.praise).text  = lst[pos].fav_count.toString()
                }
            }
        }
        isLoading = 0

    }

    override fun showHomeHead(data: HomeBean) {
        // adapter is lateinit and assigned only here, so showHomeData and like callbacks depend on
        // the head having arrived first.
        adapter = FindAdapter(activity as MainActivity, lst)
        adapter.setFindClickListener(this)
        adapter.setHomeDetail(data)
        rv_list.adapter = adapter
        // The first page is requested without a page argument while page is still 1 from initView.
        mPresenter.findHomeData()
    }

    override fun showHomeData(data: ArrayList<HomeData>) {
        layout_status.showContent()
        // Page 1 replaces the list and later pages append; after a refresh, page is 1, so old
        // items are cleared again before the new ones are added.
        if (page == 1) {
            lst.clear()
        }
        lst.addAll(data)
        adapter.notifyDataSetChanged()
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canRefresh = true
        canLoadMore = true
    }

    override fun showEmptyPage() {
        // The empty layout appears only for the first page; an empty later page just ends the
        // load-more animation and keeps the items already shown.
        if (page == 1) {
            layout_status.showEmpty()
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canRefresh = true
        canLoadMore = true
    }

    /**
     * Selects bottom-bar tab 1 and calls switchui(0) on the WorkFragment at that index;
     * openCompanies does the same with 1. It throws ClassCastException if item 1 is not a
     * WorkFragment.
     */
    override fun openJobs() {
        (activity as MainActivity).navigationBar!!.selectTab(1, true)
        ((activity as MainActivity).navigationBar!!.adapter.getItem(1) as WorkFragment).switchui(
            0
        )
    }

    override fun openCompanies() {
        (activity as MainActivity).navigationBar!!.selectTab(1, true)
        ((activity as MainActivity).navigationBar!!.adapter.getItem(1) as WorkFragment).switchui(
            1
        )

    }

    override fun openSchoolFriends() {
        // A stored sp_user_id of non-zero length lets the user through; otherwise the login screen
        // opens.
        if (AppPrefsUtils.getString("sp_user_id").length != 0) {
            startActivity(Intent(activity, SchoolFriendActivity::class.java))
        } else {
            toLogin()
        }
    }

    override fun openTools() {
        startActivity(Intent(activity, ToolActivity::class.java))

    }

    override fun openBanner() {
        startActivity(
            WebActivity::class.java, bundleOf(
                "url" to "url",
                "title" to "全球顶级人才招聘会",
                "hashttp" to "yes",
                "hasShare" to "no",
                "showLodind" to "no"
            )
        )
    }


    override fun doFav(pid: String, position: Int) {
        //点赞
        isLoading = 2
        pos = position
        // The operation kind is recorded before the request goes out so that onSuccess can tell a
        // like reply from an unlike reply; the id sent comes from lst at position, not from pid.
        favOps[position] = 2
        mPresenter.doFav(lst[position].id.toString(),position)
    }

    override fun cancelFav(pid: String, position: Int) {
        //取消点赞
        isLoading = 1
        // Records 1, which onSuccess turns into decrementing fav_count and clearing the selected
        // state.
        pos = position
        favOps[position] = 1
        mPresenter.cancelFav(lst[position].id.toString(),position)
    }

    override fun goInfoDetail(id: String) {
        // Opens the detail screen with the item id under the "id" key.
        startActivity(
            HomeDetailActivity::class.java, bundleOf(
                "id" to id
            )
        )
    }

}
