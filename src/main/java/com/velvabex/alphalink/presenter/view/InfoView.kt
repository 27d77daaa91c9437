/*
 * Callbacks for a list of Request.HomeData, an empty page, success tied to an Int position, and
 * failure with a message.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request
import java.util.ArrayList

interface InfoView : AppView {
    fun showInfos(data: ArrayList<Request.HomeData>)
    fun showEmptyPage()
    fun onSuccess(position: Int)
    fun onFail(msg: String)

}
