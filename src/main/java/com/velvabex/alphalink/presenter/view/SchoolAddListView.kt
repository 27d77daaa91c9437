/*
 * Adds one argument-free addSuccess callback to AppView.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView

interface SchoolAddListView : AppView {
    fun addSuccess()
}
