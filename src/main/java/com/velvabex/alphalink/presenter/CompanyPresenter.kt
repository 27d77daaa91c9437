/*
 * Loads company lists through MainService in three paged modes: all companies, favourites and
 * keyword search. All three share the list subscription, so starting any load cancels the previous
 * one, whatever its mode. Each reply shows as a list when non-empty and as the empty page
 * otherwise. An exception while doing so also falls back to the empty page.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber

import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.FragmentCompanyView
import com.velvabex.alphalink.service.MainService
import com.zyao89.view.zloading.Z_TYPE

import javax.inject.Inject
import rx.Subscription

class CompanyPresenter @Inject constructor() : AppPresenter<FragmentCompanyView>() {

    @Inject
    lateinit var mainService: MainService

    // The list request in flight: a new one unsubscribes it, so a list shows the answer to its
    // latest request, whichever answer arrives last.
    private var list: Subscription? = null

    /**
     * The network check happens here; for example, findCompany("fav", 2) checks and then calls
     * findCompanyByFav(2). Any type other than "all" or "fav" does nothing.
     */
    fun findCompany(type: String, page: Int) {
        if (!checkNetWork()) return
        when (type) {
            "all" -> findCompany(page)
            "fav" -> findCompanyByFav(page)
        }
    }

    fun findCompanyBySearch(key: String, page:String){
        if (!checkNetWork()) return
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        list?.unsubscribe()
        // The page arrives already as text and goes into SerachRequest together with the key and a
        // fixed "10".
        list = mainService.findCompanyBySearch(Request.SerachRequest(key,page,"10")).execute(object : BaseSubscriber<Request.KRQListByCompany>(mView) {
            override fun onNext(data: Request.KRQListByCompany) {
                // An exception from reading data.data or from the view lands in the catch. The
                // catch shows the empty page and prints the trace instead of failing the
                // subscriber.
                try {
                    if(data.data.isNotEmpty()) {
                        mView.showInfos(data.data)
                    }else{
                        mView.showEmptyPage()
                    }
                }catch (e:Exception){
                    mView.showEmptyPage()
                    e.printStackTrace()
                }
            }
        }, lifecycleProvider)
    }

    fun findCompanyByFav(page: Int) {
        // Called directly rather than through findCompany(type, page), this skips the network
        // check.
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        list?.unsubscribe()
        list = mainService.findCompanyByFav(Request.PageRequest(page.toString())).execute(object : BaseSubscriber<Request.KRQListByCompany>(mView) {
            override fun onNext(data: Request.KRQListByCompany) {
                try {
                    if(data.data.isNotEmpty()) {
                        mView.showInfos(data.data)
                    }else{
                        mView.showEmptyPage()
                    }
                }catch (e:Exception){
                    mView.showEmptyPage()
                    e.printStackTrace()
                }
            }
        }, lifecycleProvider)
    }

    fun findCompany(page: Int) {
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        list?.unsubscribe()
        // The Int page becomes text, so page 1 is sent as "1"; a direct call also skips the
        // network check.
        list = mainService.findCompany(Request.PageRequest(page.toString())).execute(object : BaseSubscriber<Request.KRQListByCompany>(mView) {
            override fun onNext(data: Request.KRQListByCompany) {
                try {
                    if(data.data.isNotEmpty()) {
                        mView.showInfos(data.data)
                    }else{
                        mView.showEmptyPage()
                    }
                }catch (e:Exception){
                    mView.showEmptyPage()
                    e.printStackTrace()
                }
            }
        }, lifecycleProvider)
    }
}
