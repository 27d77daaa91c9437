/*
 * Feeds the user list view from two sources: a paged list of follow entries for a user id, and a
 * paged user search by name. Both methods stop when checkNetWork is false and end in showUserData
 * for a non-empty list or showEmptyPage otherwise. Only search shows a loading indicator, and it
 * does so after rejecting an empty name.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber

import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.TagUserView
import com.velvabex.alphalink.service.MainService
import com.zyao89.view.zloading.Z_TYPE

import java.util.ArrayList

import javax.inject.Inject

class TagUserPresenter @Inject constructor()
    : AppPresenter<TagUserView>() {

    @Inject
    lateinit var mainService: MainService

    /**
     * Unlike search, this method shows no loading indicator before the request.
     */
    fun findFollow(page:Int,userid:String){

        if(!checkNetWork()) return

        // The arguments are the user id, null for the second field, the page as a string and a
        // fixed "20"; for example, page 1 sends (userid, null, "1", "20").
        val request = Request.FollowRequest(userid,null,page.toString(),"20")

        execute(mainService.findFollow(request),object :BaseSubscriber<ArrayList<Request.UserInfoData>>(mView){
            override fun onNext(t: ArrayList<Request.UserInfoData>) {
                if(t.size>0){
                    mView.showUserData(t)
                }else{
                    mView.showEmptyPage()
                }
            }
        },lifecycleProvider)
    }

    fun search(name: String,page:Int){

        if(!checkNetWork()) return

        // An empty name goes straight to the empty page and sends no request.
        if(name == ""){
            mView.showEmptyPage()
            return
        }

        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)

        val request = Request.SerachUserRequest(name,page.toString())

        execute(mainService.search(request),object :BaseSubscriber<ArrayList<Request.UserInfoData>>(mView){
            override fun onNext(users: ArrayList<Request.UserInfoData>) {
                if(users.size>0){
                    mView.showUserData(users)
                }else{
                    mView.showEmptyPage()
                }
            }
        },lifecycleProvider)
    }
}
