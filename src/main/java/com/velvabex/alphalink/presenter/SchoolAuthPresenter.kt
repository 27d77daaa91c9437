/*
 * Requests verification of one education entry by email. The entry id and the address go to
 * MainService in an EduAuthRequest, and whatever AuthModel comes back is handed to authSuccess
 * without inspection. When checkNetWork returns false, no request is made.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber

import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.SchoolAuthView
import com.velvabex.alphalink.service.MainService

import javax.inject.Inject

class SchoolAuthPresenter @Inject constructor() : AppPresenter<SchoolAuthView>() {

    @Inject
    lateinit var mainService: MainService

    fun authEdu(education_id: String, email: String) {
        if (!checkNetWork()) {
            return
        }
        val request = Request.EduAuthRequest(education_id, email)
        mainService.authEdu(request).execute(object : BaseSubscriber<Request.AuthModel>(mView) {
            override fun onNext(httpResult: Request.AuthModel) {
                mView.authSuccess(httpResult)
            }
        }, lifecycleProvider)
    }
}
