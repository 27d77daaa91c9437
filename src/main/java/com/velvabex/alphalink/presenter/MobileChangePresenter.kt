/*
 * Drives the change-phone flow in two steps: an SMS code request, then the change with that code.
 * Both build a ChangeRequest, show the loading animation and run through MainService. Each
 * overrides onError so that an HTTP error body is parsed with Gson into Think and its message goes
 * to a step-specific failure callback. Other errors go to the base subscriber.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.data.protocol.Think
import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.google.gson.Gson
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.MobileChangeView
import com.velvabex.alphalink.service.MainService
import com.zyao89.view.zloading.Z_TYPE
import javax.inject.Inject
import retrofit2.HttpException

class MobileChangePresenter @Inject constructor() : AppPresenter<MobileChangeView>() {

    @Inject
    lateinit var mainService: MainService

    fun sendSmsByChangeTel(region: String, phone: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        // The SMS step sends only region and phone, with the two remaining ChangeRequest fields
        // set to null.
        var request = Request.ChangeRequest(region, phone, null, null)
        mainService.sendSmsByChangeTel(request).execute(object : BaseSubscriber<Request.HttpResult>(mView) {
            override fun onNext(httpResult: Request.HttpResult) {
                mView.onSendSuccess()
            }

            // Loading is hidden here, not left to the base subscriber. Only an HttpException
            // reaches onSendFail, with the message parsed from the Think JSON error body. Other
            // errors go to super.onError.
            override fun onError(e: Throwable) {
                mView.hideLoading()
                if (e is HttpException) {
                    val response = e.response()
                    val responseBody = response.errorBody()
                    try {
                        // If there is no error body, the !! throws. A body that is not valid Think
                        // JSON fails the same way. The catch below handles both, so the view gets
                        // no failure callback, only the hidden loading.
                        var think = Gson().fromJson(responseBody!!.string(), Think::class.java)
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
     * The code may be null and is passed into ChangeRequest unchanged.
     */
    fun changeTel(region: String, phone: String, code: String?) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        // The three-argument form is used here, unlike the four-argument call in the SMS step.
        var request = Request.ChangeRequest(region, phone, code)
        mainService.changeTel(request).execute(object : BaseSubscriber<Request.HttpResult>(mView) {
            override fun onNext(httpResult: Request.HttpResult) {
                mView.onChangeSuccess()
            }

            // Same handling as the SMS step's onError, except the parsed message goes to
            // onChangeFail. Loading is hidden before any branch, so it is hidden on every error
            // path.
            override fun onError(e: Throwable) {
                mView.hideLoading()
                if (e is HttpException) {
                    val response = e.response()
                    val responseBody = response.errorBody()
                    try {
                        var think = Gson().fromJson(responseBody!!.string(), Think::class.java)
                        mView.onChangeFail(think.message)
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                } else {
                    // Errors that are not HTTP errors are left to the base subscriber's handling.
                    super.onError(e)
                }
            }
        }, lifecycleProvider)
    }

}
