/*
 * Callbacks that deliver a list of Request.TopicBean, an empty state, and success or failure, the
 * failure carrying a message.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request
import java.util.ArrayList

interface FollowTopicView : AppView {
    fun showTopicList(data: ArrayList<Request.TopicBean>)
    fun showEmptyPage()
    fun onSuccess()
    fun onFail(msg:String)
}
