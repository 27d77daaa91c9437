/*
 * Loads one job's details and sends favourite, unfavourite and apply actions for it, reporting to
 * the DetailJobView in mView. Each method wraps a job id in a request, calls the injected
 * MainService and subscribes with a BaseSubscriber bound to mView and lifecycleProvider. getJob
 * shows the loading indicator and skips the network check. The three actions check the network
 * first and all end in the same argument-less onSuccess, so the callback alone does not say which
 * action finished.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.velvabex.alphalink.data.protocol.Request.JobData
import com.velvabex.alphalink.data.protocol.Request.JobRequest
import com.velvabex.alphalink.data.protocol.Request.UserInfoRequest
import com.velvabex.alphalink.presenter.view.DetailJobView
import com.velvabex.alphalink.service.MainService
import com.zyao89.view.zloading.Z_TYPE
import javax.inject.Inject

class DetailJobPresenter : AppPresenter<DetailJobView> {


    @Inject
    lateinit var  mainService:MainService

    @Inject
    constructor()
    fun getJob(id:String){
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        mainService.getJob(UserInfoRequest(id)).execute(object :BaseSubscriber<JobData>(mView){
            override fun onNext(data: JobData) {
                mView?.showInfo(data)
            }
        },lifecycleProvider )
    }

    // 收藏
    fun doFav(id:String){
        // With no connection the method returns without sending any request or calling the view.
        if (!checkNetWork()){
            return
        }
        mainService.favJob(JobRequest(id)).execute(object :BaseSubscriber<ArrayList<String>>(mView){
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
        mainService.unfavJob(JobRequest(id)).execute(object :BaseSubscriber<ArrayList<String>>(mView){
            override fun onNext(httpResult: ArrayList<String>) {
                mView.onSuccess()
            }
        },lifecycleProvider)
    }


    fun applyJob(id:String){
        if (!checkNetWork()){
            return
        }
        // Uses the same JobRequest shape as the favourite calls, and the returned list is ignored.
        mainService.applyJob(JobRequest(id)).execute(object :BaseSubscriber<ArrayList<String>>(mView){
            override fun onNext(httpResult: ArrayList<String>) {
                mView.onSuccess()
            }
        },lifecycleProvider)
    }

}
