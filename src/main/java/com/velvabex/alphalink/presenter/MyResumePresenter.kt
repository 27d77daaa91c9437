/*
 * Handles the resume screen: fetching, uploading and deleting the resume, and reading job
 * intention. Each method returns early without a network, shows the loading animation, runs one
 * MainService call and forwards part or all of the result to one view callback.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.MyResumeView
import com.velvabex.alphalink.service.MainService
import com.zyao89.view.zloading.Z_TYPE
import javax.inject.Inject

class MyResumePresenter @Inject constructor() : AppPresenter<MyResumeView>() {

    @Inject
    lateinit var mainService: MainService

    fun getResumeInfo() {
        if (!checkNetWork()) {
            return

        }

        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)

        mainService.getResumeInfo().execute(object : BaseSubscriber<Request.ResumeInfoData>(mView) {
            override fun onNext(h: Request.ResumeInfoData) {
                // Only resume_url from the ResumeInfoData reaches the view.
                mView.showInfo(h.resume_url)
            }
        }, lifecycleProvider)

    }

    /**
     * The id is sent wrapped in UserIdRequest. Only the url from the upload reply is passed to
     * onAddSuccess.
     */
    fun addResume(id: String) {
        if (!checkNetWork()) {
            return

        }

        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)

        mainService.addResume(Request.UserIdRequest(id)).execute(object : BaseSubscriber<Request.UploadResumeInfoData>(mView) {
            override fun onNext(h: Request.UploadResumeInfoData) {
                mView.onAddSuccess(h.url)
            }
        }, lifecycleProvider)
    }

    /**
     * No argument is sent, and the HttpResult content is ignored. Any delivered result triggers
     * onDelSuccess.
     */
    fun delResume() {
        if (!checkNetWork()) {
            return

        }

        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)

        mainService.delResume().execute(object : BaseSubscriber<Request.HttpResult>(mView) {
            override fun onNext(h: Request.HttpResult) {
                mView.onDelSuccess()
            }

        }, lifecycleProvider)

    }

    /**
     * The state string is wrapped in IntentionRequest. The reply is typed JobEditRequest and is
     * handed whole to showJobInfo.
     */
    fun intentionJob(state: String) {
        if (!checkNetWork()) {
            return

        }
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        mainService.intentionJob(Request.IntentionRequest(state)).execute(object : BaseSubscriber<Request.JobEditRequest>(mView) {
            override fun onNext(h: Request.JobEditRequest) {
                mView.showJobInfo(h)
            }
        }, lifecycleProvider)
    }
}
