/*
 * Callbacks that receive a Request.UserInfoData or report an error with no details.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request

interface MineView : AppView {
    fun setUserInfo(u: Request.UserInfoData)
    fun showError()
}
