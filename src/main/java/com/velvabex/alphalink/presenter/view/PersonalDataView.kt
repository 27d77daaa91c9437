/*
 * Callbacks for a Request.UserInfoData, submit success and failure without details, and a
 * Request.OssToken passed to initOSS.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request

interface PersonalDataView : AppView {
    fun setUserInfo(u: Request.UserInfoData)
    fun onSubmitSuccess()
    fun onSubmitFail()
    fun initOSS(s: Request.OssToken)
}
