/*
 * Adds one argument-free replySuccess callback to AppView.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView

interface ReplyView : AppView {
    fun replySuccess()
}
