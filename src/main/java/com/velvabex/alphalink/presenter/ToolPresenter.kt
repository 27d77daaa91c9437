/*
 * Fetches the banner list through MainService and tells the view either to show the banners or
 * that there are none. The request is skipped when checkNetWork is false, and errors are left to
 * BaseSubscriber.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber

import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.ToolView
import com.velvabex.alphalink.service.MainService

import java.util.ArrayList

import javax.inject.Inject

class ToolPresenter @Inject constructor()
    :AppPresenter<ToolView>(){

    @Inject
    lateinit var mainService: MainService

    fun findBanner(){

        if(!checkNetWork()) return

        execute(mainService.findBanner(),object : BaseSubscriber<ArrayList<Request.BannerModel>>(mView){
            override fun onNext(lst: ArrayList<Request.BannerModel>) {
                lst.size
                // An empty list goes to noBanner instead, so showBanner only ever receives at
                // least one item.
                if(lst.size>0){
                    mView.showBanner(lst)
                }else{
                    mView.noBanner()
                }
            }
        }, lifecycleProvider)
    }
}
