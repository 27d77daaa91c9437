/*
 * Callbacks receiving a list of Request.UserInfoBean in showData and a single Request.PairData in
 * showResult.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request
import java.util.ArrayList

interface SchoolFriendView : AppView {
    fun showData(data:  ArrayList<Request.UserInfoBean>)
    fun showResult(httpResult: Request.PairData)
}
