/*
 * Sends the given status through showChat and asks the view to update once the call succeeds.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.SettingView
import com.velvabex.alphalink.service.MainService
import javax.inject.Inject

class SettingPresenter @Inject constructor() : AppPresenter<SettingView>() {

    @Inject
    lateinit var mainService: MainService

    fun showChat(status: String) {
        if (!checkNetWork()) {
            return
        }

        execute(mainService.showChat(Request.ShowRequest(status)), object : BaseSubscriber<ArrayList<String>>(mView) {
            // The returned list is ignored. Success alone triggers changeUI, so the view changes
            // only after the request goes through.
            override fun onNext(t: ArrayList<String>) {
                mView.changeUI()
            }
        }, lifecycleProvider)

    }
}
