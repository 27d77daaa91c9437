/*
 * Loads pages of system messages and marks them as read. findMeaasge shows a loading indicator and
 * sends the page number. It then routes a non-empty list to showMsgList and an empty one to
 * showEmptyPage. readSystemMsg sends no data and ignores the reply, so the view learns nothing of
 * its outcome.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.SystemMessageView
import com.velvabex.alphalink.service.MainService
import com.zyao89.view.zloading.Z_TYPE
import javax.inject.Inject

class SystemMessagePresenter @Inject constructor() : AppPresenter<SystemMessageView>() {


    @Inject
    lateinit var mainService: MainService


    fun findMeaasge(page: Int) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        // The page travels as a string, so page 4 becomes "4". No page size is set here.
        val request = Request.PageUserRequest(page.toString())
        execute(mainService.findSystemList(request), object : BaseSubscriber<ArrayList<Request.SystemMsgModel>>(mView) {
            override fun onNext(msgs: ArrayList<Request.SystemMsgModel>) {
                // Zero messages, including a page past the end, shows the empty page rather than
                // an empty list.
                if (msgs.size > 0) {
                    mView.showMsgList(msgs)
                } else {
                    mView.showEmptyPage()
                }
            }
        }, lifecycleProvider)
    }

    fun readSystemMsg() {
        if (!checkNetWork()) {
            return
        }

        execute(mainService.readSystemMsg(), object : BaseSubscriber<Request.HttpResult>(mView) {
            // The reply is not used, and the view is not told whether marking as read succeeded.
            override fun onNext(result: Request.HttpResult) {

            }
        }, lifecycleProvider)
    }
}
