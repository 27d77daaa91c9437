/*
 * Fetches the hot search words after the network check passes and hands them to showHotWord.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.velvabex.alphalink.presenter.view.SearchMainView
import com.velvabex.alphalink.service.MainService
import javax.inject.Inject

class SearchMainPresenter @Inject constructor() : AppPresenter<SearchMainView>() {

    @Inject
    lateinit var mainService: MainService


    fun findHotWord() {
        if (!checkNetWork()) {
            return
        }

        execute(mainService.findHotWord(), object : BaseSubscriber<ArrayList<String>>(mView) {
            override fun onNext(lst: ArrayList<String>) {
                // An empty list is ignored, so the view gets no callback and keeps whatever it
                // showed before.
                if (lst.size > 0) {
                    mView.showHotWord(lst)
                }
            }
        }, lifecycleProvider)
    }
}
