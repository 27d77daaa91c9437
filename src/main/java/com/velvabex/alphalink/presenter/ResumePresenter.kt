/*
 * Loads a page of resumes for ResumeView through MainService, either filtered by type or across
 * all types. The two findResume overloads differ only in the request object they build. Both show
 * the loading animation first and hand the returned list straight to showData.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber

import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.ResumeView
import com.velvabex.alphalink.service.MainService
import com.zyao89.view.zloading.Z_TYPE

import javax.inject.Inject

class ResumePresenter @Inject constructor() : AppPresenter<ResumeView>() {

    @Inject
    lateinit var mainService: MainService


    fun findResume(type: String, page: Int) {

        if (!checkNetWork()) {
            return
        }
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        // There is no empty-list check here, unlike the message list, so an empty page reaches
        // showData unchanged and the view has to deal with it.
        mainService.findResume(Request.ResumeRequest(type, page.toString())).execute(object : BaseSubscriber<ArrayList<Request.ResumeData>>(mView) {
            override fun onNext(data: ArrayList<Request.ResumeData>) {

                mView.showData(data)
            }
        }, lifecycleProvider)
    }

    //查所有简历
    fun findResume(page: Int) {
        // The page is sent as a string inside PageRequest with no type, so page 1 becomes "1".
        if (!checkNetWork()) {
            return
        }
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        mainService.findResume(Request.PageRequest(page.toString())).execute(object : BaseSubscriber<ArrayList<Request.ResumeData>>(mView) {
            override fun onNext(data: ArrayList<Request.ResumeData>) {

                mView.showData(data)

            }
        }, lifecycleProvider)
    }
}
