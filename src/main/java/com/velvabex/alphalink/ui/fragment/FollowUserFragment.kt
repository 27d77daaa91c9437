/*
 * Shows a paged list of users that the presenter's findFollow call returns for a given user id, in
 * a RecyclerView inside a pull-to-refresh layout. queryUserByFollow sets the id and loads page 1,
 * pulling down reloads page 1, and pulling up asks for the next page. The presenter replies
 * through showHomeData, which replaces the list on page 1 and appends to it otherwise, or through
 * showEmptyPage. canRefresh and canLoadMore are cleared when their request starts and set again on
 * any reply, so the same gesture cannot fire twice before a reply. Tapping a row opens that user's
 * profile unless it is the logged-in user's own.
 */
package com.velvabex.alphalink.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.teltenor.common.presenter.fragment.AppMvpFragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.GoodFriendPresenter
import com.velvabex.alphalink.presenter.view.GoodFriendView
import com.velvabex.alphalink.ui.activity.LoginActivity
import com.velvabex.alphalink.ui.activity.UserInfoActivity
import com.velvabex.alphalink.ui.adapter.UserAdapter
import com.velvabex.alphalink.ui.view.BaseDialog
import com.kotlin.common.utils.AppPrefsUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import java.util.ArrayList

import kotlinx.android.synthetic.main.fragment_user.*

import org.jetbrains.anko.bundleOf

class FollowUserFragment : AppMvpFragment<GoodFriendPresenter>(), GoodFriendView,
        BaseQuickAdapter.OnItemChildClickListener {

    override fun mActivity(): Activity {
        return activity!!
    }

    override fun toLogin() {
        startActivity(Intent(activity, LoginActivity::class.java))
    }

    override fun injectComponent() {
        DaggerMainComponent.builder().activityComponent(activityComponent).mainModule(MainModule())
                .build().inject(this)
        // The presenter is only set by the injection above, and it needs this view so its replies
        // reach showHomeData or showEmptyPage.
        mPresenter!!.mView = this
    }

    override fun onResume() {
        super.onResume()
        // Setting both flags again on resume means a reply that never came cannot keep refresh,
        // load-more and row clicks blocked for good.
        canLoadMore = true
        canRefresh = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun getFragmentId(): Int = R.layout.fragment_user
    override fun initView() {
        layout_status.setEmpty(R.layout.layout_empty_search)
        dialog_center = BaseDialog(activity)
        // The adapter holds the followAndFans list itself, so the clear and addAll calls in
        // showHomeData change what it shows once notifyDataSetChanged runs.
        adapters = UserAdapter(followAndFans)
        val manager = LinearLayoutManager(activity)
        rv_list.layoutManager = manager
        adapters.setOnItemChildClickListener(this)
        rv_list.setHasFixedSize(true)
        rv_list.adapter = adapters

        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (canRefresh) {
                    canRefresh = false
                    // A zero delay posts the request to run after this callback returns, not
                    // inside it.
                    refreshLayout.layout.postDelayed({
                        page = 1
                        mPresenter!!.findFollow(userId, page)
                    }, 0)
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (canLoadMore) {
                    canLoadMore = false
                    refreshLayout.layout.postDelayed({
                        // The page grows before the request, so going from page 2 asks for page 3,
                        // and showHomeData then appends rather than replaces.
                        page++
                        mPresenter!!.findFollow(userId, page)
                    }, 0)

                }
            }

        })

    }


    override fun initData() {

    }

    var pos = 0
    
    lateinit var adapters : UserAdapter
    var page = 1
    var userId = ""
    private var isFrist = true
    private var isLoading = 0
   
    private var dialog_center: BaseDialog? = null
    private var followAndFans: ArrayList<Request.UserInfoData> = ArrayList()
    var canLoadMore = true
    var canRefresh = true
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Clicks are ignored while a refresh or load-more is waiting for a reply.
        if (!canLoadMore || !canRefresh) return

        when (view!!.id) {
            R.id.ll_main -> {
                // Open the profile unless it belongs to the logged-in user
                val userIds = AppPrefsUtils.getString("sp_user_id")
                // With no stored user id every profile opens; otherwise a row holding the
                // logged-in user's own id does nothing.
                if (userIds == "") {
                    startActivity(UserInfoActivity::class.java, bundleOf("userId" to followAndFans[position].id.toString()))
                } else if (userIds != followAndFans[position].id.toString()) {
                    startActivity(UserInfoActivity::class.java, bundleOf("userId" to followAndFans[position].id.toString()))
                }
            }
        }
    }

    

    override fun showFriend(data: ArrayList<Request.FriendData>) {
        
    }
    
    override fun showHomeData(users: ArrayList<Request.UserInfoData>) {
        layout_status.showContent()
        if (page == 1) {
            followAndFans.clear()
        }
        followAndFans.addAll(users)
        adapters.notifyDataSetChanged()
        // A page with fewer than 10 users counts as the last one, so 7 users on page 3 turn off
        // further load-more.
        if (users.size < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canLoadMore = true
        canRefresh = true
    }

    override fun showEmptyPage() {
        // The empty layout appears only for page 1; on later pages the loaded rows stay, and the
        // page number is not stepped back.
        if (page == 1) {
            layout_status.setEmpty(R.layout.layout_empty_follow)
            layout_status.showEmpty()
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canLoadMore = true
        canRefresh = true
    }

    /**
     * This resets page to 1 and sends the first page.
     */
    fun queryUserByFollow(user_id : String) {
        // This does not touch canRefresh or canLoadMore, so a call made while a pull is in
        // progress still goes out.
        userId = user_id
        page = 1
        mPresenter!!.findFollow(userId, page)
    }

    

}
