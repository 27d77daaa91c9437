/*
 * Drives phone binding for a third-party login: it checks whether a phone is registered, sends and
 * checks SMS codes, and binds the phone to a social token. Each call first checks the network,
 * shows a loading animation, then runs a UserService call tied to the presenter's lifecycle. Each
 * reply becomes one view navigation or error. The view sets the order; a typical path is
 * iSRegister, an SMS send, then checkSms or loginByOther.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber

import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.BindPhoneView
import com.velvabex.alphalink.service.UserService
import com.kotlin.common.utils.AppPrefsUtils
import com.zyao89.view.zloading.Z_TYPE

import javax.inject.Inject

class BindPhonePresenter @Inject constructor() : AppPresenter<BindPhoneView>() {

    @Inject
    lateinit var userService: UserService

    fun iSRegister(phone: String) {
        if (!checkNetWork()) return
        mView.showLoading(Z_TYPE.STAIRS_PATH)
        userService.iSRegister(phone).execute(object : BaseSubscriber<Request.HttpResult>(mView) {
            override fun onNext(t: Request.HttpResult) {
                // Only the exact result "existed" routes to third-party login. Any other value
                // sends the user to registration binding, including an unexpected one.
                if (t.result == "existed") {
                    mView.toThridLogin()
                } else {
                    mView.toBindRegist()
                }
            }
        }, lifecycleProvider)
    }

    fun sendSmsByLogin(region: String, phone: String) {
        if (!checkNetWork()) return
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        userService.sendSmsByLogin(region,phone).execute(object : BaseSubscriber<Request.HttpResult>(mView) {
            override fun onNext(t: Request.HttpResult) {
            }
        }, lifecycleProvider)
    }

    fun loginByOther(region: String, phone: String, code: String, sns_token: String){
        if (!checkNetWork()) return
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        val request = Request.BindThirdLoginRequest(region,phone,code,sns_token)
        userService.thirdLoginBind(request).execute(object : BaseSubscriber<Request.UserInfo>(mView) {
            override fun onNext(t: Request.UserInfo) {
                // An empty token means no login happened, so nothing is stored and the view stays
                // put. The user id, token and refresh token are saved before goMain, so they are
                // already in preferences when the view moves on.
                if (t.token!="") {
                    AppPrefsUtils.putString("sp_user_id", t.user_id.toString())
                    AppPrefsUtils.putString("token", t.token)
                    AppPrefsUtils.putString("token_refresh", t.refresh_token)
                    mView.goMain(t)
                }
            }
        }, lifecycleProvider)
    }

    fun sendSmsByRegist(region: String, phone: String) {
        if (!checkNetWork()) return
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        userService.sendSms(region,phone).execute(object : BaseSubscriber<Request.HttpResult>(mView) {
            override fun onNext(t: Request.HttpResult) {
            }
        }, lifecycleProvider)
    }

    fun checkSms(region: String, phone: String,code:String) {
        if (!checkNetWork()) return
        mView.showLoading(Z_TYPE.STAIRS_PATH)
        userService.checkSms(region,phone,code).execute(object : BaseSubscriber<Request.HttpResult>(mView) {
            override fun onNext(t: Request.HttpResult) {
                // Only "wrong" counts as a failed code; any other result moves on to setting a
                // password.
                if (t.result=="wrong"){
                    mView.onError("验证码有误")
                }else{
                    mView.toSetPwd()
                }
            }
        }, lifecycleProvider)
    }
}
