/*
 * One callback, authSuccess, that hands the implementer a Request.AuthModel.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request

interface SchoolAuthView : AppView {
    fun authSuccess(auth: Request.AuthModel)
}
