/*
 * Adds, deletes and sets an education entry through MainService on behalf of SchoolAddView. All
 * three methods share one pattern: stop silently if checkNetWork returns false, send the request,
 * and call onSuccess only when the result is exactly "ok". The view therefore receives the same
 * callback for every operation and must keep track of which one it started.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber

import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.SchoolAddView
import com.velvabex.alphalink.service.MainService

import javax.inject.Inject

class SchoolAddPresenter @Inject constructor() : AppPresenter<SchoolAddView>() {
    @Inject
    lateinit var mainService: MainService

    //添加教育经历接口
    fun addEdu(r: Request.AddEduRequest) {
        // The caller builds the AddEduRequest itself, and it is passed to the service as given.
        if (!checkNetWork()) {
            return
        }
        mainService.addEdu(r).execute(object : BaseSubscriber<Request.HttpResult>(mView) {
            override fun onNext(httpResult: Request.HttpResult) {
                if (httpResult.result == "ok") {
                    mView.onSuccess()
                }
            }
        }, lifecycleProvider)
    }
    //删除接口
    fun delEdu(id:String) {
        if (!checkNetWork()) {
            return
        }
        val request= Request.delEduRequest(id)
        mainService.delEdu(request).execute(object : BaseSubscriber<Request.HttpResult>(mView) {
            override fun onNext(httpResult: Request.HttpResult) {
                if (httpResult.result == "ok") {
                    mView.onSuccess()
                }
            }
        }, lifecycleProvider)
    }
    //设置教育经历接口
    fun settingEdu(id:String) {
        // Uses the same delEduRequest wrapper as delEdu, holding only the id, but posts it to
        // settingEdu instead.
        if (!checkNetWork()) {
            return
        }
        val request= Request.delEduRequest(id)
        mainService.settingEdu(request).execute(object : BaseSubscriber<Request.HttpResult>(mView) {
            override fun onNext(httpResult: Request.HttpResult) {
                if (httpResult.result == "ok") {
                    mView.onSuccess()
                }
            }
        }, lifecycleProvider)
    }
}
