/*
 * Fetches the home header and a page of home data for a FragmentFindView, and calls
 * MainService.doFav or cancelFav for one home item by id. The two loading methods show a
 * SNAKE_CIRCLE loading indicator before requesting, and the doFav and cancelFav methods do not.
 * Those two report back with the list position they were given. Every method returns without a
 * request when checkNetWork fails.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.FragmentFindView
import com.velvabex.alphalink.service.MainService
import com.zyao89.view.zloading.Z_TYPE
import javax.inject.Inject

class FragmentFindPresenter @Inject
constructor() : AppPresenter<FragmentFindView>() {
    @Inject
    lateinit var mainService: MainService


    public fun findHomeHead() {

        if (!checkNetWork()) return
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        mainService.findHome().execute(object : BaseSubscriber<Request.HomeBean>(mView) {
            public override fun onNext(data: Request.HomeBean) {
                mView.showHomeHead(data)
            }
        }, lifecycleProvider)
    }

    // page defaults to 1, so findHomeData() asks for the first page; the list is passed to
    // showHomeData even when it is empty.
    public fun findHomeData(page: Int = 1) {
        if (!checkNetWork()) return
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        mainService.findHomeData(page).execute(object : BaseSubscriber<java.util.ArrayList<Request.HomeData>>(mView) {
            override fun onNext(data: java.util.ArrayList<Request.HomeData>) {
                mView.showHomeData(data)
            }
        }, lifecycleProvider)
    }

    public fun doFav(homeid: String, position: Int) {
        if (!checkNetWork()) return
        mainService.doFav(homeid).execute(object : BaseSubscriber<Request.HttpResult>(mView) {
            public override fun onNext(httpResult: Request.HttpResult) {
                // Only a result of exactly "ok" counts as success, and position is handed back
                // unchanged; any other result reaches onError.
                if (httpResult.result == "ok")
                    mView.onSuccess(position)
                else
                    mView.onError("")
            }
        }, lifecycleProvider)
    }

    public fun cancelFav(homeid: String, position: Int) {
        if (!checkNetWork()) return
        mainService.cancelFav(homeid).execute(object : BaseSubscriber<Request.HttpResult>(mView) {
            public override fun onNext(httpResult: Request.HttpResult) {
                // Uses the same "ok" check as doFav, so the view gets the same callbacks for both
                // calls.
                if (httpResult.result == "ok")
                    mView.onSuccess(position)
                else
                    mView.onError("")
            }
        }, lifecycleProvider)
    }
}
