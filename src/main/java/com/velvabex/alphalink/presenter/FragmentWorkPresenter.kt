/*
 * Holds only an injected MainService for a FragmentWorkView and defines no requests of its own.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.presenter.AppPresenter
import com.velvabex.alphalink.presenter.view.FragmentWorkView
import com.velvabex.alphalink.service.MainService
import javax.inject.Inject

class FragmentWorkPresenter @Inject
constructor() : AppPresenter<FragmentWorkView>() {

    @Inject
    lateinit var mainService: MainService
}
