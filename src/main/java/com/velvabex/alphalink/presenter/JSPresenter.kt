/*
 * Backs a JSView with four MainService calls keyed by a homeid: fetching share data, collecting a
 * document, uncollecting it, and reading its detail. Each method returns early when checkNetWork
 * is false and wraps the id in a request. It then runs the request through execute with the
 * lifecycleProvider and forwards the result to one matching view callback, leaving errors to
 * BaseSubscriber.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.velvabex.alphalink.data.protocol.Request.DocumentColModel
import com.velvabex.alphalink.data.protocol.Request.DocumentRequest
import com.velvabex.alphalink.data.protocol.Request.HttpResult
import com.velvabex.alphalink.data.protocol.Request.ShareModel
import com.velvabex.alphalink.data.protocol.Request.ShareRequest
import com.velvabex.alphalink.presenter.view.JSView
import com.velvabex.alphalink.service.MainService
import javax.inject.Inject

class JSPresenter @Inject
constructor() : AppPresenter<JSView>() {

    @Inject
    lateinit var mainService: MainService

    /**
     * 分享时先请求分享用的详情数据
     */
    fun share(homeid: String, type: String) {
        if (!checkNetWork()) {
            return
        }

        val request = ShareRequest(homeid, type)
        execute(mainService.share(request), object : BaseSubscriber<ShareModel>(mView) {
            override fun onNext(model: ShareModel) {
                // The view receives the ShareModel, and no sharing happens in this presenter.
                mView.share(model)
            }
        }, lifecycleProvider)
    }

    /**
     * 文档收藏
     */
    fun collectionDocument(homeid: String) {
        if (!checkNetWork()) {
            return
        }

        val request = DocumentRequest(homeid)
        execute(mainService.collectionDocument(request), object : BaseSubscriber<HttpResult>(mView) {
            // The HttpResult is not inspected, so any response that reaches onNext counts as
            // collected; the same holds for the cancel below.
            override fun onNext(result: HttpResult) {
                mView.collectionDocumentSuccess()
            }
        }, lifecycleProvider)
    }

    /**
     * 文档取消收藏
     */
    fun cancelCollectionDocument(homeid: String) {
        if (!checkNetWork()) {
            return
        }

        val request = DocumentRequest(homeid)
        execute(mainService.cancelCollectionDocument(request), object : BaseSubscriber<HttpResult>(mView) {
            override fun onNext(result: HttpResult) {
                mView.cancelCollectionDocumentSuccess()
            }
        }, lifecycleProvider)
    }

    /**
     * 文档获取详情
     */
    fun getDocumentDetail(homeid: String) {
        if (!checkNetWork()) {
            return
        }

        val request = DocumentRequest(homeid)
        execute(mainService.getDocumentDetail(request), object : BaseSubscriber<DocumentColModel>(mView) {
            override fun onNext(model: DocumentColModel) {
                // Only the collection status is taken from the detail, and a null col_status makes
                // the !! throw a NullPointerException inside onNext.
                mView.showShareState(model.col_status!!)
            }
        }, lifecycleProvider)
    }

}
