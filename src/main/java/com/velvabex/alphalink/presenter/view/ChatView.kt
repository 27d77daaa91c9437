/*
 * Callbacks that hand the implementer a list of Request.ChatMsgBean and signal that a send
 * finished.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request
import java.util.ArrayList

interface ChatView : AppView {
    fun loadingChatRecd(msgs: ArrayList<Request.ChatMsgBean>)
    fun sendSuccess()
}
