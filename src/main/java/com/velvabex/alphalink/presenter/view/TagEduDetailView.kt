/*
 * Callbacks for one Request.CollegeBean, plus success and failure, the failure carrying a message.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request

interface TagEduDetailView : AppView {
    fun showEduDetail(tag_edu: Request.CollegeBean)
    fun onSuccess()
    fun onFail(msg:String)
}
