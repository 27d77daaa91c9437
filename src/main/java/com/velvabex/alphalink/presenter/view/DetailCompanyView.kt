/*
 * Callbacks that receive one Request.CompanyData and a list of Request.JobData, plus an
 * empty-state hook and a parameterless success signal.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request
import java.util.ArrayList

interface DetailCompanyView : AppView {
    fun showInfo(data: Request.CompanyData )
    fun showInfos(data: ArrayList<Request.JobData>)
    fun showEmptyPage()
    fun onSuccess()

}
