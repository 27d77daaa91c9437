/*
 * Loads pages of sport messages and marks them as read. findMessage shows a loading indicator and
 * sends the page number. It then routes a non-empty list to showMsgList and an empty one to
 * showEmpty. readSportMsg sends no data and ignores the reply, so the view learns nothing of its
 * outcome.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.SportMessageView
import com.velvabex.alphalink.service.MainService
import com.zyao89.view.zloading.Z_TYPE
import javax.inject.Inject

class SportMessagePresenter @Inject constructor() : AppPresenter<SportMessageView>() {
    @Inject
    lateinit var mainService: MainService


    fun findMessage(page: Int) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        // The page is sent as a string, so page 1 becomes "1".
        val request = Request.PageUserRequest(page.toString())
        execute(mainService.findSportMsgList(request), object : BaseSubscriber<ArrayList<Request.SportMsgModel>>(mView) {
            override fun onNext(msgs: ArrayList<Request.SportMsgModel>) {
                // Zero messages, including a page past the end, leads to the empty state rather
                // than an empty list.
                if (msgs.size > 0) {
                    mView.showMsgList(msgs)
                } else {
                    mView.showEmpty()
                }
            }
        }, lifecycleProvider)
    }


    fun readSportMsg() {
        if (!checkNetWork()) {
            return
        }

        execute(mainService.readSportMsg(), object : BaseSubscriber<Request.HttpResult>(mView) {
            // The body is empty on purpose: a success needs no view update. Failures still reach
            // the subscriber's default handling.
            override fun onNext(result: Request.HttpResult) {

            }
        }, lifecycleProvider)
    }
}
