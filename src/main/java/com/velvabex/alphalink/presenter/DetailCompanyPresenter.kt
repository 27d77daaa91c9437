/*
 * Loads one company's details, adds it to or removes it from favourites, and lists jobs found by a
 * search string, passing each result to the DetailCompanyView held in mView. Every method builds a
 * request object, calls the injected MainService and hands execute a BaseSubscriber wrapping
 * mView, together with lifecycleProvider. Only onNext is overridden, so errors take
 * BaseSubscriber's own path. getCompany is the only method that shows the loading indicator, and
 * the only one that skips the network check.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.velvabex.alphalink.data.protocol.Request.CompanyData
import com.velvabex.alphalink.data.protocol.Request.CompanyRequest
import com.velvabex.alphalink.data.protocol.Request.KRQListByJob
import com.velvabex.alphalink.data.protocol.Request.SerachComapnyRequest
import com.velvabex.alphalink.data.protocol.Request.UserInfoRequest
import com.velvabex.alphalink.presenter.view.DetailCompanyView
import com.velvabex.alphalink.service.MainService
import com.zyao89.view.zloading.Z_TYPE
import javax.inject.Inject

class DetailCompanyPresenter : AppPresenter<DetailCompanyView> {


    /**
     * Must be injected before any method is called, because reading a lateinit property before it
     * is assigned throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var  mainService:MainService

    @Inject
    constructor()

    fun getCompany(id: String){
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        mainService.getCompany(UserInfoRequest(id)).execute(object :BaseSubscriber<CompanyData>(mView){
            override fun onNext(data: CompanyData) {
                mView.showInfo(data)
            }
        },lifecycleProvider)
    }


    // 收藏
    fun doFav(id:String){
        // With no connection the method returns without sending any request.
        if (!checkNetWork()){
            return
        }
        // Both the favourite and unfavourite calls ignore the returned list and report the same
        // argument-less onSuccess, so the callback alone does not say which one finished.
        mainService.favCompany(CompanyRequest(id)).execute(object :BaseSubscriber<ArrayList<String>>(mView){
            override fun onNext(httpResult: ArrayList<String>) {
                mView.onSuccess()
            }
        },lifecycleProvider)

    }

    // 取消收藏
    fun cancelFav(id:String){
        if (!checkNetWork()){
            return
        }
        mainService.unfavCompany(CompanyRequest(id)).execute(object :BaseSubscriber<ArrayList<String>>(mView){
            override fun onNext(httpResult: ArrayList<String>) {
                mView.onSuccess()
            }
        },lifecycleProvider)
    }

    /**
     * 搜索某公司的职位
     * findJobBySearch
     */
    fun findJobByCompany(keyString:String){
        if (!checkNetWork()){
            return
        }
        mainService.findJobBySearch(SerachComapnyRequest(keyString,"1","30")).execute(object :BaseSubscriber<KRQListByJob>(mView){
            override fun onNext(data: KRQListByJob) {
                // A list of one or more items is shown. An empty list, or any exception thrown
                // while reading data.data or showing it, leads to showEmptyPage instead.
                try {
                    if (data.data.size > 0){
                        mView.showInfos(data.data)
                    }else{
                        mView.showEmptyPage()
                    }
                }catch (e: Exception){
                    mView.showEmptyPage()
                    e.printStackTrace()
                }
            }

        },lifecycleProvider)

    }
}
