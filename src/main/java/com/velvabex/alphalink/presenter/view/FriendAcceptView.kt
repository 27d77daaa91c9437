/*
 * Callbacks for a list of Request.FriendData, an empty state, and success or failure, the failure
 * carrying a message.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request
import java.util.ArrayList

interface FriendAcceptView : AppView {
    fun showData(data: ArrayList<Request.FriendData>)
    fun showEmptyPage()
    fun onSuccess()
    fun onFail(msg:String)
}
