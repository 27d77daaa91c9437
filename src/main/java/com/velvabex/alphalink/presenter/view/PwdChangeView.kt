/*
 * Separate success callbacks for sending and changing, each paired with a failure callback
 * carrying a message.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView

interface PwdChangeView : AppView {
    fun onSendSuccess()
    fun onChangeSuccess()
    fun onSendFail(msg: String)
    fun onChangeFail(msg: String)
}
