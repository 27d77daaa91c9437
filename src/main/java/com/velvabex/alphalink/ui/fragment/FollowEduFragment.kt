/*
 * A fragment that shows a paged list of followed education entries for one user and lets each row
 * be followed or unfollowed. Loading starts from queryEduByFollow, pull-to-refresh or load-more,
 * each calling the presenter's findEduByFollow(userId, page). The presenter answers through
 * showEduList or showEmptyPage, which fill lst, stop the refresh spinners and re-enable the
 * canRefresh/canLoadMore gates. The follow button records pos and isLoading before calling
 * dofollow or cancelfollow, and onSuccess reads both to update that row. injectComponent must run
 * before any presenter call, and initView must run before results arrive, because adapter is
 * lateinit.
 */
package com.velvabex.alphalink.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.teltenor.common.presenter.fragment.AppMvpFragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.FollowEduPresenter
import com.velvabex.alphalink.presenter.view.FollowEduView
import com.velvabex.alphalink.ui.activity.LoginActivity
import com.velvabex.alphalink.ui.activity.TagEduDetailActivity
import com.velvabex.alphalink.ui.adapter.FollowEduAdapter
import com.velvabex.alphalink.ui.view.BaseDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import ezy.ui.layout.LoadingLayout

import org.jetbrains.anko.bundleOf

class FollowEduFragment : AppMvpFragment<FollowEduPresenter>(), FollowEduView, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Created in initView and reused for every unfollow confirmation, so its buttons get new click
     * listeners each time it is shown.
     */
    private var dialog_center: BaseDialog? = null

    private lateinit var adapter: FollowEduAdapter

    // 0 = idle, 1 = follow request pending, 2 = unfollow request pending
    private var isLoading = 0;

    /**
     * Index of the row whose follow or unfollow request is pending; onSuccess reads it and onFail
     * resets it to 0.
     */
    var pos=0

    /**
     * Set false when a request is queued and true again when a result or an empty page arrives, so
     * repeated pulls while loading send no duplicate requests.
     */
    var canRefresh = true
    var canLoadMore = true
    /**
     * 1-based page number; page 1 means the list is replaced rather than appended to.
     */
    var page = 1
    var userId = ""
    var lst = ArrayList<Request.EduFollowBean>()
    override fun getFragmentId(): Int {
        return R.layout.fragment_user
    }

    override fun initData() {

    }

    /**
     * For example, with isLoading = 1 and pos = 3, lst[3].follow_status becomes "yes" and only row
     * 3 is rebound; with isLoading = 0 nothing changes.
     */
    override fun onSuccess() {
        when (isLoading) {
            1 -> {
                lst[pos].follow_status = "yes"
                adapter.notifyItemChanged(pos)
            }
            2 -> {
                lst[pos].follow_status = "no"
                adapter.notifyItemChanged(pos)
            }
        }
        isLoading=0

    }

    /**
     * The row's follow status is left as it was, and clearing isLoading lets the button be tapped
     * again.
     */
    override fun onFail(str: String) {
        pos=0
        isLoading=0
        Toast.makeText(requireActivity(), str, Toast.LENGTH_SHORT).show()
    }

    override fun toLogin() {
        startActivity(Intent(context, LoginActivity::class.java))
    }

    override fun mActivity(): Activity {
        return activity as Activity
    }

    override fun injectComponent() {
        DaggerMainComponent.builder()
            .activityComponent(activityComponent)
            .mainModule(MainModule())
            .build()
            .inject(this)
        // The presenter sends its results back through this fragment's FollowEduView methods.
        mPresenter.mView = this
    }

    /**
     * Re-arms both gates, so a request left unanswered while paused does not block refresh or
     * load-more afterwards.
     */
    override fun onResume() {
        super.onResume()
        canLoadMore = true
        canRefresh = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun initView() {
        // This empty layout is what showEmptyPage displays when the first page has no items.
        view!!.findViewById<LoadingLayout>(R.id.layout_status).setEmpty(R.layout.layout_empty_follow)
        dialog_center = BaseDialog(requireActivity())

        view!!.findViewById<RecyclerView>(R.id.rv_list)!!.setHasFixedSize(true)
        adapter = FollowEduAdapter(lst)
        view!!.findViewById<RecyclerView>(R.id.rv_list)!!.layoutManager = LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.rv_list)!!.adapter = adapter
        view!!.findViewById<RecyclerView>(R.id.rv_list)!!.itemAnimator = DefaultItemAnimator()
        adapter.onItemChildClickListener = this
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            //刷新
            override fun onRefresh(refreshLayout: RefreshLayout) {

                if (canRefresh) {
                    canRefresh = false
                    // A zero delay runs the reset after the listener returns; the list is emptied
                    // and redrawn before the first page is requested again.
                    refreshLayout.layout.postDelayed({
                        page = 1
                        lst.clear()
                        adapter.notifyDataSetChanged()
                        mPresenter.findEduByFollow(userId, page)
                    }, 0)

                }
            }

            //加载更多
            override fun onLoadMore(refreshLayout: RefreshLayout) {

                if (canLoadMore) {
                    canLoadMore = false
                    refreshLayout.layout.postDelayed({
                        // Advances to the next page before requesting it; after the first batch
                        // this asks for page 2.
                        page += 1;
                        mPresenter.findEduByFollow(userId, page)
                    }, 0)

                }
            }
        })
    }

    override fun showEduList(edus: ArrayList<Request.EduFollowBean>) {
        view!!.findViewById<LoadingLayout>(R.id.layout_status).showContent()
        if (page == 1) {
            lst.clear()
        }
        lst.addAll(edus)
        adapter.notifyDataSetChanged()

        // A batch smaller than 20 is treated as the last page; for example, 12 items turns off
        // further load-more.
        if (edus.size < 20)
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        canRefresh = true
        canLoadMore = true
    }

    override fun showEmptyPage() {
        // Only an empty first page shows the empty layout; an empty later page just stops the
        // spinners and keeps the existing rows.
        if (page == 1) {
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            view!!.findViewById<LoadingLayout>(R.id.layout_status).showEmpty()
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        canRefresh = true
        canLoadMore = true
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.ll_main -> {
                startActivity(TagEduDetailActivity::class.java, bundleOf("eid" to lst[position].college_id))
            }
            R.id.btn_flow -> {
                // Only one follow action can be in flight; taps while a request is pending are
                // ignored.
                if (isLoading == 0) {
                    pos = position
                    // A status of "no" follows at once; any other value asks for confirmation
                    // before unfollowing.
                    if (lst[position].follow_status == "no") {
                        isLoading = 1
                        mPresenter.dofollow(lst[position].college_id)
                    } else {
                        dialog_center!!.contentView(R.layout.dialog_center)
                            .canceledOnTouchOutside(true)
                            .show()
                        dialog_center!!.findViewById<TextView>(R.id.tv_title).text =
                            resources.getString(R.string.confirmation_of_no_concern)
                        dialog_center!!.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                            dialog_center!!.dismiss()
                            // isLoading becomes 2 only when the user confirms; cancelling leaves
                            // it at 0, so no request is sent.
                            isLoading = 2
                            mPresenter.cancelfollow(lst[position].college_id)
                        }
                        dialog_center!!.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                            dialog_center!!.dismiss()
                        }
                    }

                }
            }
        }
    }


    /**
     * Sets the user and starts from page 1; lst is not cleared here, because showEduList clears it
     * when the page 1 result arrives.
     */
    fun queryEduByFollow(user_id: String) {
        userId = user_id
        page = 1
        mPresenter.findEduByFollow(userId, page)
    }

}
