/*
 * Drives the search screen: it loads home data and adds or removes a favourite for one item. Each
 * call runs only after the network check passes, through execute with a BaseSubscriber bound to
 * mView. The favourite calls carry the list position only so that onSuccess can tell the view
 * which row changed. The server's result body is never read. On an HTTP error, the error body's
 * message goes to onFail, and any other failure gets the subscriber's default handling.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.data.protocol.Think
import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.google.gson.Gson
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.SearchBookView
import com.velvabex.alphalink.service.MainService
import com.zyao89.view.zloading.Z_TYPE
import java.io.IOException
import javax.inject.Inject
import retrofit2.HttpException

class SearchBookPresenter @Inject constructor() : AppPresenter<SearchBookView>() {


    @Inject
    lateinit var mainService: MainService


    fun findHomeData() {
        if (!checkNetWork()) {
            return
        }
        // The loading indicator is shown before the request starts, and nothing in this method
        // hides it again.
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)

        execute(mainService.findHomeData(), object : BaseSubscriber<ArrayList<Request.HomeData>>(mView) {
            override fun onNext(data: ArrayList<Request.HomeData>) {
                mView.showHomeData(data)

            }
        }, lifecycleProvider)
    }

    /**
     * The position is not sent to the server. It is only handed back through onSuccess when the
     * call succeeds.
     */
    fun doFav(homeid: String, position: Int) {
        if (!checkNetWork()) {
            return
        }
        execute(mainService.doFav(homeid), object : BaseSubscriber<Request.HttpResult>(mView) {
            override fun onNext(httpResult: Request.HttpResult) {
                mView.onSuccess(position)
            }

            // Replaces the subscriber's default error handling. Only an HttpException is handled
            // here, and any other error goes to the default handling.
            override fun onError(e: Throwable) {
                if (e is HttpException) {
                    // errorBody can be null. In that case the !! below throws inside the try,
                    // which leads to the default handling.
                    val body = e.response().errorBody()
                    try {
                        val gson = Gson()
                        // The body is read once as a string and mapped to Think. A body that is
                        // not valid JSON throws and falls through to the catch.
                        val think = gson.fromJson(body!!.string(), Think::class.java)
                        mView.onFail(think.message)
                    } catch (e1: Exception) {
                        // If the error body cannot be read, the default handling is used.
                        e1.printStackTrace()
                        super.onError(e)
                    }

                } else {
                    super.onError(e)
                }
            }
        }, lifecycleProvider)

    }

    /**
     * Works like doFav but calls the cancel endpoint. It hands back the position the same way and
     * treats error bodies the same way.
     */
    fun cancelFav(homeid: String, position: Int) {
        if (!checkNetWork()) {
            return
        }

        execute(mainService.cancelFav(homeid), object : BaseSubscriber<Request.HttpResult>(mView) {
            override fun onNext(httpResult: Request.HttpResult) {
                mView.onSuccess(position)
            }

            override fun onError(e: Throwable) {
                if (e is HttpException) {
                    val body = e.response().errorBody()
                    try {
                        val gson = Gson()
                        val think = gson.fromJson(body!!.string(), Think::class.java)
                        mView.onFail(think.message)
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                        super.onError(e)
                    }

                } else {
                    super.onError(e)
                }
            }
        }, lifecycleProvider)
    }
}
