/*
 * Loads a user's basic profile for the mine screen. After a network check it shows the loading
 * animation and sends the id wrapped in UsersRequest. The returned UserInfoData goes to
 * setUserInfo and is logged.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import cn.teltenor.common.utils.LogUtils
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.MineView
import com.velvabex.alphalink.service.MainService
import com.zyao89.view.zloading.Z_TYPE
import javax.inject.Inject

class MinePresenter @Inject constructor() : AppPresenter<MineView>() {
    @Inject
    lateinit var mainService: MainService

    fun getUserInfo(userId: String) {
        if (!checkNetWork()) {
            return

        }

        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        mainService.getUserInfo(Request.UsersRequest(userId)).execute(object : BaseSubscriber<Request.UserInfoData>(mView) {
            override fun onNext(u: Request.UserInfoData) {
                mView.setUserInfo(u)
                // The whole object is logged at error level through its toString, once the view
                // has it.
                LogUtils.e("demo test","用户基础信息"+u)

            }
        }, lifecycleProvider)

    }
}
