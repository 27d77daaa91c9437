/*
 * Drives the home detail screen: each public method checks the network, builds a request for one
 * server action, subscribes to the matching MainService call through execute, and hands the
 * outcome to the HomeDetailView held in mView. Loading the detail, sharing and listing replies
 * deliver data through showData, share, showReplyList or showEmptyPage. The other actions report
 * through a no-argument onSuccess, and the two reply posts do so only when the result is "ok". The
 * favorite, collection, follow, review and block actions override onError to parse an HTTP error
 * body as Think and pass its message to onFail. Loading, sharing, listing and replying leave
 * errors to BaseSubscriber. The methods share no state besides the injected mainService and the
 * view, and each one needs that injection to have run first.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.data.protocol.Think
import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.velvabex.alphalink.data.protocol.Request.CommontRequest
import com.velvabex.alphalink.data.protocol.Request.FollowRequest
import com.velvabex.alphalink.data.protocol.Request.HomeData
import com.velvabex.alphalink.data.protocol.Request.HttpResult
import com.velvabex.alphalink.data.protocol.Request.InfoRequest
import com.velvabex.alphalink.data.protocol.Request.ReplyData
import com.velvabex.alphalink.data.protocol.Request.ReplyRequest
import com.velvabex.alphalink.data.protocol.Request.ReviewSRequest
import com.velvabex.alphalink.data.protocol.Request.ShareModel
import com.velvabex.alphalink.data.protocol.Request.ShareRequest
import com.velvabex.alphalink.data.protocol.Request.TextTagUserBean
import com.velvabex.alphalink.presenter.view.HomeDetailView
import com.velvabex.alphalink.service.MainService
import com.zyao89.view.zloading.Z_TYPE
import java.io.IOException
import javax.inject.Inject
import retrofit2.HttpException

/**
 * mView, getMView, checkNetWork and lifecycleProvider are not declared in this class and come from
 * AppPresenter; execute is an imported extension that subscribes the subscriber to the service
 * call.
 */
class HomeDetailPresenter @Inject constructor() : AppPresenter<HomeDetailView>() {

    /**
     * Set by field injection after construction; because it is lateinit, calling any method before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var mainService: MainService

    /**
     * 获取DetailData
     */
    fun getHomeDetail(homeid: String) {
        // When checkNetWork is false the method returns before showing loading or sending a
        // request, so this call gives the view no further callback.
        if (!checkNetWork()) return
        // Loading is shown before subscribing; only onNext is overridden below, so failures are
        // left to BaseSubscriber, which is built with mView.
        getMView().showLoading(Z_TYPE.SNAKE_CIRCLE)
        execute(mainService.getHomeDetail(homeid), object : BaseSubscriber<HomeData>(mView) {
            override fun onNext(homeData: HomeData) {
                // The whole HomeData is handed to the view as a single object.
                mView.showData(homeData)
            }
        }, lifecycleProvider)
    }

