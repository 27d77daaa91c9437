/*
 * Shows a list of education entries for a user in a RecyclerView, inside a status layout that
 * switches between content and an empty page. queryEduList hands the user id to the injected
 * presenter, which answers through showShoolList, showEmptyPage or toLogin. The list and its
 * adapter are built when the view is created, so queries must come after that. Each result
 * replaces the whole list and ends the refresh and load-more indicators.
 */
package com.velvabex.alphalink.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.teltenor.common.presenter.fragment.AppMvpFragment
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.EduPresenter
import com.velvabex.alphalink.presenter.view.EduView
import com.velvabex.alphalink.ui.activity.LoginActivity
import com.velvabex.alphalink.ui.adapter.SchoolListAdapter
import kotlinx.android.synthetic.main.fragment_edu.*

class EduFragment : AppMvpFragment<EduPresenter>(), EduView
{
    private var page = 0
    private lateinit var userId: String
    private lateinit var adapter: SchoolListAdapter
    // The adapter is built on this same list object, so results are copied into it in place rather
    // than assigning a new list.
    private var lst = ArrayList<Request.EduModel>()

    override fun getFragmentId(): Int {
        return R.layout.fragment_edu
    }

    override fun initData() {

    }

    override fun toLogin() {
        val toSignUp = Intent(context, LoginActivity::class.java)
        startActivity(toSignUp)
    }

    override fun showShoolList(data: ArrayList<Request.EduModel>) {
        layout_status.showContent()
        lst.clear()
        lst.addAll(data)
        adapter.notifyDataSetChanged()
        // For example, 7 results turn load-more off for good, while a full batch of 10 leaves it
        // on.
        if (data.size < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    override fun showEmptyPage() {
        layout_status.showEmpty()
        tv_edu.visibility = View.GONE
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    override fun mActivity(): Activity {
        // Throws if the fragment is not attached to an activity.
        return activity!!
    }

    override fun injectComponent() {
        DaggerMainComponent
            .builder()
            .activityComponent(activityComponent)
            .mainModule(MainModule())
            .build()
            .inject(this)
        // The presenter calls back through this reference, so it must be set before queryEduList
        // runs.
        mPresenter.mView = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds the adapter here so that it exists before any presenter callback reaches
        // showShoolList.
        initView()
    }

    override fun initView() {
        layout_status.setEmpty(R.layout.layout_empty_school)
        layout_status.showContent()
        adapter = SchoolListAdapter(lst, "user")
        val manager = LinearLayoutManager(context)
        rv_list.layoutManager = manager
        rv_list.adapter = adapter
    }

    /**
     * 开始查询机构列表
     */
    fun queryEduList(userid: String) {
        userId = userid
        page = 1
        mPresenter.findSchoolList(userId)
    }
}
