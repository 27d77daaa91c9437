/*
 * Callbacks receiving a Request.AuthModel in toResult, a Request.OssToken in initOSS, and a
 * parameterless authSuccess.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request

interface SchoolAuthByArtificialView : AppView {
    fun toResult(auth: Request.AuthModel)
    fun initOSS(s: Request.OssToken)
    fun authSuccess()
}
