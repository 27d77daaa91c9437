/*
 * Submits a company entry after a network check and a loading animation. It wraps the text in
 * AddCompanyRequest and tells the UploadUserView it succeeded.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.UploadUserView
import com.velvabex.alphalink.service.MainService
import com.zyao89.view.zloading.Z_TYPE
import javax.inject.Inject

class MyCompanyPresenter @Inject constructor() : AppPresenter<UploadUserView>() {
    @Inject
    lateinit var mainService: MainService

    fun addCompany(companyStr: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        // The reply is a list of strings that is never read. Any delivered list, even an empty
        // one, counts as success.
        mainService.addCompany(Request.AddCompanyRequest(companyStr)).execute(object : BaseSubscriber<ArrayList<String>>(mView) {
            override fun onNext(httpResult: ArrayList<String>) {
                mView.onSubmitSuccess()
            }

        }, lifecycleProvider)
    }
}
