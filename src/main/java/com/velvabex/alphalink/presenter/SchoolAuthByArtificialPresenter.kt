/*
 * Supports verifying an education entry with uploaded images. getOssToken fetches a storage token
 * and passes it to the view through initOSS. authByImg sends the entry id with the image list and
 * forwards the returned AuthModel to toResult. Neither method checks that the other has already
 * run, so any ordering is left to the caller.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber

import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.SchoolAuthByArtificialView
import com.velvabex.alphalink.service.MainService

import javax.inject.Inject

class SchoolAuthByArtificialPresenter @Inject constructor() : AppPresenter<SchoolAuthByArtificialView>() {
    @Inject
    lateinit var mainService: MainService
    fun getOssToken() {

        if (!checkNetWork()) {
            return
        }

        mainService.getOssToken().execute(object : BaseSubscriber<Request.OssToken>(mView) {
            override fun onNext(s: Request.OssToken) {
                mView.initOSS(s)
            }
        }, lifecycleProvider)


    }

    fun authByImg(eid: String, imgs: ArrayList<Request.ImgRequest>) {
        if (!checkNetWork()) {
            return
        }
        val request = Request.AuthEduByImgRequest(eid, imgs)
        // The AuthModel is passed on without any check of its content, unlike the "ok" result
        // checks in the other presenters.
        mainService.authEduByImg(request).execute(object : BaseSubscriber<Request.AuthModel>(mView) {
            override fun onNext(auth: Request.AuthModel) {
                mView.toResult(auth)
            }
        }, lifecycleProvider)
    }

}
