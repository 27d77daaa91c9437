/*
 * Sends profile and relationship requests for one user through mainService and reports the outcome
 * to a UserInfoView, returning early whenever checkNetWork() is false. Only getUserInfo shows a
 * loading animation, and it passes the fetched data to setUserInfo. The follow, unfollow, block,
 * unblock and add-friend methods report success only through onSuccess and share one error path:
 * an HttpException has its error body parsed as Think so its message reaches onFail, while any
 * other error goes to BaseSubscriber's onError. mainService is field-injected and must be set
 * before any call.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.data.protocol.Think
import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.google.gson.Gson
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.UserInfoView
import com.velvabex.alphalink.service.MainService
import com.zyao89.view.zloading.Z_TYPE
import java.util.ArrayList
import javax.inject.Inject
import retrofit2.HttpException

class UserInfoPresenter @Inject constructor() : AppPresenter<UserInfoView>() {

    @Inject
    lateinit var mainService: MainService

    fun getUserInfo(id: String) {
        if (!checkNetWork()) return

        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)

        // 获取用户信息
        val request = Request.UsersRequest(id)

        // The response is handed to setUserInfo unchanged, and failures are left to
        // BaseSubscriber's default handling because no onError is overridden here.
        mainService.getUserInfo(request).execute(object :
            BaseSubscriber<Request.UserInfoData>(mView) {
            override fun onNext(u: Request.UserInfoData) {
                mView.setUserInfo(u)
            }
        }, lifecycleProvider)
    }


    fun doFollow(userId: String) {
        if (!checkNetWork()) return

        // 关注
        val request = Request.FollowRequest(userId, null)
        mainService.doFollow(request).execute(object :
            BaseSubscriber<Request.HttpResult>(mView) {
            // The HttpResult content is not inspected, so any emitted value counts as success.
            override fun onNext(httpResult: Request.HttpResult) {
                mView.onSuccess()
            }

            override fun onError(e: Throwable) {
                // Only HTTP status errors carry a server body worth parsing; every other
                // throwable, such as a connection failure, goes to the base handler.
                if (e is HttpException) {
                    val body = e.response().errorBody()
                    try {
                        val gson = Gson()
                        // The error body is read as `Think` JSON so that its `message` can be
                        // shown. `string()` consumes the body, so it can be read only once. A
                        // failed read or a missing or unparsable body is caught.
                        val bindFail = gson.fromJson(body!!.string(), Think::class.java)
                        mView.onFail(bindFail.message)
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                } else {
                    super.onError(e)
                }
            }
        }, lifecycleProvider)
    }


    fun cancelFollow(userId: String) {
        if (!checkNetWork()) return

        // 取消关注
        val request = Request.FollowRequest(userId, null)
        mainService.cancelFollow(request).execute(object :
            BaseSubscriber<Request.HttpResult>(mView) {
            override fun onNext(httpResult: Request.HttpResult) {
                mView.onSuccess()
            }

            // Errors are routed as in doFollow: HTTP errors report the body's message through
            // onFail, and all others fall back to super.onError.
            override fun onError(e: Throwable) {
                if (e is HttpException) {
                    val body = e.response().errorBody()
                    try {
                        val gson = Gson()
                        val bindFail = gson.fromJson(body!!.string(), Think::class.java)
                        mView.onFail(bindFail.message)
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                } else {
                    super.onError(e)
                }
            }
        }, lifecycleProvider)
    }

    fun blockUser(userId: String) {
        if (!checkNetWork()) return

        // 屏蔽
        val request = Request.UsersRequest(userId)
        mainService.blockUser(request).execute(object :
            BaseSubscriber<Request.HttpResult>(mView) {
            override fun onNext(httpResult: Request.HttpResult) {
                mView.onSuccess()
            }

            override fun onError(e: Throwable) {
                if (e is HttpException) {
                    val body = e.response().errorBody()
                    try {
                        val gson = Gson()
                        val bindFail = gson.fromJson(body!!.string(), Think::class.java)
                        mView.onFail(bindFail.message)
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                } else {
                    super.onError(e)
                }
            }
        }, lifecycleProvider)
    }

    fun unblockUser(userId: String) {
        if (!checkNetWork()) return

        // 取消屏蔽
        val request = Request.UsersRequest(userId)
        mainService.unblockUser(request).execute(object :
            BaseSubscriber<Request.HttpResult>(mView) {
            override fun onNext(httpResult: Request.HttpResult) {
                mView.onSuccess()
            }

            // This error handling repeats doFollow's, so a change to it must be made in all five
            // relationship methods.
            override fun onError(e: Throwable) {
                if (e is HttpException) {
                    val body = e.response().errorBody()
                    try {
                        val gson = Gson()
                        val bindFail = gson.fromJson(body!!.string(), Think::class.java)
                        mView.onFail(bindFail.message)
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                } else {
                    super.onError(e)
                }
            }
        }, lifecycleProvider)
    }

    fun AddFriend(userId: String, msg: String) {
        if (!checkNetWork()) return

        // 添加好友
        val request = Request.addFriendRequest(userId, msg)
        mainService.addFriend(request).execute(object :
            BaseSubscriber<ArrayList<String>>(mView) {
            // The response is typed as a list of strings, but its entries are ignored; every
            // emitted list, even an empty one, triggers onSuccess.
            override fun onNext(httpResult: ArrayList<String>) {
                mView.onSuccess()
            }

            override fun onError(e: Throwable) {
                if (e is HttpException) {
                    val body = e.response().errorBody()
                    try {
                        val gson = Gson()
                        val bindFail = gson.fromJson(body!!.string(), Think::class.java)
                        mView.onFail(bindFail.message)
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