    /**
     * home favorite
     */
    fun doFav(homeid: String) {
        if (!checkNetWork()) return
        execute(mainService.doFav(homeid), object : BaseSubscriber<HttpResult>(mView) {
            override fun onNext(httpResult: HttpResult) {
                // Every method here except getHomeDetail, findReviewList and share reports success
                // through this same no-argument onSuccess, so the callback alone does not tell the
                // view which action finished.
                mView.onSuccess()
            }

            // HttpException is handled here: its error body is parsed as Think and the message
            // goes to onFail. Other throwables, and error bodies that are empty or not JSON, go to
            // BaseSubscriber's own handling.
            override fun onError(e: Throwable) {
                if (e is HttpException) {
                    val body = e.response().errorBody()
                    try {
                        val gson = Gson()
                        val think: Think<*>? = gson.fromJson(body?.string(), Think::class.java)
                        if (think != null) mView.onFail(think.message) else super.onError(e)
                    } catch (e1: IOException) {
                        e1.printStackTrace()
                    } catch (e1: JsonSyntaxException) {
                        super.onError(e)
                    }

                } else {
                    super.onError(e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * home cancel favorite
     */
    fun cancelFav(homeid: String) {
        if (!checkNetWork()) return
        execute(mainService.cancelFav(homeid), object : BaseSubscriber<HttpResult>(mView) {
            override fun onNext(httpResult: HttpResult) {
                mView.onSuccess()
            }

            // Only HTTP errors reach onFail, with the message parsed from the error body.
            override fun onError(e: Throwable) {
                if (e is HttpException) {
                    val body = e.response().errorBody()
                    try {
                        val gson = Gson()
                        // body!! throws when the response has no error body, and an empty body
                        // makes fromJson return null so think.message throws; both cases land in
                        // the catch below, which only prints the trace.
                        val think = gson.fromJson(body!!.string(), Think::class.java)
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

    /**
     * home collection
     */
    fun doCollection(homeid: String) {
        if (!checkNetWork()) return
        execute(mainService.doCollection(homeid), object : BaseSubscriber<HttpResult>(mView) {
            override fun onNext(httpResult: HttpResult) {
                mView.onSuccess()
            }

            // HTTP errors reach onFail with the message parsed from the error body; other errors
            // go to BaseSubscriber's own handling.
            override fun onError(e: Throwable) {
                if (e is HttpException) {
                    val body = e.response().errorBody()
                    try {
                        val gson = Gson()
                        // string() consumes the response body, so it can be read and parsed only
                        // this once.
                        val think = gson.fromJson(body!!.string(), Think::class.java)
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

    /**
     * home cancel collection
     */
    fun cancelCollection(homeid: String) {
        if (!checkNetWork()) return
        execute(mainService.cancelCollection(homeid), object : BaseSubscriber<HttpResult>(mView) {
            override fun onNext(httpResult: HttpResult) {
                mView.onSuccess()
            }

            // Same handling as cancelFav: the HTTP error body is parsed as Think and its message
            // sent to onFail, any exception during that is caught and printed, and non-HTTP errors
            // go to BaseSubscriber.
            override fun onError(e: Throwable) {
                if (e is HttpException) {
                    val body = e.response().errorBody()
                    try {
                        val gson = Gson()
                        val think = gson.fromJson(body!!.string(), Think::class.java)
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


    /**
     * home detail follow
     */
    fun doFollow(homeid: String) {
        if (!checkNetWork()) return
        // The request carries only the id; the second FollowRequest field is left null here and in
        // cancelFollow.
        val request = FollowRequest(homeid, null)
        execute(mainService.doFollow(request), object : BaseSubscriber<HttpResult>(mView) {
            override fun onNext(httpResult: HttpResult) {
                mView.onSuccess()
            }

            // HTTP errors reach onFail with the message parsed from the error body; other errors
            // go to BaseSubscriber's own handling.
            override fun onError(e: Throwable) {
                if (e is HttpException) {
                    val body = e.response().errorBody()
                    try {
                        val gson = Gson()
                        val think = gson.fromJson(body!!.string(), Think::class.java)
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

    /**
     * home detail cancel follow
     */
    fun cancelFollow(homeid: String) {
        if (!checkNetWork()) return
        val request = FollowRequest(homeid, null)
        execute(mainService.cancelFollow(request), object : BaseSubscriber<HttpResult>(mView) {
            override fun onNext(httpResult: HttpResult) {
                mView.onSuccess()
            }

            // Mirrors doFollow: every exception raised while reading or parsing the body is caught
            // and printed, and non-HTTP errors go to the base handling.
            override fun onError(e: Throwable) {
                if (e is HttpException) {
                    val body = e.response().errorBody()
                    try {
                        val gson = Gson()
                        val think = gson.fromJson(body!!.string(), Think::class.java)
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

    /**
     * 回复评论
     */
    fun reviewReply(content: String, info_id: String, lst_user: ArrayList<TextTagUserBean>) {
        if (!checkNetWork()) return
        // Unlike the favorite and follow actions, both reply posts show the loading indicator and
        // do not override onError, so HTTP errors go to BaseSubscriber rather than onFail.
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        // This is the top-level reply: the third and fourth ReplyRequest fields stay null, whereas
        // reviewComment fills them and posts through the same reviewReply endpoint.
        val request = ReplyRequest(info_id, content, null, null, lst_user)
        execute(mainService.reviewReply(request), object : BaseSubscriber<HttpResult>(mView) {
            override fun onNext(httpResult: HttpResult) {
                // onSuccess runs only when result equals "ok"; any other value ends the call with
                // no view callback from onNext.
                if (httpResult.result == "ok") mView.onSuccess()
            }
        }, lifecycleProvider)
    }

    /**
     * 回复评论
     */
    fun reviewComment(content: String, info_id: String, pid: String, uid: String, lst_user: ArrayList<TextTagUserBean>) {
        if (!checkNetWork()) return
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        // The constructor takes uid before pid, which is the reverse of this method's parameter
        // order.
        var request: ReplyRequest = ReplyRequest(info_id, content, uid, pid, lst_user)
        execute(mainService.reviewReply(request), object : BaseSubscriber<HttpResult>(mView) {
            override fun onNext(httpResult: HttpResult) {
                if (httpResult.result == "ok") mView.onSuccess()
            }
        }, lifecycleProvider)
    }


    fun findReviewList(info_id: String, review_id: Int, page: Int) {
        if (!checkNetWork()) return
        // The page number and a fixed page size of 20 are both sent as strings; for example, page
        // 3 becomes CommontRequest(info_id, review_id, "3", "20").
        val request = CommontRequest(info_id, review_id, page.toString(), 20.toString())
        execute(mainService.findReviewList(request),
                object : BaseSubscriber<ArrayList<ReplyData>>(mView) {
                    override fun onNext(httpResult: ArrayList<ReplyData>) {
                        // An empty list on any page, not only the first, makes the view show its
                        // empty page instead of appending.
                        if (httpResult.size > 0)
                            mView.showReplyList(httpResult)
                        else
                            mView.showEmptyPage()

                    }
                }, lifecycleProvider)
    }

    fun delReview(rid: String) {
        if (!checkNetWork()) return
        // delReview, favReview and unFavReview send the same ReviewSRequest that wraps rid, and
        // differ only in which MainService call receives it.
        val request: ReviewSRequest = ReviewSRequest(rid)
        execute(mainService.delReview(request), object : BaseSubscriber<HttpResult>(mView) {
            override fun onNext(httpResult: HttpResult) {
                mView.onSuccess()
            }

            // HTTP errors reach onFail with the message parsed from the error body; other errors
            // go to BaseSubscriber's own handling.
            override fun onError(e: Throwable) {
                if (e is HttpException) {
                    val body = e.response().errorBody()
                    try {
                        val gson = Gson()
                        val think = gson.fromJson(body!!.string(), Think::class.java)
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

    fun favReview(rid: String) {
        if (!checkNetWork()) return
        val request: ReviewSRequest = ReviewSRequest(rid)
        execute(mainService.favReview(request), object : BaseSubscriber<HttpResult>(mView) {
            override fun onNext(httpResult: HttpResult) {
                mView.onSuccess()
            }

            // Same error handling as delReview: parse failures and missing bodies are caught and
            // printed, and non-HTTP errors go to BaseSubscriber.
            override fun onError(e: Throwable) {
                if (e is HttpException) {
                    val body = e.response().errorBody()
                    try {
                        val gson = Gson()
                        val think = gson.fromJson(body!!.string(), Think::class.java)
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

    fun unFavReview(rid: String) {
        if (!checkNetWork()) return
        val request: ReviewSRequest = ReviewSRequest(rid)
        execute(mainService.unFavReview(request), object : BaseSubscriber<HttpResult>(mView) {
            override fun onNext(httpResult: HttpResult) {
                mView.onSuccess()
            }

            // Same error handling as delReview and favReview.
            override fun onError(e: Throwable) {
                if (e is HttpException) {
                    val body = e.response().errorBody()
                    try {
                        val gson = Gson()
                        val think = gson.fromJson(body!!.string(), Think::class.java)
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

    /**
     * home share
     */
    fun share(homeid: String) {
        if (!checkNetWork()) return
        // The second ShareRequest field is always the literal "info" in this presenter.
        val request = ShareRequest(homeid, "info")
        execute(mainService.share(request), object : BaseSubscriber<ShareModel>(mView) {
            override fun onNext(share: ShareModel) {
                // The server's ShareModel goes to the view unchanged; only onNext is overridden,
                // so errors use BaseSubscriber's handling.
                mView.share(share)
            }
        }, lifecycleProvider)
    }

    /**
     * 屏蔽动态
     */
    fun blockInfo(info_id: String) {
        if (!checkNetWork()) return
        // blockInfo and unblockInfo build the same InfoRequest from info_id and differ only in the
        // MainService call.
        val request = InfoRequest(info_id)
        execute(mainService.blockInfo(request), object : BaseSubscriber<HttpResult>(mView) {
            override fun onNext(httpResult: HttpResult) {
                mView.onSuccess()
            }

            // HTTP errors reach onFail with the message parsed from the error body; other errors
            // go to BaseSubscriber's own handling.
            override fun onError(e: Throwable) {
                if (e is HttpException) {
                    val body = e.response().errorBody()
                    try {
                        val gson = Gson()
                        val think = gson.fromJson(body!!.string(), Think::class.java)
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

    /**
     * 取消屏蔽动态
     */
    fun unblockInfo(info_id: String) {
        if (!checkNetWork()) return
        val request = InfoRequest(info_id)
        execute(mainService.unblockInfo(request), object : BaseSubscriber<HttpResult>(mView) {
            override fun onNext(httpResult: HttpResult) {
                mView.onSuccess()
            }

            // Same handling as blockInfo: parse failures and missing bodies are caught and
            // printed, and non-HTTP errors go to BaseSubscriber.
            override fun onError(e: Throwable) {
                if (e is HttpException) {
                    val body = e.response().errorBody()
                    try {
                        val gson = Gson()
                        val think = gson.fromJson(body!!.string(), Think::class.java)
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
