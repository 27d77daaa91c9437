/*
 * Drives the topic tag screen. search looks up topics by name in pages, and findTopicDefault loads
 * the default TagTopicModel. Both methods stop when checkNetWork is false and subscribe through
 * execute with a BaseSubscriber tied to mView and lifecycleProvider. Search shows a loading
 * indicator only once the query is known to be non-empty.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber

import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.TagTopicView
import com.velvabex.alphalink.service.MainService
import com.zyao89.view.zloading.Z_TYPE

import java.util.ArrayList

import javax.inject.Inject

class TagTopicPresenter @Inject constructor()
    : AppPresenter<TagTopicView>() {

    @Inject
    lateinit var mainService: MainService

    fun search(name: String,page:Int){

        if(!checkNetWork()) return

        // An empty query shows the empty search page and sends no request.
        if(name == ""){
            mView.showEmptyPageBySearch()
            return
        }

        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)

        // Page and a fixed size of "20" are both sent as strings; for example, page 3 is sent as
        // ("3", "20").
        val request = Request.TagSerachRequest(name,page.toString(),"20")

        execute(mainService.searchTopicTag(request),object :BaseSubscriber<ArrayList<Request.TopicBean>>(mView){
            override fun onNext(topics: ArrayList<Request.TopicBean>) {
                // Zero results reuse the empty search page, so showSearchTopics only gets lists
                // that are not empty.
                if(topics.size>0){
                    mView.showSearchTopics(topics)
                }else{
                    mView.showEmptyPageBySearch()
                }
            }
        },lifecycleProvider)
    }

    fun findTopicDefault(){

        if(!checkNetWork()) return

        execute(mainService.findTopicDefault(),object :BaseSubscriber<Request.TagTopicModel>(mView){
            override fun onNext(tag_topic: Request.TagTopicModel) {
                mView.showTopicDefault(tag_topic)
            }
        },lifecycleProvider)
    }
}
