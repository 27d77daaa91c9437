/*
 * Loads a user's followed education entries page by page and lets the user follow or unfollow one,
 * reporting results to a FollowEduView. Each method returns without a request when checkNetWork
 * fails. Otherwise it builds a Request object, calls the matching MainService method and handles
 * the reply in an anonymous BaseSubscriber tied to the presenter's lifecycleProvider. A non-empty
 * page goes to showEduList and an empty one to showEmptyPage. Follow and unfollow report onSuccess
 * or, for HTTP errors, onFail with the message parsed from the error body.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.data.protocol.Think
import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.google.gson.Gson
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.FollowEduView
import com.velvabex.alphalink.service.MainService
import java.io.IOException
import javax.inject.Inject
import retrofit2.HttpException

class FollowEduPresenter @Inject
constructor() : AppPresenter<FollowEduView>() {
    // Set by injection after construction; as a lateinit property, any use before injection throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var mainService: MainService

    public fun findEduByFollow(userid: String, page: Int) {
        if (!checkNetWork()) return
        // The page number is sent as text with a fixed size of "20", so page 2 goes out as "2" and
        // "20"; the null argument is passed as it is.
        val request = Request.FollowRequest(userid, null, page.toString(), "20")
        mainService.findEduByFollow(request).execute(object : BaseSubscriber<java.util.ArrayList<Request.EduFollowBean>>(mView) {
            override fun onNext(edus: java.util.ArrayList<Request.EduFollowBean>) {
                if (edus.size > 0)
                    mView.showEduList(edus)
                else
                    mView.showEmptyPage()
            }
        }, lifecycleProvider)
    }

    fun dofollow(eid: String) {
        if (!checkNetWork()) return
        var request = Request.CollegeRequest(eid)
        mainService.doFollowEdu(request).execute(object : BaseSubscriber<Request.HttpResult>(mView) {
            public override fun onNext(httpResult: Request.HttpResult) {
                mView.onSuccess()
            }

            override fun onError(e: Throwable) {
                // Only HTTP errors reach onFail, with the message parsed from the error body as
                // Think. Other throwables are passed to super.onError.
                if (e is HttpException) {
                    val body = e.response().errorBody()
                    try {
                        val gson = Gson()
                        // string() consumes the response body, so it can be read only once. A
                        // failure to read or parse it is printed and passed to super.onError.
                        val think = gson.fromJson(body!!.string(), Think::class.java)
                        mView.onFail(think.message)
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                        super.onError(e1)
                    }

                } else {
                    super.onError(e)
                }
            }
        }, lifecycleProvider)
    }

    fun cancelfollow(eid: String) {
        if (!checkNetWork()) return
        var request = Request.CollegeRequest(eid)
        mainService.cancelFollowEdu(request).execute(object : BaseSubscriber<Request.HttpResult>(mView) {
            public override fun onNext(httpResult: Request.HttpResult) {
                mView.onSuccess()
            }

            override fun onError(e: Throwable) {
                // The error body is handled as in dofollow, except for what happens when reading
                // or parsing it fails below.
                if (e is HttpException) {
                    val body = e.response().errorBody()
                    try {
                        val gson = Gson()
                        val think = gson.fromJson(body!!.string(), Think::class.java)
                        mView.onFail(think.message)
                    } catch (e1: Exception) {
                        // A read or parse failure is only printed here; unlike dofollow, neither
                        // onFail nor super.onError runs on this path.
                        e1.printStackTrace()
                    }

                } else {
                    super.onError(e)
                }
            }
        }, lifecycleProvider)
    }
}
