/*
 * Callbacks that deliver a list of Request.UserInfoData or signal an empty page instead.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request
import java.util.ArrayList

interface TagUserView : AppView {
    fun showUserData(data: ArrayList<Request.UserInfoData>)
    fun showEmptyPage()
}
