/*
 * Callbacks that deliver a list of Request.EduModel or signal an empty page instead.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request
import java.util.ArrayList

interface SchoolListView : AppView {
    fun showShoolList(data: ArrayList<Request.EduModel>)
    fun showEmptyPage()
}
