/*
 * Sends a feedback text through the injected MainService and tells the FeedBackView in mView when
 * the server answers with a result of "ok".
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.velvabex.alphalink.data.protocol.Request.ContentRequest
import com.velvabex.alphalink.data.protocol.Request.HttpResult
import com.velvabex.alphalink.presenter.view.FeedBackView
import com.velvabex.alphalink.service.MainService
import com.zyao89.view.zloading.Z_TYPE
import javax.inject.Inject

class FeedBackPresenter : AppPresenter<FeedBackView> {

    @Inject
    lateinit var mainService: MainService

    @Inject
    constructor()


    fun feedback(content: String?) {
        if (!checkNetWork()) return
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        // content must not be null. The !! throws NullPointerException after the loading indicator
        // has been shown and before any request is sent.
        var request = ContentRequest(content!!)
        mainService.feedback(request).execute(object : BaseSubscriber<HttpResult>(mView) {
            override fun onNext(httpResult: HttpResult) {
                // Any other result, including a different case such as "OK", calls nothing on the
                // view from onNext.
                if (httpResult.result == "ok"){
                    mView?.feedBcakSuccess()
                }
            }
        },lifecycleProvider)
    }

}
