/*
 * Shows a paged list of system messages with pull-to-refresh and load-more. It calls findMeaasge
 * on the presenter and draws the answers that come back through showMsgList or showEmptyPage. The
 * shared state is the same as on the sport screen: a page counter, the list lst that the adapter
 * displays, and two flags that allow only one request per gesture at a time. Tapping a row decodes
 * its payload into the action, id and params that JumpUtil needs. Each pause calls readSystemMsg
 * on the presenter.
 */
package com.velvabex.alphalink.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.teltenor.common.presenter.activity.AppMvpActivity
import cn.teltenor.common.utils.LogUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.SystemMessagePresenter
import com.velvabex.alphalink.presenter.view.SystemMessageView
import com.velvabex.alphalink.ui.adapter.SystemMessageAdapter
import com.velvabex.alphalink.utlis.JumpUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import crossoverone.statuslib.StatusUtil

import kotlinx.android.synthetic.main.activity_message_system.*

import org.json.JSONObject

class SystemMessageActivity : AppMvpActivity<SystemMessagePresenter>(), SystemMessageView, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Built in initView over lst, so every change to lst needs a notifyDataSetChanged to show up.
     */
    var adapter: SystemMessageAdapter? = null

    /**
     * The 1-based number of the last requested page: onLoadMore raises it, onRefresh sets it back
     * to 1, and showEmptyPage lowers it again when a later page comes back empty.
     */
    var page = 1

    var lst = ArrayList<Request.SystemMsgModel>()

    /**
     * Each flag is cleared when its gesture starts a request and set back to true by every result
     * callback and by onResume, which blocks duplicate requests while one is pending.
     */
    var canLoadMore = true
    var canRefresh = true

    override fun toLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    override fun showEmptyPage() {
        // Only an empty first page shows the empty view. An empty later page steps the page back
        // and marks the end of the data.
        if (page == 1) {
            layout_status.showEmpty()
        } else {
            // Stepping back means the page counter always names the last page that had data: an
            // empty page 4 leaves page at 3.
            page--
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        // Both indicators are stopped on either branch, so neither spinner keeps running after an
        // empty answer.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canLoadMore = true
        canRefresh = true
    }

    override fun showMsgList(msgs: ArrayList<Request.SystemMsgModel>) {
        layout_status.showContent()
        LogUtils.e("saber test", "列表数据")
        // Page 1 replaces the rows and later pages append. Fewer than 20 items marks the end, so 7
        // items on page 2 switch the footer to "no more data".
        if (page == 1) lst.clear()
        lst.addAll(msgs)
        adapter!!.notifyDataSetChanged()
        if (msgs.size < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canLoadMore = true
        canRefresh = true
    }

    override fun layoutId(): Int {
        return R.layout.activity_message_system
    }

    override fun initData() {
        // The first load asks for page 1, the starting value of page.
        mPresenter.findMeaasge(page)
    }

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.common_white)
        StatusUtil.setSystemStatus(this, true, true)
        toolbar.setNavigationOnClickListener { finish() }
        adapter = SystemMessageAdapter(lst)
        // Keeps the footer under the last row after the end is reached, and lets scrolling to the
        // bottom start onLoadMore.
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (canLoadMore) {
                    canLoadMore = false
                    // Posted to the layout's queue, so the page change and the request run after
                    // the listener has returned.
                    refreshLayout.layout.postDelayed({
                        // Raised before the call, so page 1 becomes a request for page 2.
                        page++
                        mPresenter.findMeaasge(page)
                    }, 0)
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (canRefresh) {
                    canRefresh = false
                    refreshLayout.layout.postDelayed({
                        // Going back to 1 makes showMsgList clear the old rows first.
                        page = 1
                        mPresenter.findMeaasge(page)
                    }, 0)
                }
            }

        })
        rv_list.layoutManager = LinearLayoutManager(this)
        rv_list.adapter = adapter
        adapter!!.setOnItemChildClickListener(this)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.ll_main -> {
                try {
                    // A list payload carries no action, so tapping such a row does nothing.
                    if (lst[position].payload is List<*>) return
                    // The generic payload is written back to JSON and read again as PayloadModel
                    // to get typed action fields.
                    val payLoad = Gson().toJson(lst[position].payload)
                    val model = Gson().fromJson(payLoad, Request.PayloadModel::class.java)

                    val action_id = model.action_id
                    val action = model.action
                    val params = model.params.toString()
                    // "[]" or an empty params string gives a bean of zeros and empty strings.
                    val param = if (params == "[]" || TextUtils.isEmpty(params)) {
                        Request.MsgParamsBean(0, 0, "", "")
                    } else {
                        LogUtils.e("saber test", "params == $params")
                        try {
                            Gson().fromJson(Gson().toJson(model.params), Request.MsgParamsBean::class.java)
                        } catch (e: Exception) {
                            // Params don't map onto MsgParamsBean; read the known fields one by one
                            LogUtils.e("saber test", "params == ${model.params}")
                            // This fallback reads each known key separately, and any missing key
                            // keeps its default of 0 or "".
                            val json = Gson().toJson(model.params)
                            val jsonObj = JSONObject(json)
                            var review_id = 0
                            if (jsonObj.has("review_id")) {
                                review_id = jsonObj.getInt("review_id")
                                LogUtils.e("saber test", "review_id>>>$review_id")
                            }
                            var info_id = 0
                            if (jsonObj.has("info_id")) {
                                info_id = jsonObj.getInt("info_id")
                            }
                            var title = ""
                            if (jsonObj.has("title")) {
                                title = jsonObj.getString("title")
                            }
                            var url = ""
                            if (jsonObj.has("url")) {
                                url = jsonObj.getString("url")
                            }
                            e.printStackTrace()
                            Request.MsgParamsBean(review_id, info_id, title, url)
                        }
                    }
                    // Any exception while decoding or opening the screen is caught below and only
                    // printed, so the user stays on this list.
                    JumpUtil.goActivity(this, action, action_id, param)
                }catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Called on every pause, including when a row tap opens another screen.
        mPresenter.readSystemMsg()
    }

    override fun onResume() {
        super.onResume()
        // Reopening both flags on return means a request that never answered can't block gestures
        // for good.
        canLoadMore = true
        canRefresh = true
    }

    override fun injectComponent() {
        DaggerMainComponent.builder().activityComponent(activityComponent).mainModule(MainModule()).build().inject(this)
        // The presenter gets this view after injection, and its answers reach showMsgList and
        // showEmptyPage only through this reference.
        mPresenter.mView = this
    }

}
