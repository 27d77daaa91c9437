/*
 * Loads one page of selectable schools. It shows a loading indicator first and passes a non-empty
 * result to showShoolList.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.SelectSchoolView
import com.velvabex.alphalink.service.MainService
import com.zyao89.view.zloading.Z_TYPE
import javax.inject.Inject

class SelectSchoolPresenter @Inject constructor() : AppPresenter<SelectSchoolView>() {
    @Inject
    lateinit var mainService: MainService

    fun selectSchoolList(page: Int) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        // Only the page number is sent, as a string, so page 2 becomes "2". No page size is set
        // here.
        val request = Request.PageRequest(page.toString())
        execute(mainService.selectSchoolList(request), object : BaseSubscriber<ArrayList<Request.SelectEduModel>>(mView) {
            override fun onNext(data: ArrayList<Request.SelectEduModel>) {
                // An empty page produces no view call, so a caller paging forward gets no signal
                // that the end was reached.
                if (data.size > 0) {
                    mView.showShoolList(data)
                }
            }
        }, lifecycleProvider)

    }
}
