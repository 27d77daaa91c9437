/*
 * Loads one page of schools for a user and shows either the list or an empty page, after the
 * network check passes.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.SchoolListView
import com.velvabex.alphalink.service.MainService
import javax.inject.Inject

class SchoolListPresenter @Inject constructor() : AppPresenter<SchoolListView>() {
    @Inject
    lateinit var mainService: MainService


    fun findSchoolList(userid: String, page: Int) {
        if (!checkNetWork()) {
            return
        }
        // Page number and page size are both sent as strings, and the size is fixed at "20". So
        // page 3 becomes the strings "3" and "20".
        val request = Request.UserRequest(userid, page.toString(), "20")

        execute(mainService.findSchoolList(request), object : BaseSubscriber<ArrayList<Request.EduModel>>(mView) {
            override fun onNext(data: ArrayList<Request.EduModel>) {
                // A reply with zero entries shows the empty page instead of an empty list, so a
                // page past the end also lands there.
                if (data.size > 0) {
                    mView.showShoolList(data)
                } else {
                    mView.showEmptyPage()
                }
            }
        }, lifecycleProvider)

    }

}
