/*
 * Shows a paged list of sport messages with pull-to-refresh and load-more. It asks the presenter
 * for a page and draws whatever the presenter sends back through showMsgList or showEmpty. The
 * page counter, the list lst and the two flags canLoadMore and canRefresh are state shared by the
 * gesture listeners and those callbacks. A gesture clears its flag and posts a findMessage call,
 * and the callback then replaces or appends rows and sets both flags back to true. Tapping a row
 * turns the item's payload into an action, an id and params for JumpUtil, and every pause calls
 * readSportMsg on the presenter.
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
import com.velvabex.alphalink.presenter.SportMessagePresenter
import com.velvabex.alphalink.presenter.view.SportMessageView
import com.velvabex.alphalink.ui.adapter.SportMessageAdapter
import com.velvabex.alphalink.utlis.JumpUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import crossoverone.statuslib.StatusUtil

import kotlinx.android.synthetic.main.activity_message_sport.*

import org.json.JSONObject

class SportMessageActivity : AppMvpActivity<SportMessagePresenter>(), SportMessageView, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Built in initView over lst, so it shows whatever lst holds, and every change to lst needs a
     * notifyDataSetChanged.
     */
    private var adapter: SportMessageAdapter? = null

    /**
     * The 1-based number of the last requested page: onLoadMore raises it, onRefresh sets it back
     * to 1, and the result callbacks read it to choose between replacing and appending.
     */
    var page = 1
    /**
     * Each flag is cleared when its gesture starts a request and set back to true by every result
     * callback and by onResume, so repeated gesture events can't fire a second request before an
     * answer arrives.
     */
    var canLoadMore = true
    var canRefresh = true

    /**
     * The same list instance the adapter displays, so a click position indexes straight into it.
     */
    var lst = ArrayList<Request.SportMsgModel>()

    override fun showEmpty() {
        // Only an empty first page shows the empty view. An empty later page ends the loading
        // indicators and switches the footer to "no more data".
        if (page == 1) {
            layout_status.showEmpty()
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // Both flags are reopened here as well as in showMsgList, so an empty answer still lets
        // the next gesture request again.
        canLoadMore = true
        canRefresh = true
    }

    override fun toLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    /**
     * Page 1 replaces the rows and later pages append. An answer with fewer than 20 items marks
     * the end, so 13 items on page 3 switch the footer to "no more data".
     */
    override fun showMsgList(msgs: ArrayList<Request.SportMsgModel>) {
        layout_status.showContent()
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
        return R.layout.activity_message_sport
    }

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.common_white)
        StatusUtil.setSystemStatus(this, true, true)
        toolbar.setNavigationOnClickListener { finish() }
        layout_status.setEmpty(R.layout.layout_empty_dynamic)
        adapter = SportMessageAdapter(lst)
        // Keeps the footer under the last row once no more data is set, and lets reaching the
        // bottom trigger onLoadMore without a pull.
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (canLoadMore) {
                    canLoadMore = false
                    // Posted to the layout's queue, so the page change and the request run after
                    // the current listener call has returned.
                    refreshLayout.layout.postDelayed({
                        // Raised before the call, so the presenter gets the next page: page 1
                        // becomes a request for page 2.
                        page++
                        mPresenter.findMessage(page)
                    }, 0)
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (canRefresh) {
                    canRefresh = false
                    refreshLayout.layout.postDelayed({
                        // Going back to 1 makes showMsgList clear the old rows before it adds the
                        // new ones.
                        page = 1
                        mPresenter.findMessage(page)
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
                    // Params are turned into a string first; "[]" or an empty string gives a bean
                    // of zeros and empty strings.
                    val params = model.params.toString()
                    val param = if (params == "[]" ||  TextUtils.isEmpty(params)) {
                        Request.MsgParamsBean(0, 0, "", "")
                    } else {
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
                    // printed, so a bad payload leaves the user on this list.
                    JumpUtil.goActivity(this, action, action_id, param)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Reopening both flags on return means a request that never answered can't block refresh and
     * load-more for good.
     */
    override fun onResume() {
        super.onResume()
        canLoadMore = true
        canRefresh = true
    }

    override fun onPause() {
        super.onPause()
        // Called on every pause, including when a row tap opens another screen.
        mPresenter.readSportMsg()
    }

    override fun initData() {
        // The first load asks for page 1, the starting value of page.
        mPresenter.findMessage(page)
    }

    override fun injectComponent() {
        DaggerMainComponent.builder().activityComponent(activityComponent).mainModule(MainModule()).build().inject(this)
        // The presenter gets this view after injection; findMessage's answers reach showMsgList
        // and showEmpty only through this reference.
        mPresenter.mView = this
    }

}
