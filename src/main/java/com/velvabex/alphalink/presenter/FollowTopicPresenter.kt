/*
 * Loads a user's followed topics in pages of "20" and follows or unfollows one topic by tid,
 * reporting to a FollowTopicView. Each method returns early when checkNetWork fails. Otherwise it
 * sends a Request through MainService and handles the reply in an anonymous BaseSubscriber bound
 * to lifecycleProvider. Results go to showTopicList, showEmptyPage or onSuccess, or to onFail with
 * the message parsed from an HTTP error body.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.data.protocol.Think
import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.google.gson.Gson
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.FollowTopicView
import com.velvabex.alphalink.service.MainService
import java.io.IOException
import javax.inject.Inject
import retrofit2.HttpException

class FollowTopicPresenter @Inject
constructor() : AppPresenter<FollowTopicView>() {
    // Must be injected before any method runs; reading this lateinit property earlier throws.
    @Inject
    lateinit var mainService: MainService

    public fun findTopicByFollow(userid: String, page: Int) {
        if (!checkNetWork()) return
        // The page becomes text, so findTopicByFollow(userid, 1) sends "1" with page size "20";
        // the null middle argument is passed unchanged.
        val request = Request.FollowRequest(userid, null, page.toString(), "20")
        mainService.findTopicByFollow(request).execute(object : BaseSubscriber<java.util.ArrayList<Request.TopicBean>>(mView) {
            override fun onNext(edus: java.util.ArrayList<Request.TopicBean>) {
                // Zero topics shows the empty page instead of an empty list; the parameter is
                // named edus but holds TopicBean items.
                if (edus.size > 0)
                    mView.showTopicList(edus)
                else
                    mView.showEmptyPage()
            }
        }, lifecycleProvider)
    }

    fun dofollow(tid: String) {
        if (!checkNetWork()) return
        var request = Request.TopicRequest(tid)
        mainService.doFollowTopic(request).execute(object : BaseSubscriber<Request.HttpResult>(mView) {
            public override fun onNext(httpResult: Request.HttpResult) {
                mView.onSuccess()
            }

            override fun onError(e: Throwable) {
                // Non-HTTP errors are passed to super.onError, which gives the view its callback.
                if (e is HttpException) {
                    val body = e.response().errorBody()
                    try {
                        val gson = Gson()
                        // The error body is read once with string() and parsed as Think, and its
                        // message goes to onFail. If reading or parsing fails, the exception is
                        // printed and passed to super.onError.
                        val think = gson.fromJson(body!!.string(), Think::class.java)
                        mView.onFail(think.message)
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                        // Here super.onError receives the original HttpException e, not the parse
                        // failure e1.
                        super.onError(e)
                    }

                } else {
                    super.onError(e)
                }
            }
        }, lifecycleProvider)
    }

    fun cancelfollow(tid: String) {
        if (!checkNetWork()) return
        var request = Request.TopicRequest(tid)
        mainService.cancelFollowTopic(request).execute(object : BaseSubscriber<Request.HttpResult>(mView) {
            public override fun onNext(httpResult: Request.HttpResult) {
                mView.onSuccess()
            }

            override fun onError(e: Throwable) {
                if (e is HttpException) {
                    val body = e.response().errorBody()
                    try {
                        val gson = Gson()
                        val think = gson.fromJson(body!!.string(), Think::class.java)
                        mView.onFail(think.message)
                    } catch (e1: Exception) {
                        // Failures to read or parse the error body are only printed; neither
                        // onFail nor super.onError follows on this path.
                        e1.printStackTrace()
                    }

                } else {
                    super.onError(e)
                }
            }
        }, lifecycleProvider)
    }
}
