/*
 * Drives password recovery in two steps: sendSmsByChangePwd asks the server to send a code to a
 * region and phone, then changePwd submits that code with the new password. Each call returns
 * early when checkNetWork is false, shows a loading indicator, builds a Request.ChangeRequest and
 * runs it through execute bound to lifecycleProvider. On an HttpException both decode the error
 * body as Think and pass its message to the view; other errors go to BaseSubscriber's own onError.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.data.protocol.Think
import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.google.gson.Gson
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.PwdChangeView
import com.velvabex.alphalink.service.MainService
import com.zyao89.view.zloading.Z_TYPE
import javax.inject.Inject
import retrofit2.HttpException

class PwdChangePresenter @Inject constructor() : AppPresenter<PwdChangeView>() {
    @Inject
    lateinit var mainService: MainService

    /**
     * 发送验证码（找回密码）
     */
    fun sendSmsByChangePwd(region: String, phone: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        // Code and password stay null here because only the region and phone are needed to send
        // the code; changePwd fills both in.
        val request = Request.ChangeRequest(region, phone, null, null)
        execute(mainService.sendSmsByChangePwd(request), object : BaseSubscriber<Request.HttpResult>(mView) {
            public override fun onNext(httpResult: Request.HttpResult) {
                mView.onSendSuccess()
            }

            public override fun onError(e: Throwable) {
                mView.hideLoading()
                // Only an HttpException has a response whose error body can be parsed; any other
                // Throwable goes to the base handler below.
                if (e is HttpException) {
                    val responseBody = e.response().errorBody()
                    try {
                        val json = Gson()
                        val think = json.fromJson(responseBody!!.string(), Think::class.java)
                        mView.onSendFail(think.message)
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }

                } else {
                    super.onError(e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * 找回密码
     */
    fun changePwd(region: String, phone: String, code: String, password: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        val request = Request.ChangeRequest(region, phone, code, password)
        execute(mainService.changePwd(request), object : BaseSubscriber<Request.HttpResult>(mView) {
            public override fun onNext(httpResult: Request.HttpResult) {
                mView.onChangeSuccess()
            }

            public override fun onError(e: Throwable) {
                mView.hideLoading()
                if (e is HttpException) {
                    val responseBody = e.response().errorBody()
                    try {
                        val json = Gson()
                        val think = json.fromJson(responseBody!!.string(), Think::class.java)
                        mView.onSendFail(think.message)
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }

                } else {
                    super.onError(e)
                }
            }
        }, lifecycleProvider)
    }
}
