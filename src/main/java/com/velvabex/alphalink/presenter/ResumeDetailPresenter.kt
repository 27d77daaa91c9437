/*
 * Asks the server, through MainService, to deliver a resume identified by type and doc_id to the
 * given email address, and shows a loading animation while the call runs.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber

import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.ResumeDetailView
import com.velvabex.alphalink.service.MainService
import com.zyao89.view.zloading.Z_TYPE

import javax.inject.Inject

class ResumeDetailPresenter @Inject constructor() : AppPresenter<ResumeDetailView>(){


    @Inject
    lateinit var mainService: MainService

    fun getResume(type: String, doc_id: String,  email: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        // The returned list of strings is never read. Any emission triggers onSuccess whatever its
        // content, including an empty list.
        mainService.getResume(Request.DownLoadResumeRequest(type, doc_id, email)).execute(object : BaseSubscriber<ArrayList<String>>(mView) {
            override fun onNext(httpResult: ArrayList<String>) {
                        mView.onSuccess()
            }
        }, lifecycleProvider)
    }

}
