/*
 * Callbacks that deliver a list of Request.CompanyData or signal an empty page instead.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request
import java.util.ArrayList

interface FragmentCompanyView : AppView {
    fun showInfos(data: ArrayList<Request.CompanyData>)
    fun showEmptyPage()
}
