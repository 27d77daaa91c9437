/*
 * Callbacks for one Request.UserInfoData, plus success and failure, the failure carrying a
 * message.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request

interface UserInfoView : AppView {
    fun setUserInfo(u: Request.UserInfoData)
    fun onSuccess()
    fun onFail(msg:String)
}
