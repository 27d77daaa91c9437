/*
 * Adds one argument-free changeUI callback to AppView.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView

interface SettingView : AppView {
    fun changeUI()
}
