/*
 * Drives the home list screen: findHomeData shows a loading indicator and passes the fetched list
 * of HomeData to the HomeView. doFav and cancelFav send a favorite change for one item and echo
 * the caller's list position back through onSuccess. Only onNext is overridden, so every failure
 * goes to BaseSubscriber's handling.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.velvabex.alphalink.data.protocol.Request.HomeData
import com.velvabex.alphalink.data.protocol.Request.HttpResult
import com.velvabex.alphalink.presenter.view.HomeView
import com.velvabex.alphalink.service.MainService
import com.zyao89.view.zloading.Z_TYPE
import javax.inject.Inject

class HomePresenter @Inject constructor() : AppPresenter<HomeView>() {

    /**
     * Field-injected and lateinit, so it must be set before any method runs.
     */
    @Inject lateinit var mainService: MainService

    /**
     * 获取Homedata列表
     */
    fun findHomeData() {
        if (!checkNetWork()) return
        getMView().showLoading(Z_TYPE.SNAKE_CIRCLE)
        // The list is passed to the view as received, including when it is empty.
        execute(mainService.findHomeData(), object : BaseSubscriber<ArrayList<HomeData>>(mView) {
            override fun onNext(data: ArrayList<HomeData>) {
                mView.showHomeData(data)
            }
        }, lifecycleProvider)
    }

    /**
     * home favorite
     */
    fun doFav(homeid: String, position: Int) {
        if (!checkNetWork()) return
        execute(mainService.doFav(homeid), object : BaseSubscriber<HttpResult>(mView) {
            override fun onNext(httpResult: HttpResult) {
                // position is never sent to the server; it is only passed back in onSuccess, which
                // ties the result to that row.
                mView.onSuccess(position)
            }
        }, lifecycleProvider)
    }

    /**
     * home cancel favorite
     */
    fun cancelFav(homeid: String, position: Int) {
        if (!checkNetWork()) return
        execute(mainService.cancelFav(homeid), object : BaseSubscriber<HttpResult>(mView) {
            override fun onNext(httpResult: HttpResult) {
                // Uses the same position echo as doFav, with no onError override.
                mView.onSuccess(position)
            }
        }, lifecycleProvider)
    }

}
