/*
 * Drives the college tag screen. search looks up colleges by name and page, and findEduDefault
 * loads the default TagEduModel for the view. Both methods skip all work when checkNetWork is
 * false. Each passes a MainService Observable to execute, with a BaseSubscriber tied to mView and
 * lifecycleProvider.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber

import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.TagEduView
import com.velvabex.alphalink.service.MainService
import com.zyao89.view.zloading.Z_TYPE

import java.util.ArrayList

import javax.inject.Inject

class TagEduPresenter @Inject constructor()
    : AppPresenter<TagEduView>() {

    @Inject
    lateinit var mainService: MainService

    fun search(name: String,page:Int){

        if(!checkNetWork()) return

        // An empty name shows the empty search page straight away, with no loading indicator and
        // no request.
        if(name == ""){
            mView.showEmptyPageBySearch()
            return
        }

        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)

        // The page number is sent as a string, so page 2 becomes "2". Unlike the topic search, no
        // page size is passed.
        val request = Request.TagSerachRequest(name,page.toString())

        execute(mainService.searchEduAll(request),object :BaseSubscriber<ArrayList<Request.SelectEduModel>>(mView){
            override fun onNext(edus: ArrayList<Request.SelectEduModel>) {
                // An empty result list shows the same empty page as an empty query.
                if(edus.size>0){
                    mView.showEduData(edus)
                }else{
                    mView.showEmptyPageBySearch()
                }
            }
        },lifecycleProvider)
    }

    fun findEduDefault(){

        if(!checkNetWork()) return

        execute(mainService.findEduDefault(),object :BaseSubscriber<Request.TagEduModel>(mView){
            override fun onNext(tag_edu: Request.TagEduModel) {
                mView.showEduDefault(tag_edu)
            }
        },lifecycleProvider)
    }
}
