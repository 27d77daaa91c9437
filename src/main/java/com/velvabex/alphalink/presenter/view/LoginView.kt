/*
 * Callbacks with empty default bodies, taking a Request.UserInfo or a Request.ThirdLoginJumpBean;
 * implementers override only those they use.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request

interface LoginView : AppView {
    fun toSendSms() {}
    fun goMain(result: Request.UserInfo){}
    fun toLoginOrBind(tl: Request.ThirdLoginJumpBean) {}
}
