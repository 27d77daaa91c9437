/*
 * Shows a paged list of the topics a user follows in a pull-to-refresh list, and lets each topic
 * be followed or unfollowed from its row. Loading starts at queryTopicByFollow, a refresh or a
 * load-more, each of which calls the presenter's findTopicByFollow with userId and page. The
 * presenter answers through showTopicList or showEmptyPage, which reopen the canRefresh and
 * canLoadMore gates. A follow tap records pos and isLoading, and onSuccess or onFail reads and
 * resets them, so only one follow request is in flight at a time.
 */
package com.velvabex.alphalink.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import cn.teltenor.common.presenter.fragment.AppMvpFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.FollowTopicPresenter
import com.velvabex.alphalink.presenter.view.FollowTopicView
import com.velvabex.alphalink.ui.activity.LoginActivity
import com.velvabex.alphalink.ui.activity.TagTopicDetailActivity
import com.velvabex.alphalink.ui.adapter.FollowTopicAdapter
import com.velvabex.alphalink.ui.view.BaseDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.dialog_center.*
import kotlinx.android.synthetic.main.fragment_user.*
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.toast

class FollowTopicFragment : AppMvpFragment<FollowTopicPresenter>(), FollowTopicView, BaseQuickAdapter.OnItemChildClickListener {

    override fun getFragmentId(): Int = R.layout.fragment_user

    override fun injectComponent() {

        DaggerMainComponent
            .builder()
            .activityComponent(activityComponent)
            .mainModule(MainModule())
            .build()
            .inject(this)

        // Runs after inject(this), so the injected presenter reports its results back to this
        // fragment.
        mPresenter.mView = this
    }

    override fun initData() {

    }

    private lateinit var adapter: FollowTopicAdapter
    private var dialog_center: BaseDialog? = null

    var pos = 0
    /**
     * 0 means no follow request is pending, 1 means a follow was sent and 2 means an unfollow was
     * sent; any non-zero value ignores further button taps.
     */
    private var isLoading = 0
    override fun onSuccess() {
        when (isLoading) {
            1 -> {
                // getOrNull skips the update if a refresh has emptied the list while the request
                // was pending.
                lst.getOrNull(pos)?.follow_status = "yes"
                adapter.notifyItemChanged(pos)
            }
            2 -> {
                lst.getOrNull(pos)?.follow_status = "no"
                adapter.notifyItemChanged(pos)
            }
        }
        isLoading = 0
    }

    override fun onFail(str: String) {
        // Resetting isLoading lets the button be tapped again after a failed request.
        pos = 0
        isLoading = 0
        requireActivity().toast(str)
    }

    override fun toLogin() {
        startActivity(Intent(context, LoginActivity::class.java))
    }

    override fun onResume() {
        super.onResume()
        // Reopens both gates in case a request was left unanswered while the fragment was paused.
        canLoadMore = true
        canRefresh = true
    }

    var canRefresh = true
    var canLoadMore = true

    override fun showTopicList(topics: ArrayList<Request.TopicBean>) {
        layout_status.showContent()
        // Page 1 replaces the list and later pages append to it.
        if (page == 1) {
            lst.clear()
        }
        lst.addAll(topics)
        adapter.notifyDataSetChanged()
        // A page with fewer than 20 items counts as the last one; for example, 13 items on page 3
        // turns off further load-more.
        if (topics.size < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canRefresh = true
        canLoadMore = true
    }

    override fun showEmptyPage() {
        // Only an empty first page shows the empty layout; an empty later page just stops the
        // indicators and leaves page where it is.
        if (page == 1) {
            refreshLayout.finishRefresh()
            layout_status.showEmpty()
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canRefresh = true
        canLoadMore = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
    var lst = arrayListOf<Request.TopicBean>()

    override fun initView() {
        layout_status.setEmpty(R.layout.layout_empty_follow)
        dialog_center = BaseDialog(activity)

        rv_list!!.setHasFixedSize(true)
        adapter = FollowTopicAdapter(lst)
        rv_list!!.layoutManager = LinearLayoutManager(activity)
        rv_list!!.adapter = adapter
        rv_list!!.itemAnimator = DefaultItemAnimator()
        adapter.setOnItemChildClickListener(this)
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (canRefresh) {
                    // Stays false until a list callback or onResume sets it back, so repeated
                    // pulls don't send overlapping requests.
                    canRefresh = false
                    // The zero delay runs the reload on a later pass of the main message loop
                    // rather than inside the listener callback.
                    refreshLayout.layout.postDelayed({
                        page = 1
                        lst.clear()
                        adapter.notifyDataSetChanged()
                        mPresenter.findTopicByFollow(userId, page)
                    }, 0)
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (canLoadMore) {
                    canLoadMore = false
                    refreshLayout.layout.postDelayed({
                        // page moves ahead before the request, so page 2 becomes 3 and
                        // showTopicList then appends.
                        page++
                        mPresenter.findTopicByFollow(userId, page)
                    }, 0)
                }
            }
        })
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        when (view!!.getId()) {
            R.id.btnFollow -> {
                if (isLoading == 0) {
                    // Records the tapped row so onSuccess knows which item's follow_status to
                    // flip.
                    pos = position
                    if (lst.get(position).follow_status == "no") {
                        isLoading = 1
                        mPresenter.dofollow(lst.get(position).topic_id)
                    } else {
                        // Ask for confirmation before unfollowing
                        dialog_center!!.contentView(R.layout.dialog_center).canceledOnTouchOutside(true).show()
                        // tv_title and the buttons are looked up in the dialog's content view,
                        // which exists only after contentView has been set.
                        dialog_center!!.tv_title.text = resources.getString(R.string.confirmation_of_no_concern)
                        dialog_center!!.tv_confirm.setOnClickListener {
                            dialog_center!!.dismiss()
                            // isLoading is set only on confirm, so cancelling leaves it at 0 and
                            // the button stays usable.
                            isLoading = 2
                            mPresenter.cancelfollow(lst.get(position).topic_id)
                        }
                        dialog_center!!.tv_cancel.setOnClickListener { dialog_center!!.dismiss() }
                    }
                }
            }
            R.id.rlayout ->
                startActivity(TagTopicDetailActivity::class.java, bundleOf("topic_id" to lst.get(position).topic_id,
                    "topic_title" to lst.get(position).title))
        }
    }


    var page = 1
    var userId = ""
    /**
     * Stores userId for later refresh and load-more calls, and restarts at page 1 so the first
     * result replaces the list.
     */
    fun queryTopicByFollow(user_id: String) {
        userId = user_id
        page = 1
        mPresenter.findTopicByFollow(userId, page)
    }

    override fun mActivity(): Activity {
        return activity as Activity
    }

}
