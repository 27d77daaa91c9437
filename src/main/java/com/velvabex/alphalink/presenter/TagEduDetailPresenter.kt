/*
 * Loads one college record by id for the detail view and sends follow and unfollow requests for it
 * through MainService. Each public method first asks checkNetWork and returns with no request and
 * no view call when it is false. It then wraps the id in a CollegeRequest and hands the service
 * call to execute, with a BaseSubscriber bound to mView and lifecycleProvider. Success reaches the
 * view as showEduDetail or onSuccess.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.data.protocol.Think
import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber

import com.google.gson.Gson
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.TagEduDetailView
import com.velvabex.alphalink.service.MainService


import javax.inject.Inject

import retrofit2.HttpException

class TagEduDetailPresenter @Inject constructor()
    : AppPresenter<TagEduDetailView>() {

    /**
     * This field is injected after construction, so it must not be read before injection has run;
     * reading it earlier throws UninitializedPropertyAccessException. Each method uses it to build
     * the Observable it passes to execute.
     */
    @Inject
    lateinit var mainService: MainService

    fun getEduInfo(eid:String){

        if(!checkNetWork()) return

        val request = Request.CollegeRequest(eid)

        // Only onNext is overridden here, so any failure of the detail request goes to
        // BaseSubscriber's own onError.
        execute(mainService.getInfoByedu(request),object :BaseSubscriber<Request.CollegeBean>(mView){
            override fun onNext(tag_edu: Request.CollegeBean) {
                mView.showEduDetail(tag_edu)
            }
        },lifecycleProvider)
    }

    fun dofollow(eid:String){

        if(!checkNetWork()) return

        val request = Request.CollegeRequest(eid)

        // The HttpResult payload is not inspected; any successful response counts as a follow and
        // reaches the view as onSuccess.
        execute(mainService.doFollowEdu(request),object :BaseSubscriber<Request.HttpResult>(mView){
            override fun onNext(httpResult: Request.HttpResult) {
                mView.onSuccess()
            }

            // An HttpException becomes onFail with the message parsed from the JSON error body as
            // Think. If the body is null or cannot be parsed, the exception is only printed, and
            // the view gets neither onFail nor the base error handling. Errors other than
            // HttpException go to super.onError.
            override fun onError(e: Throwable) {
                if (e is HttpException) {
                    val body = e.response().errorBody()
                    try {
                        val gson = Gson()
                        val error = gson.fromJson(body!!.string(), Think::class.java)
                        mView.onFail(error.message)
                    } catch (err: Exception) {
                        err.printStackTrace()
                    }
                } else {
                    super.onError(e)
                }
            }
        },lifecycleProvider)
    }

    /**
     * Same flow as dofollow, but against cancelFollowEdu, and non-HTTP errors go to the base handler. onSuccess carries no payload.
     */
    fun cancelfollow(eid:String){

        if(!checkNetWork()) return

        val request = Request.CollegeRequest(eid)

        execute(mainService.cancelFollowEdu(request),object :BaseSubscriber<Request.HttpResult>(mView){
            override fun onNext(httpResult: Request.HttpResult) {
                mView.onSuccess()
            }

            override fun onError(e: Throwable) {
                if (e is HttpException) {
                    val body = e.response().errorBody()
                    try {
                        val gson = Gson()
                        val error = gson.fromJson(body!!.string(), Think::class.java)
                        mView.onFail(error.message)
                    } catch (err: Exception) {
                        err.printStackTrace()
                    }
                } else super.onError(e)
            }
        },lifecycleProvider)
    }
}
