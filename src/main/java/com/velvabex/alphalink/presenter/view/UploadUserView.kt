/*
 * Adds one argument-free onSubmitSuccess callback to AppView.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView

interface UploadUserView : AppView {
    fun onSubmitSuccess()
}
