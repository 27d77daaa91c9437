/*
 * goMain, taking a Request.LaOLaToken, has an empty default body; initOSS must be implemented.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request

interface UserInfoFillView : AppView {
    fun goMain(t: Request.LaOLaToken){}
    fun initOSS(s: Request.OssToken)
}
