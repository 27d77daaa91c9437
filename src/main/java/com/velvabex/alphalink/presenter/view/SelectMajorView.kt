/*
 * One callback that passes a list of Request.SelectMajorModel to the implementer.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request
import java.util.ArrayList

interface SelectMajorView : AppView {
    fun showMajorList(data: ArrayList<Request.SelectMajorModel>)
}
