/*
 * Backs the school-friend screen with two network calls. Each call stops at once when checkNetWork
 * returns false, so the view gets no callback from that attempt. Otherwise the call hands a
 * MainService request to execute, with a BaseSubscriber bound to mView and the lifecycleProvider.
 * A recommended user list goes to showData and a pair result goes to showResult.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.SchoolFriendView
import com.velvabex.alphalink.service.MainService
import javax.inject.Inject

class SchoolFriendPresenter @Inject constructor() : AppPresenter<SchoolFriendView>() {

    /**
     * This is filled by field injection after construction, so neither method may run before the
     * injector has set it.
     */
    @Inject
    lateinit var mainService: MainService

    fun findRecomendList(r: Request.RecomendedRequest) {
        if (!checkNetWork()) {
            return
        }

        execute(mainService.findRecomendList(r), object :
            BaseSubscriber<ArrayList<Request.UserInfoBean>>(mView) {
            override fun onNext(json: ArrayList<Request.UserInfoBean>) {
                mView.showData(json)
            }
        }, lifecycleProvider)
    }

    fun pairfriend(r: Request.UsersRequest) {
        if (!checkNetWork()) {
            return
        }


        execute(mainService.pairfriend(r), object : BaseSubscriber<Request.PairData>(mView) {
            override fun onNext(httpResult: Request.PairData) {
                mView.showResult(httpResult)
            }
        }, lifecycleProvider)

    }
}
