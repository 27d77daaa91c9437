/*
 * Loads message summaries, a page of messages and a pending-friend check for a FragmentNewsView,
 * each only after checkNetWork passes. findMsgList turns one MsgAllModel reply into a three-row
 * list. findMsgs passes a page's data straight through, and pendingfriend only signals that a
 * reply arrived.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.FragmentNewsView
import com.velvabex.alphalink.service.MainService
import com.zyao89.view.zloading.Z_TYPE
import javax.inject.Inject

class FragmentNewsPresenter @Inject
constructor() : AppPresenter<FragmentNewsView>() {
    @Inject
    lateinit var mainService: MainService

    public fun findMsgList(id: String) {
        if (!checkNetWork()) return
        // Only findMsgList shows the loading indicator; the other two methods request without it.
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        val request = Request.UserRequest(id)
        mainService.findMsgList(request).execute(object : BaseSubscriber<Request.MsgAllModel>(mView) {
            override fun onNext(ma: Request.MsgAllModel) {
                // Rows are always in the order notify, system, activity. Each takes icon, count
                // and data from the matching part of the reply, its label as the fourth field and
                // empty strings for the rest.
                var list = ArrayList<Request.MsgModel>()
                list.add(Request.MsgModel(ma.notify.icon, ma.notify.count, ma.notify.data, "notify", "", "", "", "", "", "", "", "", "", "", "", ""))
                list.add(Request.MsgModel(ma.system.icon, ma.system.count, ma.system.data, "system", "", "", "", "", "", "", "", "", "", "", "", ""))
                list.add(Request.MsgModel(ma.activity.icon, ma.activity.count, ma.activity.data, "activity", "", "", "", "", "", "", "", "", "", "", "", ""))
                mView.showMsgList(list)
            }
        }, lifecycleProvider)
    }

    fun pendingfriend(id: String) {
        if (!checkNetWork()) return
        mainService.pendingfriend(Request.UsersRequest(id)).execute(object : BaseSubscriber<Request.PindFriendData>(mView) {
            override fun onNext(ma: Request.PindFriendData) {
                // The PindFriendData contents are not used; showFriendpending takes no argument.
                mView.showFriendpending()
            }
        }, lifecycleProvider)
    }

    public fun findMsgs(id: String, page: Int) {
        if (!checkNetWork()) return
        // The page is sent as text, for example page 2 as "2", and only m.data reaches showMsg.
        mainService.findMsgs(Request.NewsRequest(id, page.toString())).execute(object : BaseSubscriber<Request.MsgListData>(mView) {
            override fun onNext(m: Request.MsgListData) {
                mView.showMsg(m.data)
            }

        }, lifecycleProvider)
    }
}
