/*
 * Starts the registration and OSS-token requests for a UserInfoFillView. Each method returns early
 * when checkNetWork() is false and otherwise shows a loading animation before calling userService.
 * registerUser forwards every form field unchanged and, on success, saves the returned user's id
 * and tokens with AppPrefsUtils before calling goMain. getOssToken hands the received token
 * straight to initOSS. Failures fall to BaseSubscriber's handling, since neither subscriber
 * overrides onError.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.UserInfoFillView
import com.velvabex.alphalink.service.UserService
import com.kotlin.common.utils.AppPrefsUtils
import com.zyao89.view.zloading.Z_TYPE
import javax.inject.Inject

class UserInfoFillPresenter @Inject constructor() : AppPresenter<UserInfoFillView>() {

    @Inject
    lateinit var userService: UserService

    fun registerUser(region: String, phone: String, code: String, username: String,
                     password: String, gender: String, avatar: String, sns_token : String) {
        // 集合判断网络
        if (!checkNetWork()) return

        // 显示进度条
        mView.showLoading(Z_TYPE.STAIRS_PATH)

        // 注册用户
        userService.registerUser(region,phone, code , username, password, gender, avatar, sns_token).execute(object :
            BaseSubscriber<Request.RegistBackData>(mView) {
            override fun onNext(t: Request.RegistBackData) {
                var user = t.token
                // The id is stored as text, and both tokens are saved before goMain, so
                // preferences hold all three by the time the view moves on; a null token or
                // refresh_token makes `!!` throw after the earlier writes.
                AppPrefsUtils.putString("sp_user_id", user.user_id.toString())
                AppPrefsUtils.putString("token", user.token!!)
                AppPrefsUtils.putString("token_refresh", user.refresh_token!!)
                mView.goMain(user)
            }
        }, lifecycleProvider)
    }


    fun getOssToken() {
        // 集合判断网络
        if (!checkNetWork()) return

        // 显示进度条
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)

        // 获取 OSS 令牌
        userService.getOssToken().execute(object :
            BaseSubscriber<Request.OssToken>(mView) {
            override fun onNext(s: Request.OssToken) {
                mView.initOSS(s)
            }
        }, lifecycleProvider)
    }
}
