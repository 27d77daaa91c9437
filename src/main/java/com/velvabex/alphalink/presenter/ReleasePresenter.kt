/*
 * Handles posting a release: getOssToken fetches an OSS token for the view's upload setup, and
 * doRelease sends the release request. doRelease reports success only for the result "ok", treats
 * HTTP 401 as an expired session and turns every other failure into an onFail message.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.App
import cn.teltenor.common.data.protocol.Think
import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import cn.teltenor.common.utils.LogUtils
import com.google.gson.Gson
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.ReleaseView
import com.velvabex.alphalink.service.MainService
import com.kotlin.common.utils.AppPrefsUtils
import javax.inject.Inject
import retrofit2.HttpException

class ReleasePresenter @Inject constructor() : AppPresenter<ReleaseView>() {
    @Inject
    lateinit var mainService: MainService

    /**
     * 获取oss token
     */
    fun getOssToken() {
        if (!checkNetWork()) {
            return
        }
        execute(mainService.getOssToken(),object : BaseSubscriber<Request.OssToken>(mView) {
            override fun onNext(s: Request.OssToken) {
                mView.initOSS(s)
            }
        }, lifecycleProvider)
    }

    fun doRelease(r: Request.releaseRequest) {
        if (!checkNetWork()) {
            return
        }
        execute(mainService.doRelease(r), object : BaseSubscriber<Request.HttpResult>(mView) {
            public override fun onNext(t: Request.HttpResult) {
                // A result other than "ok" is ignored, and the view gets neither onSucess nor
                // onFail.
                if (t.result == "ok") {
                    mView.onSucess()
                }
            }

            override fun onError(e: Throwable) {
                if (e is HttpException) {
                    if (e.response().code() == 401) {
                        // App.isNeedLogin is shared state, so when several requests get 401 only
                        // the first one seen while the flag is false clears the stored token and
                        // opens login. Later ones just return while the flag stays set.
                        if (!App.isNeedLogin) {
                            App.isNeedLogin = true
                            AppPrefsUtils.putString("token", "")
                            mView.toLogin()
                        }
                        return
                    }
                    LogUtils.e("saber test", "responseBody>>>" + e.response().errorBody())
                    try {
                        val responseBody = e.response().errorBody()
                        val json = Gson()
                        val think = json.fromJson(responseBody!!.string(), Think::class.java)
                        mView.onFail(think.message)
                    } catch (e1: Exception) {
                        mView.onFail("发送失败")
                        e1.printStackTrace()
                    }

                } else {
                    mView.onFail("发送失败")
                }
            }

        }, lifecycleProvider)
    }
}
