/*
 * Callbacks for a list of Request.MsgInfosModel and an empty state, plus clearing red for one
 * infoId or for all.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request
import java.util.ArrayList

interface ReplyMessageView : AppView {
    fun showMsgList(msgs: ArrayList<Request.MsgInfosModel>)
    fun showEmptyPage()
    fun clearRed(infoId: String)
    fun clearAllRed()
}
