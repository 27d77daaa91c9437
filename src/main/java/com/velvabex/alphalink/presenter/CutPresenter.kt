/*
 * Presenter for CutView with MainService injected; it declares no methods of its own, so any
 * behaviour comes from AppPresenter.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.presenter.AppPresenter

import com.velvabex.alphalink.presenter.view.CutView
import com.velvabex.alphalink.service.MainService

import javax.inject.Inject

class CutPresenter @Inject constructor():AppPresenter<CutView>() {

    @Inject
    lateinit var mainService: MainService

}
