/*
 * Fetches a user's school list through the injected MainService and passes it to the EduView in
 * mView, or shows the empty page when the list is empty.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.velvabex.alphalink.data.protocol.Request.EduModel
import com.velvabex.alphalink.data.protocol.Request.UserRequest
import com.velvabex.alphalink.presenter.view.EduView
import com.velvabex.alphalink.service.MainService
import com.zyao89.view.zloading.Z_TYPE
import javax.inject.Inject

class EduPresenter : AppPresenter<EduView> {

    @Inject
    lateinit var mainService: MainService

    @Inject
    constructor()

    fun findSchoolList(userid: String?) {
        if (!checkNetWork()) return
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        // userid must not be null. The !! throws NullPointerException here, after the loading
        // indicator is already showing and before any request is made.
        var request = UserRequest(userid!!)
        mainService.findSchoolList(request).execute(object : BaseSubscriber<ArrayList<EduModel>>(mView) {
            override fun onNext(data: ArrayList<EduModel>) {
                if (data.size > 0){
                    mView.showShoolList(data)
                }else{
                    mView?.showEmptyPage()
                }
            }
        },lifecycleProvider)
    }
}
