/*
 * Callbacks that deliver a list of Request.JobData or signal an empty page instead.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request
import java.util.ArrayList

interface FragmentJobView : AppView {
    fun showInfos(data: ArrayList<Request.JobData>)
    fun showEmptyPage()
}
