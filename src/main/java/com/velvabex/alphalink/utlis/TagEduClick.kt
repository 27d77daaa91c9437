/*
 * A single-method callback that hands implementers the clicked SelectEduModel education tag.
 */
package com.velvabex.alphalink.utlis

import com.velvabex.alphalink.data.protocol.Request

interface TagEduClick {
    /**
     * 教育标签点击
     */
    fun select(m: Request.SelectEduModel)
}
