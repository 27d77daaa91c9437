/*
 * One callback that hands a Request.VersionModel to the implementer.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request

interface MainView : AppView {
    fun showVersion(v: Request.VersionModel)
}
