/*
 * Callbacks that deliver a list of Request.ResumeData or signal an empty page instead.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request
import java.util.ArrayList

interface ResumeView : AppView {
    fun showData(data: ArrayList<Request.ResumeData>)
    fun showEmptyPage()
}
