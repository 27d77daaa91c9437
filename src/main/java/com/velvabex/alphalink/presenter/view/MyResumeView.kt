/*
 * Callbacks receiving a Request.JobEditRequest, a url String for showing or after adding, and a
 * parameterless delete success.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request

interface MyResumeView : AppView {
    fun showJobInfo(j: Request.JobEditRequest)
    fun showInfo(url: String)
    fun onAddSuccess(url: String)
    fun onDelSuccess()
}
