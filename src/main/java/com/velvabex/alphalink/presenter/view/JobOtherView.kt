/*
 * Adds one argument-free onSuccess callback to AppView.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView

interface JobOtherView : AppView {
    fun onSuccess()
}
