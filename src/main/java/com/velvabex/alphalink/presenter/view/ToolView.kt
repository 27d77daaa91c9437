/*
 * Callbacks that deliver a list of Request.BannerModel or signal through noBanner that there is
 * none.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request
import java.util.ArrayList

interface ToolView : AppView {
    fun showBanner(lst: ArrayList<Request.BannerModel>)
    fun noBanner()
}
