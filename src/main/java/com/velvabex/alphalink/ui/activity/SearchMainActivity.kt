/*
 * Runs a search screen with four result tabs and a cloud of hot-word tags. The presenter supplies
 * the hot words through showHotWord, which fills the tag cloud. Tapping a tag or pressing the
 * keyboard's search key sends one keyword to all four tab fragments, then hides the suggestion
 * area and shows the tabs and pager. A Handler runs the delayed work: message 111 runs a search
 * with the field's current text, and 222 opens the keyboard.
 */
package com.velvabex.alphalink.ui.activity

import android.os.Handler
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.fragment.app.Fragment

import cn.teltenor.common.presenter.activity.AppMvpActivity
import cn.teltenor.common.utils.CommonUtils
import cn.teltenor.common.utils.LogUtils

import com.velvabex.alphalink.R
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.SearchMainPresenter
import com.velvabex.alphalink.presenter.view.SearchMainView
import com.velvabex.alphalink.ui.adapter.BaseFragmentAdapter
import com.velvabex.alphalink.ui.fragment.CompanyFragment
import com.velvabex.alphalink.ui.fragment.InfosFragment
import com.velvabex.alphalink.ui.fragment.JobFragment
import com.velvabex.alphalink.ui.fragment.UserFragment
import com.velvabex.alphalink.utlis.AppConstant
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import crossoverone.statuslib.StatusUtil

import kotlinx.android.synthetic.main.activity_search_main.*

//搜索主页
class SearchMainActivity : AppMvpActivity<SearchMainPresenter>(), SearchMainView {

    //是否第一次进来
    var isFrist = true

    // The tag adapter and the tag click listener both read this list by position, so showHotWord
    // refills it in place instead of replacing it.
    var mVals: ArrayList<String> = ArrayList()//热词数组
    // These four instances are passed to the pager adapter and also receive the query calls, so
    // each search reaches the pages the user sees.
    var mwork = JobFragment()
    var mcompany = CompanyFragment()
    var minfo = InfosFragment()
    var muser = UserFragment()
    override fun showHotWord(data: ArrayList<String>) {
        mVals.clear()
        mVals.addAll(data)
        // A new TagAdapter is set on every call, so the cloud is rebuilt from the refilled list.
        flowlayout.adapter = object : TagAdapter<String>(mVals) {
            override fun getView(parent: FlowLayout, position: Int, s: String): View {
                // Inflated with flowlayout as parent but not attached; the TagFlowLayout adds the
                // returned view itself.
                val tv = layoutInflater.inflate(R.layout.tv,
                        flowlayout, false) as TextView
                tv.text = s
                return tv
            }
        }
    }

    override fun injectComponent() {
        DaggerMainComponent.builder().activityComponent(activityComponent).mainModule(MainModule()).build().inject(this)
        // Set after inject has filled mPresenter, so the presenter has its view before initData
        // calls findHotWord.
        mPresenter.mView = this

    }

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.white)

        StatusUtil.setSystemStatus(this, true, true)

        tv_cancel.setOnClickListener { onBackPressed() }

        // The pager gets its fragments before any listener that can start a search is registered.
        setupViewPager()
        flowlayout.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            //标签点击
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                //把热词放置到搜索框
                search.setText(mVals[position])
                search.setSelection(search.text.length)

                //延迟进行搜索
                view!!.postDelayed({
                    // Runs 300 ms after the tap. It sends the tapped word to every fragment and
                    // stores it in AppConstant.searchName.
                    LogUtils.e("saber test", "标签》》》" + mVals[position])
                    //各个fragment进行关键字定向搜索
                    mwork!!.queryJobBySearch(mVals[position])
                    mcompany!!.queryCompanyBySearch(mVals[position])
                    minfo!!.queryInfoBySearch(mVals[position])
                    muser!!.queryUserBySearch(mVals[position])
                    AppConstant.searchName = mVals[position]
                    //隐藏输入联想词,显示ViewPage, once the tabs' query is set, so none loads without it
                    ll_search_word.visibility = View.GONE
                    viewpager.visibility = View.VISIBLE
                    tab.visibility = View.VISIBLE

                    CommonUtils.closeKeyBoard(this@SearchMainActivity)

                }, 300)
                // Returning true marks the tap as handled.
                return true
            }
        })
        //键盘搜索
        search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                var input = search.text.toString()
                // Blank input such as "   " is replaced with "申请", the same word set as the hint
                // below, so an empty search still has a keyword.
                if (input.trim() == "") {
                    search.setText("申请")
                }
                input = search.text.toString()
                // Only the stored name is trimmed. For " abc ", searchName becomes "abc", while
                // message 111 later passes the untrimmed field text to the fragments.
                AppConstant.searchName = input.trim()

                // The search runs 350 ms later and reads whatever text the field holds at that
                // time.
                handler.sendEmptyMessageDelayed(111, 350)

            }
            // Returning false reports the action as not consumed.
            false
        }

        search.hint = "申请"

    }

    // Returning false from the callback means the Handler's own handleMessage also runs for each
    // message.
    val handler = Handler(Handler.Callback { message ->

        when (message.what) {
            111 -> {
                mwork!!.queryJobBySearch(search.text.toString())
                mcompany!!.queryCompanyBySearch(search.text.toString())
                minfo!!.queryInfoBySearch(search.text.toString())
                muser!!.queryUserBySearch(search.text.toString())
                CommonUtils.closeKeyBoard(this@SearchMainActivity)
                //隐藏输入联想词,显示ViewPage, once the tabs' query is set, so none loads without it
                ll_search_word.visibility = View.GONE
                viewpager.visibility = View.VISIBLE
                tab.visibility = View.VISIBLE
            }
            222 -> {
                CommonUtils.openKeyBoard(search)

            }
        }


        false
    })

    override fun initData() {
        //加载热门搜索条目
        mPresenter.findHotWord()

        // The flag lets only the first initData call schedule the keyboard to open.
        if (isFrist) {
            isFrist = false
            handler.sendEmptyMessageDelayed(222, 300)
        }


    }

    //存放标题
    private val mTitles = arrayOf("职位", "公司", "浪记", "用户")

    private fun setupViewPager() {
        // The order of fragments must match mTitles, because the tabs are labelled by index.
        val fragments = java.util.ArrayList<Fragment>(4)
        fragments.clear()
        //加载的顺序要根据tab的index来统一
        fragments.add(mwork)
        fragments.add(mcompany)
        fragments.add(minfo)
        fragments.add(muser)
        val adapter = BaseFragmentAdapter(supportFragmentManager, fragments, mTitles)
        viewpager.adapter = adapter
        tab.setupWithViewPager(viewpager)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only pending search messages are removed here.
        handler.removeMessages(111)

    }

    override fun layoutId(): Int {
        return R.layout.activity_search_main
    }

    override fun onBackPressed() {
        CommonUtils.closeKeyBoard(this@SearchMainActivity)
        finish()

        super.onBackPressed()
    }

}
