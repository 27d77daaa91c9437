/*
 * Lists the user's collected documents page by page, and adds or removes a document from the
 * collection through MainService. Each call checks the network first and subscribes with the
 * presenter's lifecycle. Replies are mapped onto view callbacks.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber

import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.CollectionDocView
import com.velvabex.alphalink.service.MainService

import java.util.ArrayList

import javax.inject.Inject

class CollectionDocPresenter @Inject constructor() : AppPresenter<CollectionDocView>() {

    @Inject
    lateinit var mainService: MainService

    fun findCollectionDoc(page: Int) {
        if (!checkNetWork()) return
        // The first field is left null and the page goes as text, so page 3 is sent as "3"
        // alongside a fixed "10".
        val request= Request.UserRequest(null,page.toString(),"10")
        mainService.findDocumentCollection(request).execute(object : BaseSubscriber<ArrayList<Request.DocumentColModel>>(mView) {
            override fun onNext(data: ArrayList<Request.DocumentColModel>) {
                // An empty page, such as one past the last, shows the empty page instead of a
                // list.
                if (data.size>0) {
                    mView.showCollectionDoc(data)
                }else{
                    mView.showEmptyPage()
                }
            }
        }, lifecycleProvider)
    }

    fun collectionDocument(homeid: String) {
        if (!checkNetWork()) return
        val request= Request.DocumentRequest(homeid)
        mainService.collectionDocument(request).execute(object : BaseSubscriber<Request.HttpResult>(mView) {
            override fun onNext(share: Request.HttpResult) {
                // Only "ok" reports success; any other result leaves the view without a callback.
                if(share.result=="ok"){
                    mView.collectionDocumentSuccess()
                }
            }
        }, lifecycleProvider)
    }

    fun cancelCollectionDocument(homeid: String) {
        if (!checkNetWork()) return
        val request= Request.DocumentRequest(homeid)
        mainService.cancelCollectionDocument(request).execute(object : BaseSubscriber<Request.HttpResult>(mView) {
            override fun onNext(share: Request.HttpResult) {
                // The same rule as adding applies: the view hears back only on "ok".
                if(share.result=="ok"){
                    mView.cancelCollectionDocumentSuccess()
                }
            }
        }, lifecycleProvider)
    }
}
