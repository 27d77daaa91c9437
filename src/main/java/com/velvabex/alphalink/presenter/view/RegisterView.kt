/*
 * toSendSms and showNotice have empty default bodies; toFillUserInfo must be implemented.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView

interface RegisterView : AppView {
    fun toSendSms(){}
    fun showNotice(result: String){}

    fun toFillUserInfo()
}
