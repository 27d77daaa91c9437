/*
 * Callbacks for one Request.HomeData item and its Request.ReplyData list, with separate error and
 * empty hooks, success or failure with a message, and sharing via Request.ShareModel.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request
import java.util.ArrayList

interface HomeDetailView : AppView {
    fun showData(data: Request.HomeData)
    fun showError()
    fun showReplyList(data: ArrayList<Request.ReplyData>)
    fun showEmptyPage()
    fun onSuccess()
    fun onFail(msg: String)
    fun share(share:  Request.ShareModel)
}
