/*
 * Send and change steps each get a success callback and a failure callback carrying a message.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView

interface MobileChangeView : AppView {
    fun onSendSuccess()
    fun onChangeSuccess()
    fun onSendFail(msg: String)
    fun onChangeFail(msg: String)
}
