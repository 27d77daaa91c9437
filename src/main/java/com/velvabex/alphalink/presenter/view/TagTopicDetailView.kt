/*
 * Callbacks for one Request.TopicBean, plus success and failure, the failure carrying a message.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request

interface TagTopicDetailView : AppView {
    fun showTopicDetail(tag: Request.TopicBean)
    fun onSuccess()
    fun onFail(msg:String)
}
