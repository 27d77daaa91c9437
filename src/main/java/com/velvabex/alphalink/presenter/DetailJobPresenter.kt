package com.velvabex.alphalink.presenter

import cn.teltenor.common.data.protocol.Think
import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.google.gson.Gson
import com.velvabex.alphalink.data.protocol.Request.JobData
import com.velvabex.alphalink.data.protocol.Request.JobRequest
import com.velvabex.alphalink.data.protocol.Request.UserInfoRequest
import com.velvabex.alphalink.presenter.view.DetailJobView
import com.velvabex.alphalink.service.MainService
import com.zyao89.view.zloading.Z_TYPE
import java.io.IOException
import javax.inject.Inject
import retrofit2.HttpException

/**
 * Loads one job, adds or removes it as a favourite, and applies to it. The fav, unfav and apply
 * calls share the same success and error handling.
 */
class DetailJobPresenter : AppPresenter<DetailJobView> {


    @Inject
    lateinit var  mainService:MainService

    @Inject
    constructor()
    fun getJob(id:String){
        // The loading indicator is shown before the request. No checkNetWork() call comes first
        // here, unlike the other methods.
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        mainService.getJob(UserInfoRequest(id)).execute(object :BaseSubscriber<JobData>(mView){
            override fun onNext(data: JobData) {
                mView?.showInfo(data)
            }
        },lifecycleProvider )
    }

    // 收藏
    fun doFav(id:String){
        // When checkNetWork() is false, nothing is sent and the view gets no callback.
        if (!checkNetWork()){
            return
        }
        mainService.favJob(JobRequest(id)).execute(object :BaseSubscriber<ArrayList<String>>(mView){
            override fun onNext(httpResult: ArrayList<String>) {
                mView.onSuccess()
            }
            // This override does not call super.onError, so only an HttpException is handled.
            // Other errors end with no callback to the view.
            override fun onError(e: Throwable) {
                if (e is HttpException){
                    // string() consumes the error body, so it can be read only once. An
                    // IOException while reading it is only printed.
                    val body = e.response().errorBody()!!
                    try {
                        val think = Gson().fromJson(body.string(),Think::class.java)
                    }catch (e: IOException){
                        e.printStackTrace()
                    }
                }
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
            override fun onError(e: Throwable) {
                if (e is HttpException){
                    val body = e.response().errorBody()!!
                    try {
                        val think = Gson().fromJson(body.string(),Think::class.java)
                    }catch (e: IOException){
                        e.printStackTrace()
                    }
                }
            }
        },lifecycleProvider)
    }


    /**
     * A successful apply is reported through the same onSuccess() as favouriting.
     */
    fun applyJob(id:String){
        if (!checkNetWork()){
            return
        }
        mainService.applyJob(JobRequest(id)).execute(object :BaseSubscriber<ArrayList<String>>(mView){
            override fun onNext(httpResult: ArrayList<String>) {
                mView.onSuccess()
            }
            override fun onError(e: Throwable) {
                if (e is HttpException){
                    val body = e.response().errorBody()!!
                    try {
                        val think = Gson().fromJson(body.string(),Think::class.java)
                    }catch (e: IOException){
                        e.printStackTrace()
                    }
                }
            }
        },lifecycleProvider)
    }

}
