/*
 * Callbacks that pass a list of Request.EduModel or report that there is nothing to show.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request
import java.util.ArrayList

interface EduView : AppView {
    fun showEmptyPage()
    fun showShoolList(data: ArrayList<Request.EduModel>)
}
