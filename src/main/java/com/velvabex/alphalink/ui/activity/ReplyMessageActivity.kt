/*
 * Shows the user's message list in pages, with pull-to-refresh and load-more, and marks messages
 * read one at a time or all at once. Requests go through the injected presenter with a page number
 * that starts at 1. Replies come back through showMsgList or showEmptyPage, which fill lst, finish
 * the refresh layout and reopen the canLoadMore and canRefresh gates. A tap stores its row in pos
 * and asks the presenter to mark that message read. clearRed then updates that row and builds a
 * navigation target from its payload.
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
import com.velvabex.alphalink.data.protocol.Request.MsgInfosModel
import com.velvabex.alphalink.data.protocol.Request.MsgParamsBean
import com.velvabex.alphalink.data.protocol.Request.PayloadModel
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.ReplyMessagePresenter
import com.velvabex.alphalink.presenter.view.ReplyMessageView
import com.velvabex.alphalink.ui.adapter.ReplyMessageAdapter
import com.velvabex.alphalink.utlis.JumpUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import crossoverone.statuslib.StatusUtil

import kotlinx.android.synthetic.main.activity_message_reply.*

import org.json.JSONObject

class ReplyMessageActivity : AppMvpActivity<ReplyMessagePresenter>(), ReplyMessageView,
    BaseQuickAdapter.OnItemChildClickListener {


    override fun injectComponent() {
        val mainComponent = DaggerMainComponent.builder()
            .activityComponent(activityComponent)
            .mainModule(MainModule())
            .build()
        mainComponent.inject(this)
        mPresenter.setMView(this)
    }


    var adapter: ReplyMessageAdapter? = null
    /**
     * This is the row of the last tapped message; clearRed reads it, so it is set before the read
     * request is sent.
     */
    var pos = 0
    override fun initData() {
        page = 1
        mPresenter.findMessage(page)
    }

    /**
     * These gates block a second load-more or refresh while one is pending; showMsgList,
     * showEmptyPage and onResume reopen both.
     */
    var canLoadMore = true
    var canRefresh = true

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.white)
        StatusUtil.setSystemStatus(this, true, true)
        toolbar.setNavigationOnClickListener(View.OnClickListener { finish() })

        readall.setOnClickListener{
            mPresenter.readMsgAll()
        }


        layout_status.setEmpty(R.layout.layout_empty_message)
        rv_list.layoutManager = LinearLayoutManager(this)
        adapter = ReplyMessageAdapter(lst)
        rv_list.adapter = adapter
        adapter!!.onItemChildClickListener = this

        refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        refreshLayout.setEnableAutoLoadMore(true)//开启自动加载功能（非必须）
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {

                if (canLoadMore) {
                    canLoadMore = false
                    // Posting with no delay runs the request on a later pass of the main loop, not
                    // inside the listener callback.
                    refreshLayout.layout.postDelayed(Runnable {
                        // page is advanced before the request so that an empty reply can step it
                        // back in showEmptyPage.
                        page++
                        mPresenter.findMessage(page)
                    }, 0)
                }

            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (canRefresh) {
                    canRefresh = false
                    refreshLayout.layout.postDelayed(Runnable {
                        // Refresh starts again at page 1, which makes showMsgList replace lst
                        // instead of appending to it.
                        page = 1
                        mPresenter.findMessage(page)
                    }, 0)
                }


            }

        })
    }

    var lst = ArrayList<MsgInfosModel>()
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Taps are ignored while a load or refresh is pending, because lst may be about to change
        // under the tapped position.
        if (canLoadMore && canRefresh) {
            when (view!!.id) {
                R.id.boxItem -> {
                    pos = position
                    mPresenter.readMsgById(lst[position].id!!, lst[position].info_id!!)
                }
            }
        }
    }

    override fun toLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    override fun showMsgList(msgs: ArrayList<MsgInfosModel>) {

        layout_status.showContent()
        if (page == 1) {
            lst.clear()
        }
        lst.addAll(msgs)
        adapter!!.notifyDataSetChanged()

        // Pages hold up to 20 items: a reply of 12 marks the list as having no more data, while a
        // full page of 20 leaves load-more open.
        if (msgs.size < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData() //完成加载并标记没有更多数据
        }
        // Both finish calls run on every reply, whichever gesture started the request.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canLoadMore = true
        canRefresh = true

    }

    override fun onResume() {
        super.onResume()
        // Reopening the gates here means paging is not left blocked if no list reply came back
        // before the screen was left.
        canLoadMore = true
        canRefresh = true
    }

    var page = 1
    override fun showEmptyPage() {
        // An empty later page keeps the items already shown and marks no more data.
        if (page == 1) {
            layout_status.showEmpty()
        } else {
            // After an empty page 3, page goes back to 2, so the next load-more asks for page 3
            // again.
            page--
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canLoadMore = true
        canRefresh = true
    }

    var isloading = 0
    /**
     * infoId is not used here; the row to update comes from pos.
     */
    override fun clearRed(infoId: String) {

        // The row is marked read and redrawn first, so a failure while parsing the payload still
        // leaves it shown as read; any exception skips navigation.
        try {
            lst[pos].read_status = "yes"
            adapter!!.notifyItemChanged(pos)
            // A list payload leads to no navigation; any other payload is turned into Gson JSON
            // and read back as a PayloadModel.
            if (lst[pos].payload !is List<*>) {
                val json2 = Gson().toJson(lst[pos].payload)
                val payload_model = Gson().fromJson(json2,PayloadModel::class.java)

                val action = payload_model.action
                val action_id = payload_model.action_id
                LogUtils.e("nova test","action_id>>>"+action_id)

                var model : MsgParamsBean
                // Params that serialize as "[]" or as empty text give a zeroed MsgParamsBean with
                // an empty title and url.
                if(payload_model.params.toString() == "[]" || TextUtils.isEmpty(payload_model.params.toString())){
                    model = MsgParamsBean(0, 0,"","")
                }else{
                    LogUtils.e("nova test","params == "+payload_model.params)
                    var json = Gson().toJson(payload_model.params)
                    // The params must serialize to a JSON object; each key is optional and falls
                    // back to 0 or an empty string, so a lone review_id of 5 gives
                    // MsgParamsBean(5, 0, "", "").
                    val json1 = JSONObject(json)
                    var reviewId  = 0
                    if (json1.has("review_id")) {
                        reviewId = json1.getInt("review_id")
                        LogUtils.e("nova test","review_id>>>"+reviewId)
                    }

                    var msgInfoId  = 0
                    if (json1.has("info_id")) {
                        msgInfoId = json1.getInt("info_id")
                    }

                    var title  = ""
                    if (json1.has("title")) {
                        title = json1.getString("title")
                    }

                    var url  = ""
                    if (json1.has("url")) {
                        url = json1.getString("url")
                    }

                    model   = MsgParamsBean(reviewId, msgInfoId,title,url)

                }

                // JumpUtil receives the action, action_id and params model exactly as parsed
                // above.
                JumpUtil.goActivity(this,action,action_id,model)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        isloading = 0
    }

    override fun clearAllRed() {
        // Only rows already loaded into lst are marked here; pages not yet fetched are not
        // touched.
        for (i in lst.indices) {
            lst[i].read_status = "yes"
        }
        adapter!!.notifyDataSetChanged()
    }

    override fun layoutId(): Int {
        return R.layout.activity_message_reply
    }
}
