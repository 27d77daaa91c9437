/*
 * Callbacks carrying list items as Request.HomeData, header data as one Request.HomeBean, an empty
 * state, and success keyed to an Int position.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request
import java.util.ArrayList

interface FragmentFindView : AppView {
    fun showHomeData(data: ArrayList<Request.HomeData>)
    fun showHomeHead(data: Request.HomeBean)
    fun showEmptyPage()
    fun onSuccess(position: Int)
}
