/*
 * Callbacks for a default Request.TagTopicModel, a list of Request.TopicBean from
 * showSearchTopics, and an empty state via showEmptyPageBySearch.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request
import java.util.ArrayList

interface TagTopicView : AppView {
    fun showTopicDefault(tag: Request.TagTopicModel)
    fun showSearchTopics(topics: ArrayList<Request.TopicBean>)
    fun showEmptyPageBySearch()
}
