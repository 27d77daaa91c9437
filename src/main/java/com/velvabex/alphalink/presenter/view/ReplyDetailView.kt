/*
 * Callbacks for a list of Request.Reply2Data, a single Request.Reply2Data in showReviewView, an
 * empty state, and success or failure with a message.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request
import java.util.ArrayList

interface ReplyDetailView : AppView {
    fun showReplyList(data: ArrayList<Request.Reply2Data>)
    fun showEmptyPage()
    fun showReviewView(httpResult: Request.Reply2Data)
    fun onSuccess()
    fun onFail(msg:String)
}
