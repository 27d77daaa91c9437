/*
 * Submits edited user fields for a user id through MainService.doEditUserInfo. It shows a loading
 * indicator first and calls onSubmitSuccess when a response arrives.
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

class UploadUserPresenter @Inject constructor()
    : AppPresenter<UploadUserView>() {

    @Inject
    lateinit var mainService: MainService

    fun doEdit(id:String,c:Request.changeData){

        if(!checkNetWork()) return

        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)

        // The returned UserInfoData is not passed on, so the view only learns that the edit went
        // through. Failures are left to BaseSubscriber.
        execute(mainService.doEditUserInfo(Request.editRequest(id,c)),object :BaseSubscriber<Request.UserInfoData>(mView){
            override fun onNext(s: Request.UserInfoData) {
                mView.onSubmitSuccess()
            }
        },lifecycleProvider)
    }
}
