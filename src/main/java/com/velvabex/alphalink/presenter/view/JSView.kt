/*
 * Callbacks that receive a Request.ShareModel, a share state as a String, and success signals for
 * collecting and cancelling a collection.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request

interface JSView : AppView {
    fun share(share: Request.ShareModel)
    fun showShareState(state: String)

    fun collectionDocumentSuccess()

    fun cancelCollectionDocumentSuccess()
}
