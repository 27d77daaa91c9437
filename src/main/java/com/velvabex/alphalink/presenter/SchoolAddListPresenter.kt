/*
 * Uploads several education entries in one request. The given list of AddEduRequest items is
 * wrapped in AddEduListRequset and sent through MainService. SchoolAddListView is told through
 * addSuccess only when the server replies with a result of exactly "ok".
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber

import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.SchoolAddListView
import com.velvabex.alphalink.service.MainService

import javax.inject.Inject

class SchoolAddListPresenter @Inject constructor() : AppPresenter<SchoolAddListView>() {
    @Inject
    lateinit var mainService: MainService


    fun addEduList(lst:ArrayList<Request.AddEduRequest>) {
        // When checkNetWork returns false, nothing is sent and the view gets no callback.
        if (!checkNetWork()) {
            return
        }
        val requset= Request.AddEduListRequset(lst)
        mainService.addEduList(requset).execute(object : BaseSubscriber<Request.HttpResult>(mView) {
            override fun onNext(httpResult: Request.HttpResult) {
                if (httpResult.result == "ok") {
                    mView.addSuccess()
                }
            }
        }, lifecycleProvider)
    }
}
