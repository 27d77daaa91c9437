/*
 * Runs the registration checks: whether a phone is already registered, sending an SMS code, and
 * verifying that code. Each step returns early without network, shows a stairs-style loading
 * indicator and reacts to the server's result string; errors use BaseSubscriber's default
 * handling.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.RegisterView
import com.velvabex.alphalink.service.UserService
import com.zyao89.view.zloading.Z_TYPE
import javax.inject.Inject

class RegisterPresenter @Inject constructor() : AppPresenter<RegisterView>() {
    @Inject
    lateinit var userService: UserService

    fun iSRegister(phone: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading(Z_TYPE.STAIRS_PATH)
        execute(userService.iSRegister(phone), object : BaseSubscriber<Request.HttpResult>(mView) {
            public override fun onNext(t: Request.HttpResult) {
                // Only the exact result "existed" stops registration with a notice; any other
                // value, for example "ok", moves the view on to sending the SMS.
                when (t.result) {
                    "existed" -> mView.showNotice("账号已存在")
                    else -> mView.toSendSms()
                }
            }
        }, lifecycleProvider)
    }

    /**
     * 发送验证码
     */
    fun sendSms(region: String, phone: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading(Z_TYPE.STAIRS_PATH)
        execute(userService.sendSms(region, phone), object : BaseSubscriber<Request.HttpResult>(mView) {
            // Success has no view callback here, so the view is not told that the code was sent.
            public override fun onNext(t: Request.HttpResult) {
            }
        }, lifecycleProvider)
    }

    /**
     * 核对验证码
     */
    fun checkSms(region: String, phone: String, code: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading(Z_TYPE.STAIRS_PATH)
        execute(userService.checkSms(region, phone, code), object : BaseSubscriber<Request.HttpResult>(mView) {
            public override fun onNext(t: Request.HttpResult) {
                when {
                    // Only "wrong" counts as a failed check; any other result lets the user go on
                    // to fill in their details.
                    t.result == "wrong" -> mView.showNotice("填写失败")
                    else -> mView.toFillUserInfo()
                }
            }
        }, lifecycleProvider)
    }
}
