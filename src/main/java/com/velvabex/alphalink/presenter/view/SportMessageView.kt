/*
 * Callbacks that deliver a list of Request.SportMsgModel or signal, through showEmpty, that there
 * is nothing.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request
import java.util.ArrayList

interface SportMessageView : AppView {
    fun showMsgList(msgs: ArrayList<Request.SportMsgModel>)
    fun showEmpty()
}
