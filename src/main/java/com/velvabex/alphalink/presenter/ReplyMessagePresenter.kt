/*
 * Drives a notification list screen: it fetches one page of messages through MainService and marks
 * either a single message or all messages as read, reporting each outcome back to the attached
 * ReplyMessageView. Each of the three methods first calls checkNetWork and returns silently when
 * it is false. Otherwise it runs the service call with execute, giving it a BaseSubscriber built
 * on mView plus lifecycleProvider. So mView must be set before any of these methods is called.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber

import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.ReplyMessageView
import com.velvabex.alphalink.service.MainService
import com.zyao89.view.zloading.Z_TYPE

import javax.inject.Inject

class ReplyMessagePresenter @Inject constructor() : AppPresenter<ReplyMessageView>() {
    @Inject
    lateinit var mainService: MainService

    /**
     * The page number is sent as text inside PageUserRequest, so page 2 becomes "2". A non-empty
     * reply goes to showMsgList and an empty list goes to showEmptyPage.
     */
    fun findMessage(page: Int) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        val request = Request.PageUserRequest(page.toString())
        mainService.findNotifyList(request).execute(object : BaseSubscriber<ArrayList<Request.MsgInfosModel>>(mView) {
            override fun onNext(msgs: ArrayList<Request.MsgInfosModel>) {
                if (msgs.size > 0) {
                    mView.showMsgList(msgs)
                } else {
                    mView.showEmptyPage()
                }

            }

        }, lifecycleProvider)
    }


    /**
     * The info argument is never sent to the server; it is only handed back to clearRed, and only
     * when the result is exactly "ok". Any other result leaves the view unchanged.
     */
    fun readMsgById(id: String, info: String) {
        if (!checkNetWork()) {
            return
        }
        val request = Request.MsgRequest(id)
        mainService.readNotifyMsg(request).execute(object : BaseSubscriber<Request.HttpResult>(mView) {
            override fun onNext(result: Request.HttpResult) {
                if (result.result == "ok") {
                    mView.clearRed(info)
                }
            }

        }, lifecycleProvider)
    }

    fun readMsgAll() {
        if (!checkNetWork()) {
            return
        }
        mainService.readAllNotifyMsg().execute(object : BaseSubscriber<Request.HttpResult>(mView) {
            override fun onNext(result: Request.HttpResult) {
                if (result.result == "ok") {
                    mView.clearAllRed()
                }
            }

        }, lifecycleProvider)
    }
}
