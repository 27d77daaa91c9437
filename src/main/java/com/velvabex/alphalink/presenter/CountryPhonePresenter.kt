/*
 * Fetches the country calling-code list through UserService on each call and passes it to the
 * view.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber

import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.CountryPhoneView
import com.velvabex.alphalink.service.UserService
import com.zyao89.view.zloading.Z_TYPE

import java.util.ArrayList

import javax.inject.Inject

class CountryPhonePresenter @Inject constructor() : AppPresenter<CountryPhoneView>(){

    @Inject
    lateinit var userService: UserService

    fun findCountryPhone(){
        if (!checkNetWork()) return
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        // The list goes to the view as received, empty or not. With no network, the method returns
        // before the loading animation appears.
        userService.findCountryPhone().execute(object : BaseSubscriber<ArrayList<Request.CountryCodeModel>>(mView) {
            override fun onNext(s:ArrayList<Request.CountryCodeModel>) {
                mView.showCountryPhoneList(s)

            }
        }, lifecycleProvider)
    }

}
