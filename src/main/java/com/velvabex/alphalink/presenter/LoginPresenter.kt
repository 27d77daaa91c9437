/*
 * Runs the login screen's server calls. Each public method returns early when checkNetWork fails,
 * otherwise shows the loading animation and runs a UserService call through execute. That call
 * uses a BaseSubscriber tied to the view and lifecycleProvider. Password login and code login
 * share one success path that saves the session and then calls goMain. The SMS and third-party
 * calls only pass their result on to the view.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.LoginView
import com.velvabex.alphalink.service.UserService
import com.kotlin.common.utils.AppPrefsUtils
import com.zyao89.view.zloading.Z_TYPE
import javax.inject.Inject

class LoginPresenter @Inject constructor() : AppPresenter<LoginView>(){

    /**
     * The injected field must be set before any method runs, because reading a lateinit property
     * earlier throws.
     */
    @Inject
    lateinit var userService: UserService

    fun loginByPwd(region: String, phone: String, password: String) {
        // Without a network the method returns before the loading animation is shown or any
        // request is sent.
        if (!checkNetWork()) {
            return
        }
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        userService.loginByPwd(region, phone, password).execute(object : BaseSubscriber<Request.UserInfo>(mView) {
            override fun onNext(t: Request.UserInfo) {
                // A reply with an empty token is dropped: nothing is stored and goMain is not
                // called.
                if (t.token != ""){
                    // All three prefs (user id as text, token, refresh token) are written before
                    // goMain gets the UserInfo.
                    AppPrefsUtils.putString("sp_user_id",t.user_id.toString())
                    AppPrefsUtils.putString("token",t.token)
                    AppPrefsUtils.putString("token_refresh",t.refresh_token)
                    mView.goMain(t)
                }
            }
        },lifecycleProvider)
    }

    fun sendSmsByLogin(region: String, phone: String) {
        if (!checkNetWork()){
            return
        }
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        userService.sendSmsByLogin(region, phone).execute(object : BaseSubscriber<Request.HttpResult>(mView){
            override fun onNext(t: Request.HttpResult) {
                mView.toSendSms()
            }
        },lifecycleProvider)

    }

    fun loginByCode(region: String, phone: String, code: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        userService.loginByCode(region, phone, code).execute(object : BaseSubscriber<Request.UserInfo>(mView) {
            override fun onNext(t: Request.UserInfo) {
                // The check and keys match loginByPwd, so either login path leaves the same stored
                // session.
                if (t.token != ""){
                    AppPrefsUtils.putString("sp_user_id",t.user_id.toString())
                    AppPrefsUtils.putString("token",t.token)
                    AppPrefsUtils.putString("token_refresh",t.refresh_token)
                    mView.goMain(t)
                }
            }
        },lifecycleProvider)
    }

    fun thirdLogin(code: String,name:String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        // No prefs are written on this path. The ThirdLoginJumpBean goes to toLoginOrBind
        // unchanged, and the view decides what comes next.
        var request = Request.ThirdLoginRequest(code,name)
        userService.thirdLogin(request).execute(object :BaseSubscriber<Request.ThirdLoginJumpBean>(mView){
            override fun onNext(tl: Request.ThirdLoginJumpBean) {
                mView.toLoginOrBind(tl)
            }
        },lifecycleProvider)
    }


}
