/*
 * Loads one topic for the detail view and sends follow and unfollow requests for it through
 * MainService. Each method stops early when checkNetWork is false, then wraps the key in a
 * TopicRequest and subscribes through execute with a BaseSubscriber tied to mView and
 * lifecycleProvider. A successful follow or unfollow reports onSuccess without looking at the
 * HttpResult. When an HttpException carries a JSON Think body, its message goes to onFail; all
 * other failures end in BaseSubscriber's onError.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.data.protocol.Think
import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber

import com.google.gson.Gson
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.TagTopicDetailView
import com.velvabex.alphalink.service.MainService


import javax.inject.Inject

import retrofit2.HttpException

class TagTopicDetailPresenter @Inject constructor()
    : AppPresenter<TagTopicDetailView>() {

    @Inject
    lateinit var mainService: MainService

    fun getTopicInfo(topic:String){

        if(!checkNetWork()) return

        // The same TopicRequest type carries the topic key here and the tid in the two follow
        // methods.
        val request = Request.TopicRequest(topic)

        execute(mainService.getInfoByTopic(request),object :BaseSubscriber<Request.TopicBean>(mView){
            override fun onNext(tag_edu: Request.TopicBean) {
                mView.showTopicDetail(tag_edu)
            }
        },lifecycleProvider)
    }

    fun dofollow(tid:String){

        if(!checkNetWork()) return

        val request = Request.TopicRequest(tid)

        // The response body is ignored, and any HttpResult that arrives counts as success.
        execute(mainService.doFollowTopic(request),object :BaseSubscriber<Request.HttpResult>(mView){
            override fun onNext(httpResult: Request.HttpResult) {
                mView.onSuccess()
            }

            // This override calls super only for an HttpException whose error body cannot be read
            // or parsed; other errors skip the BaseSubscriber error handling. Otherwise an HttpException
            // reaches the view, as onFail with the message from the JSON error body parsed as Think.
            override fun onError(e: Throwable) {
                if (e is HttpException) {
                    val body = e.response().errorBody()
                    try {
                        val gson = Gson()
                        // string() consumes the error body, so it can be read only once per
                        // response. A null body makes the !! throw a NullPointerException, which
                        // the catch below handles.
                        val error = gson.fromJson(body!!.string(), Think::class.java)
                        mView.onFail(error.message)
                    } catch (err: Exception) {
                        err.printStackTrace()
                        super.onError(e)
                    }
                } else {
                    super.onError(e)
                }
            }
        },lifecycleProvider)
    }

    /**
     * Mirrors dofollow against cancelFollowTopic; errors other than HttpException go to the
     * BaseSubscriber error handling.
     */
    fun cancelfollow(tid:String){

        if(!checkNetWork()) return

        val request = Request.TopicRequest(tid)

        execute(mainService.cancelFollowTopic(request),object :BaseSubscriber<Request.HttpResult>(mView){
            override fun onNext(httpResult: Request.HttpResult) {
                mView.onSuccess()
            }

            // This repeats dofollow's handling: a parsed Think message goes to onFail, and a body
            // that cannot be read or parsed, or any non-HTTP error, goes to super.onError.
            override fun onError(e: Throwable) {
                if (e is HttpException) {
                    val body = e.response().errorBody()
                    try {
                        val gson = Gson()
                        val error = gson.fromJson(body!!.string(), Think::class.java)
                        mView.onFail(error.message)
                    } catch (err: Exception) {
                        err.printStackTrace()
                        super.onError(e)
                    }
                } else {
                    super.onError(e)
                }
            }
        },lifecycleProvider)
    }
}
