/*
 * Loads pages of jobs into a FragmentJobView, covering all jobs, applied-for jobs, favourite jobs
 * or a keyword search. findJob routes a type string to a loader. Every loader cancels the request
 * held in list, starts its MainService call through execute and stores the new Subscription there,
 * so only the latest request stays subscribed. Each onNext shows data.data when it has items and
 * shows the empty page otherwise, including when reading it throws.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.velvabex.alphalink.data.protocol.Request.KRQListByJob
import com.velvabex.alphalink.data.protocol.Request.PageRequest
import com.velvabex.alphalink.data.protocol.Request.SerachRequest
import com.velvabex.alphalink.presenter.view.FragmentJobView
import com.velvabex.alphalink.service.MainService
import com.zyao89.view.zloading.Z_TYPE
import javax.inject.Inject
import rx.Subscription

/**
 * 职位列表数据请求业务逻辑
 */
class JobPresenter @Inject
constructor() : AppPresenter<FragmentJobView>() {

    @Inject
    lateinit var mainService: MainService

    // The list request in flight: a new one unsubscribes it, so a list shows the answer to its
    // latest request, whichever answer arrives last.
    private var list: Subscription? = null


    // The "search" branch does nothing here, because only findJobBySearch takes a key string.
    // Unknown types are ignored too, and a false checkNetWork stops the call before any loader.
    fun findJob(type: String, page: Int) {
        if (!checkNetWork()) {
            return
        }

        when (type) {
            "all" -> findJob(page)
            "search" -> {}
            "apply" -> findJobByApply(page)
            "fav" -> findJobByFav(page)
        }
    }


    /**搜索职位**/
    fun findJobBySearch(keyString: String,page: String) {
        // Unlike the other loaders, this one checks the network itself and shows no loading. It
        // also takes the page already as a string and sends it with a page size of "10".
        if (!checkNetWork()) {
            return
        }

        list?.unsubscribe()
        list = execute(mainService.findJobBySearch(SerachRequest(keyString,page,"10")),object :BaseSubscriber<KRQListByJob>(mView){
            override fun onNext(data: KRQListByJob) {
                // Any exception while reading data.data or updating the view lands in the catch,
                // which falls back to the empty page; one example is data.data being null.
                try {
                    if (data.data.size > 0) {
                        mView.showInfos(data.data)
                    } else {
                        mView.showEmptyPage()
                    }
                } catch (e: Exception) {
                    mView.showEmptyPage()
                    e.printStackTrace()
                }

            }
        },lifecycleProvider)

    }

    /**查找收藏的职位**/
    fun findJobByFav(page: Int) {
        // There is no network check here; findJob(type, page) makes one before routing, but a
        // direct call skips it.
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        // Because list is shared, switching from the search results to favourites drops the search
        // answer even if it arrives later.
        list?.unsubscribe()
        list = execute(mainService.findJobByFav(PageRequest(page.toString())), object : BaseSubscriber<KRQListByJob>(mView) {

            override fun onNext(data: KRQListByJob) {
                try {
                    if (data.data.size > 0) {
                        mView.showInfos(data.data)
                    } else {
                        mView.showEmptyPage()
                    }
                } catch (e: Exception) {
                    mView.showEmptyPage()
                    e.printStackTrace()
                }

            }
        }, lifecycleProvider)
    }

    /**查找已申请的职位**/
    fun findJobByApply(page: Int) {
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        // PageRequest carries only the page number as a string, so page 1 becomes "1".
        val request = PageRequest(page.toString())
        list?.unsubscribe()
        list = execute(mainService.findJobByApply(request), object : BaseSubscriber<KRQListByJob>(mView) {

            override fun onNext(data: KRQListByJob) {
                try {
                    if (data.data.size > 0) {
                        mView.showInfos(data.data)
                    } else {
                        mView.showEmptyPage()
                    }
                } catch (e: Exception) {
                    mView.showEmptyPage()
                    e.printStackTrace()
                }

            }
        }, lifecycleProvider)
    }


    /**查找所有职位**/
    fun findJob(page: Int) {
        // Reached from findJob(type, page) with "all", and follows the same cancel, load and show
        // flow as the favourite and applied lists.
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)
        val request = PageRequest(page.toString())
        list?.unsubscribe()
        list = execute(mainService.findJob(request), object : BaseSubscriber<KRQListByJob>(mView) {

            override fun onNext(data: KRQListByJob) {
                try {
                    if (data.data.size > 0) {
                        mView.showInfos(data.data)
                    } else {
                        mView.showEmptyPage()
                    }
                } catch (e: Exception) {
                    mView.showEmptyPage()
                    e.printStackTrace()
                }

            }
        }, lifecycleProvider)
    }
}
