/*
 * Loads the list of majors to pick from and passes it to showMajorList when the network check
 * passes.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.SelectMajorView
import com.velvabex.alphalink.service.MainService
import javax.inject.Inject

class SelectMajorPresenter @Inject constructor() : AppPresenter<SelectMajorView>() {
    @Inject
    lateinit var mainService: MainService

    fun selectMajor() {
        if (!checkNetWork()) {
            return
        }
        execute(mainService.selectMajorList(), object : BaseSubscriber<ArrayList<Request.SelectMajorModel>>(mView) {
            override fun onNext(data: ArrayList<Request.SelectMajorModel>) {
                // With zero entries the view is not called at all. So, unlike SchoolListPresenter,
                // no empty state is shown here.
                if (data.size > 0) {
                    mView.showMajorList(data)
                }
            }
        }, lifecycleProvider)
    }
}
