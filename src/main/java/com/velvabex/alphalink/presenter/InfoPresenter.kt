/*
 * Loads lists of HomeData items for an InfoView and adds or removes favourites. findInfo checks
 * the network and then picks one loader by its type string. Each loader builds a request and runs
 * the MainService call through execute with the lifecycleProvider. In onNext, a non-empty list
 * goes to showInfos and an empty one shows the empty page. Only the search loader keeps its
 * Subscription, in the search field, so a newer query cancels an older one; doFav and cancelFav
 * report success by list position and turn an HTTP error body into an onFail message.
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
import com.velvabex.alphalink.data.protocol.Request.InfosByEduRequest
import com.velvabex.alphalink.data.protocol.Request.InfosByTopicRequest
import com.velvabex.alphalink.data.protocol.Request.SerachRequest
import com.velvabex.alphalink.presenter.view.InfoView
import com.velvabex.alphalink.service.MainService
import com.zyao89.view.zloading.Z_TYPE
import java.io.IOException
import java.util.ArrayList
import javax.inject.Inject
import retrofit2.HttpException
import rx.Subscription

/**
 * 资讯列表查询与收藏的业务逻辑
 */
class InfoPresenter @Inject
constructor() : AppPresenter<InfoView>() {

    // Must be injected before any method runs, because reading an unset lateinit property throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var mainService: MainService

    // The search in flight: a new one unsubscribes it, so the list shows the answer to its latest
    // query, whichever answer arrives last.
    private var search: Subscription? = null

    // A type not listed here, including an empty string, does nothing. The !! makes userId
    // required for every type but "home", and relatived_id required for "user", "edu" and "topic".
    // For "search" the userId argument is passed on as the search text, and "home" ignores page
    // and both ids.
    fun findInfo(type: String, userId: String?, relatived_id: String?, page: Int) {
        // When checkNetWork returns false, no loader runs.
        if (!checkNetWork()) {
            return
        }

        when (type) {
            "search" -> findInfoBySearch(userId!!, page)
            "home" -> findCommentCollectList()
            "user" -> findInfoByUserId(userId!!, relatived_id!!, page)
            "collection" -> findMyCollectList(userId!!, page)
            "edu" -> findInfoByEdu(userId!!, relatived_id!!, page)
            "topic" -> findInfoByTopic(userId!!, relatived_id!!, page)
        }
    }

    fun findMyCollectList(userId: String, page: Int) {
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        // The page travels as a string with a fixed page size of "10", so page 3 gives "3"; no
        // related id is sent.
        val request = FollowRequest(userId, null, page.toString() + "", "10")
        execute(mainService.findCollectList(request), object : BaseSubscriber<ArrayList<HomeData>>(mView) {
            override fun onNext(homeList: java.util.ArrayList<HomeData>) {
                // An empty reply shows the empty page instead of an empty list, and every loader
                // below splits its reply the same way.
                if (homeList.size > 0) {
                    mView.showInfos(homeList)
                } else {
                    mView.showEmptyPage()
                }
            }
        }, lifecycleProvider)
    }

    fun findCommentCollectList() {
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        execute(mainService.findHomeData(), object : BaseSubscriber<ArrayList<HomeData>>(mView) {
            override fun onNext(homeList: java.util.ArrayList<HomeData>) {
                if (homeList.size > 0) {
                    mView.showInfos(homeList)
                } else {
                    mView.showEmptyPage()
                }
            }
        }, lifecycleProvider)
    }

    fun findInfoByUserId(userId: String, relatived_id: String, page: Int) {
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        val request = FollowRequest(userId, relatived_id, "" + page, "10")
        execute(mainService.findHomeDataByUser(request), object : BaseSubscriber<ArrayList<HomeData>>(mView) {
            override fun onNext(homeList: java.util.ArrayList<HomeData>) {
                if (homeList.size > 0) {
                    mView.showInfos(homeList)
                } else {
                    mView.showEmptyPage()
                }
            }
        }, lifecycleProvider)
    }

    // Unlike the collection, home, user and search loaders, this one and findInfoByTopic call
    // showLoading nowhere before the request.
    fun findInfoByEdu(userId: String, relatived_id: String, page: Int) {
        val request = InfosByEduRequest(userId, relatived_id, "" + page, "10")
        execute(mainService.findInfosByEdu(request), object : BaseSubscriber<ArrayList<HomeData>>(mView) {
            override fun onNext(homeList: java.util.ArrayList<HomeData>) {
                if (homeList.size > 0) {
                    mView.showInfos(homeList)
                } else {
                    mView.showEmptyPage()
                }

            }
        }, lifecycleProvider)
    }

    fun findInfoByTopic(userId: String, relatived_id: String, page: Int) {
        val request = InfosByTopicRequest(userId, relatived_id, "" + page, "10")
        execute(mainService.findInfosByTopic(request), object : BaseSubscriber<ArrayList<HomeData>>(mView) {
            override fun onNext(homeList: java.util.ArrayList<HomeData>) {
                if (homeList.size > 0) {
                    mView.showInfos(homeList)
                } else {
                    mView.showEmptyPage()
                }

            }
        }, lifecycleProvider)
    }

    // An empty name cancels any search in flight and then shows the empty page, so a late answer
    // to the earlier query cannot refill the cleared list.
    fun findInfoBySearch(name: String, page: Int) {
        if (name == "") {
            search?.unsubscribe()
            mView.showEmptyPage()
            return
        }

        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)

        val request = SerachRequest(name, page.toString() + "")
        // The cancel has to come before the assignment, because once search is overwritten the old
        // Subscription can no longer be reached.
        search?.unsubscribe()
        search = execute(mainService.search(request), object : BaseSubscriber<ArrayList<HomeData>>(mView) {
            override fun onNext(homeList: java.util.ArrayList<HomeData>) {
                if (homeList.size > 0) {
                    mView.showInfos(homeList)
                } else {
                    mView.showEmptyPage()
                }
            }
        }, lifecycleProvider)
    }

    // position is not sent to the server; it comes back through onSuccess so the view can update
    // the item at that index.
    fun doFav(homeid: String, position: Int) {
        if (!checkNetWork()) {
            return
        }

        execute(mainService.doFav(homeid), object : BaseSubscriber<HttpResult>(mView) {
            override fun onNext(httpResult: HttpResult) {
                mView.onSuccess(position)
            }

            // This override replaces BaseSubscriber's error handling for an HttpException only;
            // other errors go to BaseSubscriber.
            override fun onError(e: Throwable?) {
                if (e is HttpException) {//解析服务端返回的错误信息
                    // errorBody() may return null, and the !! below then throws inside the try,
                    // where the catch takes it.
                    val body = e.response().errorBody()
                    try {
                        val gson = Gson()
                        // The error body is read as Think JSON and its message goes to onFail.
                        // A body that cannot be read or parsed is caught here.
                        val httpThink = gson.fromJson(body!!.string(), Think::class.java)
                        // An empty body makes fromJson return null, so reading message throws and
                        // is caught. In every caught case the view gets neither onFail nor the
                        // BaseSubscriber handling.
                        mView.onFail(httpThink.message)
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }

                } else {
                    super.onError(e)
                }
            }
        }, lifecycleProvider)
    }

    // Mirrors doFav against mainService.cancelFav, with the same network check, the same position
    // echo to onSuccess and the same error-body handling.
    fun cancelFav(homeid: String, position: Int) {
        if (!checkNetWork()) {
            return
        }

        execute(mainService.cancelFav(homeid), object : BaseSubscriber<HttpResult>(mView) {
            override fun onNext(httpResult: HttpResult) {
                mView.onSuccess(position)
            }

            override fun onError(e: Throwable?) {
                if (e is HttpException) {//解析服务端返回的错误信息
                    val body = e.response().errorBody()
                    try {
                        val gson = Gson()
                        val httpThink = gson.fromJson(body!!.string(), Think::class.java)
                        mView.onFail(httpThink.message)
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
