/*
 * Loads a user's paged feed and sends favourite, unfavourite and delete actions for single feed
 * items, reporting to the DynamicView in mView. Each method first checks the network, then calls
 * the injected MainService and subscribes with a BaseSubscriber bound to mView and
 * lifecycleProvider. The three item actions take a position that comes back unchanged in
 * onSuccess. They share one onError override, written out in doFav.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.data.protocol.Think
import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.google.gson.Gson
import com.velvabex.alphalink.data.protocol.Request.FollowRequest
import com.velvabex.alphalink.data.protocol.Request.HomeData
import com.velvabex.alphalink.data.protocol.Request.HttpResult
import com.velvabex.alphalink.presenter.view.DynamicView
import com.velvabex.alphalink.service.MainService
import com.zyao89.view.zloading.Z_TYPE
import java.io.IOException
import javax.inject.Inject
import retrofit2.HttpException

class DynamicPresenter : AppPresenter<DynamicView>{

    @Inject
    lateinit var mainService: MainService

    @Inject
    constructor()



    /**
     * 动态列表
     */
    fun findHomeDataByUser(userId: String, page: Int) {
        if (!checkNetWork()) return
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        // The page goes out as text, so page 3 is sent as "3", next to a null second argument and
        // a fixed "10".
        var request = FollowRequest(userId, null, page.toString(), "10")
        mainService.findHomeDataByUser(request).execute(object : BaseSubscriber<ArrayList<HomeData>>(mView) {
            override fun onNext(data: ArrayList<HomeData>) {
                // An empty response shows the empty page instead of an empty list.
                if (data.size > 0){
                    mView.showHomeData(data)
                }else{
                    mView?.showEmptyPage()
                }
            }
        },lifecycleProvider)
    }

    /**
     * do fav
     */
    fun doFav(homeid: String, position:Int) {
        // Unlike findHomeDataByUser, the item actions show no loading indicator.
        if (!checkNetWork()) return
        mainService.doFav(homeid).execute(object : BaseSubscriber<HttpResult>(mView) {
            override fun onNext(httpResult: HttpResult) {
                mView?.onSuccess(position)
            }
            // Errors other than HttpException go to super.onError. An HttpException reaches the
            // view as onFail with the message parsed from the error body into Think.
            override fun onError(e: Throwable) {
                if (e is HttpException){
                    // string() consumes the body, so it can be read only once. If reading it
                    // or parsing it fails, the stack trace is printed and onFail is not called.
                    val body = e.response().errorBody()!!
                    try {
                        val think = Gson().fromJson(body.string(),Think::class.java)
                        mView?.onFail(think.message)
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }else{
                    super.onError(e)
                }
            }
        },lifecycleProvider)
    }

    /**
     * cancel fav
     */
    fun cancelFav(homeid: String, position: Int) {
        if (!checkNetWork()) return
        mainService.cancelFav(homeid).execute(object : BaseSubscriber<HttpResult>(mView) {
            override fun onNext(httpResult: HttpResult) {
                mView?.onSuccess(position)
            }
            // Same handling as doFav's onError: the body of an HttpException becomes an onFail
            // message, and any other error goes to super.
            override fun onError(e: Throwable) {
                if (e is HttpException){
                    // If errorBody() returns null, the !! throws before the try is entered, so the
                    // catch below does not cover it.
                    val body = e.response().errorBody()!!
                    try {
                        val think = Gson().fromJson(body.string(),Think::class.java)
                        mView?.onFail(think.message)
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }else{
                    super.onError(e)
                }
            }
        },lifecycleProvider)
    }

    /**
     * del
     */
    fun delHomeData(homeid: String, position: Int) {
        if (!checkNetWork()) return
        mainService.delHomeData(homeid).execute(object : BaseSubscriber<HttpResult>(mView) {
            override fun onNext(httpResult: HttpResult) {
                // The position is passed back untouched. Delete and both favourite calls use the
                // same onSuccess(position), so the view receives only the index and not which
                // action finished.
                mView?.onSuccess(position)
            }
            // Same error handling as doFav and cancelFav. A failed delete that is not an
            // HttpException reaches super.onError, not onFail.
            override fun onError(e: Throwable) {
                if (e is HttpException){
                    val body = e.response().errorBody()!!
                    try {
                        val think = Gson().fromJson(body.string(),Think::class.java)
                        mView?.onFail(think.message)
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }else{
                    super.onError(e)
                }
            }
        },lifecycleProvider)
    }
}
