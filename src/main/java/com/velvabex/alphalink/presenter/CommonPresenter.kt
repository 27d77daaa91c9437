/*
 * Presenter for CommonView with MainService injected; calling refreshToken makes no request and no
 * view update.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.presenter.AppPresenter

import com.velvabex.alphalink.presenter.view.CommonView
import com.velvabex.alphalink.service.MainService

import javax.inject.Inject

class CommonPresenter @Inject constructor() : AppPresenter<CommonView>() {

    @Inject
    lateinit var mainService: MainService

    fun refreshToken() {

    }
}
