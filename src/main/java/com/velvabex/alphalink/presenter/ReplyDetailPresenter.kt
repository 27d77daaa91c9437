/*
 * Backs the reply detail screen: it pages through the replies under a review, loads the review
 * itself, posts replies, and favourites, unfavourites or deletes a review. Every method returns
 * early when checkNetWork is false and runs its MainService call through execute with
 * lifecycleProvider, so results arrive through ReplyDetailView callbacks. Posting, favouriting,
 * unfavouriting and deleting all report success through the same argument-less onSuccess, so the
 * callback alone does not say which action finished.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.data.protocol.Think
import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.google.gson.Gson
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.ReplyDetailView
import com.velvabex.alphalink.service.MainService
import com.zyao89.view.zloading.Z_TYPE
import java.util.ArrayList
import javax.inject.Inject
import retrofit2.HttpException

class ReplyDetailPresenter @Inject constructor() : AppPresenter<ReplyDetailView>() {
    @Inject
    lateinit var mainService: MainService

    fun findReviewListById(pid : String, review_id: Int, page: Int) {
        if (!checkNetWork()) {
            return
        }
        // Page numbers go out as strings with a fixed page size of "20"; for example, page 3 is
        // sent as ("3", "20").
        val request = Request.ReviewRequest(pid, review_id, page.toString(), "20")
        execute(mainService.findReviewListById(request), object : BaseSubscriber<ArrayList<Request.Reply2Data>>(mView) {
            public override fun onNext(httpResult: ArrayList<Request.Reply2Data>) {
                // An empty page, whether it is the first or a later one, triggers showEmptyPage
                // rather than an empty showReplyList.
                if (httpResult.size > 0) {
                    mView.showReplyList(httpResult)
                } else {
                    mView.showEmptyPage()
                }
            }
        }, lifecycleProvider)
    }

    //showReviewView
    fun getReviewView(review_id : String, pid : String) {
        if (!checkNetWork()) {
            return
        }
        val request = Request.ReviewViewRequest(review_id, pid)
        // The response is a single Reply2Data, the same type as each item returned by
        // findReviewListById.
        execute(mainService.getReviewView(request), object : BaseSubscriber<Request.Reply2Data>(mView) {
            public override fun onNext(httpResult: Request.Reply2Data) {
                mView.showReviewView(httpResult)
            }
        }, lifecycleProvider)
    }

    //回复页面评论资讯或评论
    fun reviewComment(content: String, info_id: String, pid : String, uid : String, lst_user: ArrayList<Request.TextTagUserBean>) {
        if (!checkNetWork()) {
            return
        }
        // Loading is shown only when posting. The list, review and favourite calls start without
        // it, yet favReview's error handler still hides it.
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        // This overload passes uid into ReplyRequest. The four-argument overload below sends null
        // there and is otherwise identical.
        val request = Request.ReplyRequest(info_id, content, uid, pid, lst_user)
        execute(mainService.reviewReply(request), object : BaseSubscriber<Request.HttpResult>(mView) {
            public override fun onNext(httpResult: Request.HttpResult) {
                // Any result but "ok" leaves the view without a callback, and this handler does
                // not hide loading itself.
                if (httpResult.result == "ok") {
                    mView.onSuccess()
                }
            }
        }, lifecycleProvider)
    }

    //资讯页面评论资讯或评论
    fun reviewComment(content: String, info_id: String, pid : String, lst_user: ArrayList<Request.TextTagUserBean>) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        // uid is null because this overload is called without one; the request and callbacks match
        // the overload above.
        val request = Request.ReplyRequest(info_id, content, null, pid, lst_user)
        execute(mainService.reviewReply(request), object : BaseSubscriber<Request.HttpResult>(mView) {
            public override fun onNext(httpResult: Request.HttpResult) {
                if (httpResult.result == "ok") {
                    mView.onSuccess()
                }
            }
        }, lifecycleProvider)
    }

    fun favReview(uid : String) {
        if (!checkNetWork()) {
            return
        }
        // ReviewSRequest wraps a single id. favReview, unFavReview and delReview all build it the
        // same way.
        val request = Request.ReviewSRequest(uid)
        execute(mainService.favReview(request), object : BaseSubscriber<Request.HttpResult>(mView) {
            public override fun onNext(httpResult: Request.HttpResult) {
                // Unlike reviewComment, onSuccess is called here without checking the result
                // string.
                mView.onSuccess()
            }

            // The server message is read from the HTTP error body. Non-HTTP errors go to
            // super.onError. Among the favourite, unfavourite and delete calls, only this handler
            // hides loading.
            public override fun onError(e: Throwable) {
                mView.hideLoading()
                if (e is HttpException) {
                    val responseBody = e.response().errorBody()
                    try {
                        val json = Gson()
                        val think = json.fromJson(responseBody!!.string(), Think::class.java)
                        mView.onFail(think.message)
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }

                } else {
                    super.onError(e)
                }
            }
        }, lifecycleProvider)
    }

    fun unFavReview(uid : String) {
        if (!checkNetWork()) {
            return
        }
        val request = Request.ReviewSRequest(uid)
        execute(mainService.unFavReview(request), object : BaseSubscriber<Request.HttpResult>(mView) {
            public override fun onNext(httpResult: Request.HttpResult) {
                mView.onSuccess()
            }

            public override fun onError(e: Throwable) {
                if (e is HttpException) {
                    val responseBody = e.response().errorBody()
                    try {
                        val json = Gson()
                        val think = json.fromJson(responseBody!!.string(), Think::class.java)
                        mView.onFail(think.message)
                    } catch (e1: Exception) {
                        // A missing or unreadable error body is only logged, so the view gets no
                        // onFail in that case.
                        e1.printStackTrace()
                    }

                } else {
                    super.onError(e)
                }
            }
        }, lifecycleProvider)
    }

    fun delReview(rid: String) {
        if (!checkNetWork()) {
            return
        }
        val request = Request.ReviewSRequest(rid)
        execute(mainService.delReview(request), object : BaseSubscriber<Request.HttpResult>(mView) {
            public override fun onNext(httpResult: Request.HttpResult) {
                mView.onSuccess()
            }

            public override fun onError(e: Throwable) {
                if (e is HttpException) {
                    val responseBody = e.response().errorBody()
                    try {
                        val json = Gson()
                        val think = json.fromJson(responseBody!!.string(), Think::class.java)
                        mView.onFail(think.message)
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
