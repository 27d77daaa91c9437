/*
 * Callbacks that deliver a list of Request.EduFollowBean, an empty state, and success or failure,
 * the failure carrying a message.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request
import java.util.ArrayList

interface FollowEduView : AppView {
    fun showEduList(data: ArrayList<Request.EduFollowBean>)
    fun showEmptyPage()
    fun onSuccess()
    fun onFail(msg:String)
}
