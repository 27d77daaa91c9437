/*
 * Loads the ranking list and hands the whole list to the view without checking its size. No
 * loading indicator is shown, and since only onNext is overridden, failures take BaseSubscriber's
 * default path.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.RankingView
import com.velvabex.alphalink.service.MainService
import java.util.ArrayList
import javax.inject.Inject

class RankingPresenter @Inject constructor() : AppPresenter<RankingView>() {
    @Inject
    lateinit var mainService: MainService

    fun findRankingList() {
        if (!checkNetWork()) {
            return
        }
        execute(mainService.findRankingList(), object : BaseSubscriber<ArrayList<Request.EduRankModel>>(mView) {
            public override fun onNext(ranks: ArrayList<Request.EduRankModel>) {
                mView.showRanking(ranks)
            }
        }, lifecycleProvider)
    }
}
