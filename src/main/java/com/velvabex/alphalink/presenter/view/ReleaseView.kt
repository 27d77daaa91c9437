/*
 * Callbacks for success, failure with a message, and a Request.OssToken passed to initOSS.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request

interface ReleaseView : AppView {
    fun onSucess()
    fun onFail(msg:String)
    fun initOSS(s: Request.OssToken)
}
