/*
 * Callbacks taking either a list of Request.FriendData or a list of Request.UserInfoData, plus an
 * empty-state hook.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request
import java.util.ArrayList

interface GoodFriendView : AppView {
    fun showFriend(data: ArrayList<Request.FriendData>)
    fun showEmptyPage()
    fun showHomeData(data: ArrayList<Request.UserInfoData>)
}
