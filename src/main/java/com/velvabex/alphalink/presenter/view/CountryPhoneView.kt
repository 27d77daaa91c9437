/*
 * Single callback that passes a list of Request.CountryCodeModel entries to the implementer.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request
import java.util.ArrayList

interface CountryPhoneView : AppView {
    fun showCountryPhoneList(countryphones: ArrayList<Request.CountryCodeModel>)
}
