/*
 * Shows the signed-in user's education entries in a pull-to-refresh list and opens other screens
 * to add, edit or authenticate them. After Dagger injection hands the presenter its view, onResume
 * asks the presenter for the list using the user id stored in preferences. The presenter answers
 * through showShoolList or showEmptyPage. Both callbacks stop the refresh layout's animations and
 * reopen the canRefresh gate that onRefresh closes, so only one refresh is in flight at a time.
 * The adapter is built on schools, so the list is changed in place and the adapter is then
 * notified.
 */
package com.velvabex.alphalink.ui.activity

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import cn.teltenor.common.presenter.activity.AppMvpActivity

import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.SchoolListPresenter
import com.velvabex.alphalink.presenter.view.SchoolListView
import com.velvabex.alphalink.ui.adapter.SchoolListAdapter
import com.kotlin.common.utils.AppPrefsUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import crossoverone.statuslib.StatusUtil

import kotlinx.android.synthetic.main.activity_my_school.*

import org.jetbrains.anko.bundleOf

class SchoolListActivity : AppMvpActivity<SchoolListPresenter>(),SchoolListView {
    override fun toLogin() {
        startActivity(Intent(this,LoginActivity::class.java))
    }

    override fun injectComponent() {
        DaggerMainComponent.builder().activityComponent(activityComponent)
            .mainModule(MainModule())
            .build()
            .inject(this)
        // This runs after inject, which assigns mPresenter; without it the presenter has no view
        // to report results to.
        mPresenter.mView = this
    }

    override fun initData() {

    }

    override fun layoutId(): Int = R.layout.activity_my_school

    /**
     * Built in initView around the schools list itself, so changes to schools show up after
     * notifyDataSetChanged.
     */
    lateinit var  adapters: SchoolListAdapter
    var schools = arrayListOf<Request.EduModel>()
    /**
     * Page sent to the presenter. At 1, a result replaces the list instead of being appended to
     * it.
     */
    var page = 1
    var canLoadMore = true
    /**
     * onRefresh clears this and either result callback sets it again, so a second pull before a
     * reply is ignored.
     */
    var canRefresh = true

    override fun showShoolList(data: ArrayList<Request.EduModel>) {
        layout_status.showContent()
        if (page == 1) {
            schools.clear()
        }
        schools.addAll(data)
        adapters.notifyDataSetChanged()
        // A page with fewer than 20 items counts as the last one. With 7 entries the footer is
        // marked as having no more data; with 20 it is not.
        if (data.size < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canLoadMore = true
        canRefresh = true
    }

    override fun showEmptyPage() {
        // Only a first page swaps in the empty layout; an empty later page just stops the
        // animations below.
        if (page == 1) {
            layout_status.setEmpty(R.layout.layout_empty_edu)
            layout_status.showEmpty()
            // The add button in the empty layout uses the same five-entry check as the list
            // footer.
            layout_status.findViewById<ImageView>(cn.bar.R.id.add).setOnClickListener {
                // size > 4 means five or more entries already exist. In that case a toast is shown
                // and the add screen is not opened.
                if (schools!=null&&schools.size>4) {
                    val toast = Toast.makeText(this,"教育经历最多添加五个哦～",Toast.LENGTH_SHORT)
                    toast.show()
                } else {
                    startActivity(SchoolAddActivity::class.java, bundleOf("type" to "ADD"))
                }
            }
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canLoadMore = true
        canRefresh = true

    }
    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, Color.TRANSPARENT, R.color.common_white)
        StatusUtil.setSystemStatus(this, true, true) //是否支持状态栏字体变色
        // Inflated with no parent and added below as the adapter footer, so the add button sits
        // after the last entry.
        var addView = LayoutInflater.from(this).inflate(R.layout.view_add_edu, null, false)
        addView.findViewById<ImageView>(R.id.add_edu).setOnClickListener {
            if (schools!=null&&schools.size>4) {
                val toast = Toast.makeText(this,"教育经历最多添加五个哦～",Toast.LENGTH_SHORT)
                toast.show()
            } else {
                startActivity(SchoolAddActivity::class.java, bundleOf("type" to "ADD"))
            }
        }
        toolbar.setNavigationOnClickListener {
            finish()
        }
        val linearLayoutManager = LinearLayoutManager(this)
        rv_list.layoutManager = linearLayoutManager
        adapters = SchoolListAdapter(schools,"mine")
        rv_list.adapter = adapters
        adapters.addFooterView(addView)
        // boxItem opens the add screen in EDIT mode with the entry's fields as extras; to_auth
        // passes only the id.
        adapters.setOnItemChildClickListener { adapter, view, i ->
            when (view.id) {
                R.id.boxItem -> {
                    startActivity(SchoolAddActivity::class.java, bundleOf("type" to "EDIT","id" to schools[i].id,"education" to schools[i].degree,"major" to schools[i].major_name_cn,"gradute" to schools[i].graduate_year,"showhome" to schools[i].as_default,"college" to schools[i].college_name_cn,"status" to schools[i].status))
                }
                R.id.to_auth -> {
                    startActivity(SchoolAuthActivity::class.java, bundleOf("id" to schools[i].id))
                }
            }
        }
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }
            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (canRefresh) {
                    canRefresh = false
                    // Posted with zero delay, so the reset and reload run after this refresh
                    // callback returns.
                    refreshLayout.layout.postDelayed({
                        page = 1
                        // The list stays empty on screen until showShoolList or showEmptyPage
                        // answers.
                        schools.clear()
                        adapters.notifyDataSetChanged()
                        mPresenter.findSchoolList(AppPrefsUtils.getString("sp_user_id"),page)
                    }, 0)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the screen comes back to the front, using whatever page currently
        // holds.
        mPresenter.findSchoolList(AppPrefsUtils.getString("sp_user_id"),page)
        canLoadMore = true
        canRefresh = true
    }
}
