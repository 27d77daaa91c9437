/*
 * Fetches version information for the main screen after a network check and hands the returned
 * VersionModel to showVersion. Unlike most calls in this package, it shows no loading animation
 * first.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.MainView
import com.velvabex.alphalink.service.MainService
import javax.inject.Inject

class MainPresenter @Inject constructor() : AppPresenter<MainView>() {

    @Inject
    lateinit var mainService: MainService

    fun checkVersion() {
        if (!checkNetWork()) {
            return
        }
        // The reply is not inspected. Every VersionModel delivered to onNext reaches the view as
        // is.
        mainService.checkVersion().execute(object : BaseSubscriber<Request.VersionModel>(mView) {
            override fun onNext(share: Request.VersionModel) {
                mView.showVersion(share)
            }
        }, lifecycleProvider)
    }


}
