/*
 * Adds one argument-free success callback, feedBcakSuccess, to AppView.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView

interface FeedBackView : AppView {
    fun feedBcakSuccess()
}
