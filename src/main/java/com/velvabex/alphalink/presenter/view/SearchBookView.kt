/*
 * Callbacks for a list of Request.HomeData, an empty page, failure with a message, and success
 * tied to an Int position.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request
import java.util.ArrayList

interface SearchBookView : AppView {
    fun showHomeData(data: ArrayList<Request.HomeData>)
    fun showEmptyPage()
    fun onFail(msg:String)
    fun onSuccess(position: Int)
}
