/*
 * Callbacks for a list of Request.SelectEduModel, a default Request.TagEduModel, and an empty
 * state reported as showEmptyPageBySearch.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request
import java.util.ArrayList

interface TagEduView : AppView {
    fun showEduData(data: ArrayList<Request.SelectEduModel>)
    fun showEmptyPageBySearch()
    fun showEduDefault(tag: Request.TagEduModel)
}
