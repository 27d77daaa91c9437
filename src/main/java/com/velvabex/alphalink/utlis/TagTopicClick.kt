/*
 * A single-method callback that hands implementers the clicked TopicBean topic tag.
 */
package com.velvabex.alphalink.utlis

import com.velvabex.alphalink.data.protocol.Request

interface TagTopicClick {
    /**
     * 话题标签点击
     */
    fun select(m: Request.TopicBean)
}
