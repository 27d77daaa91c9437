/*
 * Loads paged user lists (followed users, fans and friends) for a GoodFriendView. Each method
 * returns early when checkNetWork() is false. Otherwise it builds a request, runs it through
 * execute bound to the lifecycle provider, and in onNext chooses between showing the list and
 * showing an empty page. mainService is field-injected and must be set before any method is
 * called.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber

import com.velvabex.alphalink.data.protocol.Request.*
import com.velvabex.alphalink.presenter.view.GoodFriendView
import com.velvabex.alphalink.service.MainService

import javax.inject.Inject

class GoodFriendPresenter @Inject constructor(): AppPresenter<GoodFriendView>() {

    @Inject
    lateinit var mainService:MainService

    fun findFollow(userid:String,page: Int) {
        if (!checkNetWork()) {
            return
        }

        // The second argument is always null and the last is the fixed string "20". Only the user
        // id and the page vary, so page 3 sends "3".
        val request = FollowRequest(userid,null,page.toString(),"20")

        execute(mainService.findFollow(request),
                object : BaseSubscriber<ArrayList<UserInfoData>>(mView) {

                    override fun onNext(t: ArrayList<UserInfoData>) {
                        // A list of size 0 shows the empty page, while a list of 5 users goes to
                        // showHomeData.
                        if (t.size > 0) {
                            mView.showHomeData(t)
                        }else{
                            mView.showEmptyPage()
                        }
                    }
                },getLifecycleProvider())

    }

    /**
     * The parameters come in the order page then userid, which is the reverse of findFollow.
     * Callers passing positional arguments must not swap them.
     */
    fun findFans(page: Int,userid:String) {
        if (!checkNetWork()) {
            return
        }

        val request = FollowRequest(userid,null,page.toString(),"20")
        execute(mainService.findFans(request),
                object : BaseSubscriber<ArrayList<UserInfoData>>(mView) {

                    override fun onNext(t: ArrayList<UserInfoData>) {
                        if (t.size > 0) {
                            mView.showHomeData(t)
                        }else{
                            mView.showEmptyPage()
                        }
                    }
                },getLifecycleProvider())

    }

    fun findGoodFriend(page: Int) {
        if (!checkNetWork()) {
            return
        }

        // The page number goes into UsersRequest, the same type that FriendAcceptPresenter fills
        // with a user id.
        val request = UsersRequest(page.toString())

        execute(mainService.findfriendList(request),
                object : BaseSubscriber<KRQListByFriend>(mView) {

                    override fun onNext(t: KRQListByFriend) {

                        // If data is null, t.data!! throws. The catch turns that, or any exception
                        // from the view calls, into the empty page.
                        try {
                            if (t.data!!.size > 0) {
                                mView.showFriend(t.data!!)
                            }else{
                                mView.showEmptyPage()
                            }
                        }catch (e:Exception){
                            mView.showEmptyPage()
                            e.printStackTrace()
                        }
                    }
                },getLifecycleProvider())

    }

}
