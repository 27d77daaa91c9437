/*
 * Two callbacks, showMsg and showMsgList, that each take a list of Request.MsgModel, plus a
 * parameterless showFriendpending signal.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request
import java.util.ArrayList

interface FragmentNewsView : AppView {
    fun showMsg(lst: ArrayList<Request.MsgModel>)
    fun showMsgList(msgs: ArrayList<Request.MsgModel>)
    fun showFriendpending()
}
