/*
 * Sends a report made of an id, a type and free text to the server through one of two MainService
 * endpoints, and tells ReplyView when the server accepts it. Both methods give up silently when
 * checkNetWork returns false. They call replySuccess only for a result of exactly "ok".
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber

import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.ReplyView
import com.velvabex.alphalink.service.MainService

import javax.inject.Inject

class ReplyPresenter @Inject constructor() : AppPresenter<ReplyView>() {

    @Inject
    lateinit var mainService: MainService

    fun reportInfo(id: String, type: String, text: String) {
        if (!checkNetWork()) {
            return
        }
        val request = Request.ReportInfoRequest(id, type, text);
        mainService.reportInfo(request).execute(object : BaseSubscriber<Request.HttpResult>(mView) {
            override fun onNext(httpResult: Request.HttpResult) {
                if (httpResult.result == "ok") {
                    mView.replySuccess()
                }
            }
        }, lifecycleProvider)
    }
    /**
     * Follows the same flow as reportInfo but wraps the arguments in ReportReviewRequest and posts
     * them through reportInfoByReview. Because both methods end in the same replySuccess call, the
     * view cannot tell which endpoint succeeded.
     */
    fun reportInfoByReview(id: String,type: String, text: String) {
        if (!checkNetWork()) {
            return
        }
        val request = Request.ReportReviewRequest(id, type, text);
        mainService.reportInfoByReview(request).execute(object : BaseSubscriber<Request.HttpResult>(mView) {
            override fun onNext(httpResult: Request.HttpResult) {
                if (httpResult.result == "ok") {
                    mView.replySuccess()
                }
            }
        }, lifecycleProvider)

    }
}
