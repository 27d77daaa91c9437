/*
 * Screen callbacks on top of AppView; all four have empty default bodies, so an implementer
 * overrides only those it uses, goMain receiving a Request.UserInfo.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request

interface BindPhoneView : AppView {
    fun toBindRegist(){}
    fun toSetPwd(){}
    fun goMain(result: Request.UserInfo){}
    fun toThridLogin(){}
}
