/*
 * Shows a ranking screen of seven image buttons sized from the screen width and opens each ranking
 * entry as a web page. initData asks the presenter for the list, and the presenter later hands it
 * to showRanking, which fills lst_rank. Each button opens WebActivity with the entry at its fixed
 * index, from 0 to 6, but only once the list holds at least seven entries.
 */
package com.velvabex.alphalink.ui.activity

import cn.teltenor.common.App
import cn.teltenor.common.presenter.activity.AppMvpActivity
import cn.teltenor.common.utils.CommonUtils
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.RankingPresenter
import com.velvabex.alphalink.presenter.view.RankingView
import crossoverone.statuslib.StatusUtil
import kotlinx.android.synthetic.main.activity_ranking_authoritative.*
import org.jetbrains.anko.bundleOf

/**
 * 权威榜单
 */
class AuthoritativeRankingActivity : AppMvpActivity<RankingPresenter>(), RankingView {

    private val screenWidth  = App.context.resources.displayMetrics.widthPixels - CommonUtils.dip2px(40f)
    /**
     * Holds the last ranking list delivered, and the click handlers read from it by index.
     */
    var lst_rank : ArrayList<Request.EduRankModel> = arrayListOf()
    /**
     * The list is cleared and refilled, so each delivery replaces the previous one instead of
     * adding to it.
     */
    override fun showRanking(ranks: java.util.ArrayList<Request.EduRankModel>) {
        lst_rank.clear()
        lst_rank.addAll(ranks)
    }

    /**
     * After injection, mView is set to this activity so that presenter callbacks such as
     * showRanking reach it.
     */
    override fun injectComponent() {
        DaggerMainComponent.builder()
                .activityComponent(activityComponent)
                .mainModule(MainModule())
                .build().inject(this)
        mPresenter.mView = this
    }


    override fun layoutId(): Int {
        return R.layout.activity_ranking_authoritative
    }

    /**
     * The result arrives later through showRanking, so until then every button click does nothing.
     */
    override fun initData() {
        mPresenter.findRankingList()
    }

    /**
     * The page is opened with three extras: the entry's url, its title and a "hashttp" flag set to
     * "yes".
     */
    private fun goH5(rank:Request.EduRankModel){
        startActivity(WebActivity::class.java, bundleOf(
                "url" to rank.url,
                "title" to rank.title,
                "hashttp" to "yes"
        ))
    }
    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.common_white)
        StatusUtil.setSystemStatus(this, true, true)
        toolbar.setNavigationOnClickListener { finish() }
        btn1.run {
            val params = layoutParams
            val w = screenWidth
            // The 1005:423 ratio is multiplied before dividing, and the integer result is
            // truncated, so w = 960 gives h = 960*423/1005 = 404.
            val h = w* 423/1005
            params.width  = w
            params.height = h
            btn1.layoutParams =  params
        }
        btn2.run {
            val params = layoutParams
            // With w = 480, the height is 480*396/504 = 377.
            val w = (screenWidth/2)
            val h = (w* 396/504)
            params.width  = w
            params.height = h
            btn2.layoutParams =  params
            // btn3 receives the same params object as btn2, so both buttons share one size.
            btn3.layoutParams =  params
        }
        btn4.run {
            val params = layoutParams
            val w  = (screenWidth/2)
            // With w = 480, the height is 480*450/504 = 428, and btn5 shares btn4's params.
            val h =  (w* 450/504)
            params.width  = w
            params.height = h
            btn4.layoutParams =  params
            btn5.layoutParams =  params
        }
        btn6.run {
            val params = layoutParams
            val w = (screenWidth/2)
            // With w = 480, the height is 480*423/504 = 402, and btn7 shares btn6's params.
            val h =  (w* 423/504)
            params.width  = w
            params.height = h
            btn6.layoutParams =  params
            btn7.layoutParams =  params
        }
        btn1.setOnClickListener {
            // The guard requires more than six entries, so a shorter list leaves every button
            // inert, even btn1, whose index would exist.
            if(lst_rank.isNullOrEmpty().not() && lst_rank.size > 6){
                goH5(lst_rank[0])
            }

        }
        btn2.setOnClickListener {
            if(lst_rank.isNullOrEmpty().not() && lst_rank.size > 6){
                goH5(lst_rank[1])
            }
        }
        btn3.setOnClickListener {
            if(lst_rank.isNullOrEmpty().not() && lst_rank.size > 6){
                goH5(lst_rank[2])
            }
        }
        btn4.setOnClickListener {
            if(lst_rank.isNullOrEmpty().not() && lst_rank.size > 6){
                goH5(lst_rank[3])
            }
        }
        btn5.setOnClickListener {
            if(lst_rank.isNullOrEmpty().not() && lst_rank.size > 6){
                goH5(lst_rank[4])
            }
        }
        btn6.setOnClickListener {
            if(lst_rank.isNullOrEmpty().not() && lst_rank.size > 6){
                goH5(lst_rank[5])
            }
        }
        btn7.setOnClickListener {
            if(lst_rank.isNullOrEmpty().not() && lst_rank.size > 6){
                // Index 6 is the highest index the size check allows.
                goH5(lst_rank[6])
            }
        }

    }

}
