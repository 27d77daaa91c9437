/*
 * One callback that passes a list of Request.SelectEduModel to showShoolList.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request
import java.util.ArrayList

interface SelectSchoolView : AppView {
    fun showShoolList(data: ArrayList<Request.SelectEduModel>)
}
