/*
 * Callbacks that receive a single Request.JobData and signal success without data.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request

interface DetailJobView : AppView {
    fun showInfo(data: Request.JobData )
    fun onSuccess()
}
