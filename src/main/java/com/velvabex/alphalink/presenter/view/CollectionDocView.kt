/*
 * Callbacks for a list of Request.DocumentColModel, an empty state, and separate success signals
 * for collecting and cancelling a collection.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request
import java.util.ArrayList

interface CollectionDocView : AppView {
    fun showCollectionDoc(lst:ArrayList<Request.DocumentColModel>)
    fun showEmptyPage()
    fun collectionDocumentSuccess()
    fun cancelCollectionDocumentSuccess()
}
