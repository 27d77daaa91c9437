/*
 * Loads a page of pending friend requests and sends accept or reject decisions, reporting results
 * to a FriendAcceptView. Each method returns early when checkNetWork() is false. Otherwise it
 * builds a request object, runs the matching MainService call through execute with the lifecycle
 * provider, and calls mView in onNext. mainService is field-injected, so no method can run before
 * injection.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber

import com.velvabex.alphalink.data.protocol.Request.*
import com.velvabex.alphalink.presenter.view.FriendAcceptView
import com.velvabex.alphalink.service.MainService

import javax.inject.Inject

class FriendAcceptPresenter @Inject constructor() :AppPresenter<FriendAcceptView>() {

    @Inject
    lateinit var mainService:MainService

    fun findFriendListByReq(page:Int){
        if (!checkNetWork()) {
            return
        }

        // The page number is sent as a string, so page 2 becomes "2".
        val request = friendRepRequest(page.toString())
        execute(mainService.findfriendListByReq(request),
                object : BaseSubscriber<KRQListByFriend>(mView) {

                    override fun onNext(t: KRQListByFriend) {
                        mView.showData(t.data)
                    }
                },getLifecycleProvider())

    }

    fun acceptFriend(userId:String){
        if (!checkNetWork()) {
            return
        }

        val request = UsersRequest(userId)

        execute(mainService.acceptFriend(request),
                object : BaseSubscriber<ArrayList<String>>(mView) {

                    override fun onNext(httpResult: ArrayList<String>) {
                        // The returned list is never read, and any onNext is treated as success.
                        mView.onSuccess()
                    }
                },getLifecycleProvider())

    }

    fun rejectFriend(userId:String){
        if (!checkNetWork()) {
            return
        }

        val request = UsersRequest(userId)

        execute(mainService.rejectFriend(request),
                object : BaseSubscriber<ArrayList<String>>(mView) {

                    override fun onNext(httpResult: ArrayList<String>) {
                        // Rejecting calls the same onSuccess as accepting, so the view cannot tell
                        // the two outcomes apart from this callback.
                        mView.onSuccess()
                    }
                },getLifecycleProvider())

    }
}
