/*
 * Backs the personal data screen. It loads the user's profile, submits edits, and fetches an
 * OssToken that the view uses to set up uploads. Only getUserInfo shows the loading animation. The
 * edit and token calls run after the network check alone.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.PersonalDataView
import com.velvabex.alphalink.service.MainService
import com.zyao89.view.zloading.Z_TYPE
import javax.inject.Inject

class PersonalDataPresenter @Inject constructor() : AppPresenter<PersonalDataView>() {

    @Inject
    lateinit var mainService: MainService

    fun getUserInfo(user_id: String) {
        if (!checkNetWork()) {
            return

        }

        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)

        // The id is sent wrapped in UsersRequest, and the UserInfoData goes to setUserInfo
        // unchanged.
        mainService.getUserInfo(Request.UsersRequest(user_id)).execute(object : BaseSubscriber<Request.UserInfoData>(mView) {
            override fun onNext(u: Request.UserInfoData) {
                mView.setUserInfo(u)

            }
        }, lifecycleProvider)

    }

    fun doEdit(id: String, c: Request.changeData) {
        if (!checkNetWork()) {
            return

        }
        // The id and changeData are combined into editRequest. The updated UserInfoData in the
        // reply is not used, and only onSubmitSuccess is called.
        mainService.doEditUserInfo(Request.editRequest(id, c)).execute(object : BaseSubscriber<Request.UserInfoData>(mView) {
            override fun onNext(s: Request.UserInfoData) {
                mView.onSubmitSuccess()
            }

        }, lifecycleProvider)

    }

    fun getOssToken() {
        if (!checkNetWork()) {
            return

        }

        // The OssToken is passed straight to initOSS. Nothing here stores or checks it.
        mainService.getOssToken().execute(object : BaseSubscriber<Request.OssToken>(mView) {
            override fun onNext(s: Request.OssToken) {
                mView.initOSS(s)
            }

        }, lifecycleProvider)
    }


}
