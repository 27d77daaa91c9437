/*
 * One callback that passes a list of Request.EduRankModel to the implementer.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.data.protocol.Request
import java.util.ArrayList

interface RankingView : AppView {
    fun showRanking(ranks: ArrayList<Request.EduRankModel>)
}
