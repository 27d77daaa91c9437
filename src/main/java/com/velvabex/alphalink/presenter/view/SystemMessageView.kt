/*
 * Callbacks that deliver a list of Request.SystemMsgModel or signal an empty page instead.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request
import java.util.ArrayList

interface SystemMessageView : AppView {
    fun showMsgList(msgs: ArrayList<Request.SystemMsgModel>)
    fun showEmptyPage()
}
