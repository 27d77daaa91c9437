/*
 * Sends the edited job-intention fields to MainService.editJobIntention and calls the
 * JobOtherView's onSuccess when the reply qualifies.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.velvabex.alphalink.data.protocol.Request.JobEditRequest
import com.velvabex.alphalink.data.protocol.Request.ZoomRequest
import com.velvabex.alphalink.presenter.view.JobOtherView
import com.velvabex.alphalink.service.MainService
import java.util.ArrayList
import javax.inject.Inject

/**
 * 这是求职意向编辑的业务逻辑
 */
class JobOtherPresenter @Inject
constructor() : AppPresenter<JobOtherView>() {

    @Inject
    lateinit var mainService: MainService

    fun editJobIntention(exp: String, edu: String, city: String, job: String, industry: java.util.ArrayList<String>, salary: ZoomRequest) {
       if (!checkNetWork()){
           return
       }

        // The six arguments go into a JobEditRequest in the order given.
        execute(mainService.editJobIntention(JobEditRequest(exp,edu,city,job,industry,salary)), object : BaseSubscriber<java.util.ArrayList<String>>(mView) {

            override fun onNext(httpResult: java.util.ArrayList<String>) {
                // The reply is a list of strings, and only an empty list counts as success. A
                // non-empty list produces no view callback at all, neither success nor failure.
                if (httpResult.isEmpty()){
                    mView.onSuccess()
                }
            }
        }, lifecycleProvider)

    }
}
