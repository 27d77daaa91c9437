/*
 * Runs the main screen: a bottom navigation bar with four fragment tabs and a center button, plus
 * an update prompt. injectComponent builds the Dagger graph and points the presenter back at this
 * activity. initData asks the presenter for a version check, and showVersion, the MainView
 * callback, receives a version model and may open a dialog. initView creates that dialog and wires
 * the tab bar with this activity as its listener. Tabs 1 to 3 require login, the center button
 * opens a release-selection screen, and back must be pressed twice within 2 seconds to exit.
 */
package com.velvabex.alphalink.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import cn.teltenor.common.common.AppManager
import cn.teltenor.common.presenter.activity.AppMvpActivity
import cn.teltenor.common.utils.AppUtils

import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.MainPresenter
import com.velvabex.alphalink.presenter.view.MainView
import com.velvabex.alphalink.ui.fragment.FindFragment
import com.velvabex.alphalink.ui.fragment.MineFragment
import com.velvabex.alphalink.ui.fragment.NewsFragment
import com.velvabex.alphalink.ui.fragment.WorkFragment
import com.velvabex.alphalink.ui.view.BaseDialog
import com.velvabex.alphalink.utlis.APKVersionCodeUtils
import com.velvabex.alphalink.utlis.isLogined
import com.next.easynavigation.view.EasyNavigationBar

class MainActivity : AppMvpActivity<MainPresenter>(), MainView, EasyNavigationBar.OnTabClickListener,
    EasyNavigationBar.OnTabLoadListener, EasyNavigationBar.OnCenterTabSelectListener {
    /**
     * Created once in initView and reused by every showVersion call, which resets its layout each
     * time; jumpToAppMarket's failure path shows it again.
     */
    private var dialog_version: BaseDialog? = null
    override fun showVersion(v: Request.VersionModel) {
        // Only a negative comparison of the installed version name against current_version opens
        // the dialog; zero or positive returns without any UI.
        if (AppUtils.compareVersion(APKVersionCodeUtils.getVerName(this), v.current_version) < 0) {

            // The layout is set and shown first so the lookups that follow find views inside it;
            // touching outside does not close it.
            dialog_version!!.contentView(R.layout.dialog_version).canceledOnTouchOutside(false)
                .show()
            dialog_version!!.findViewById<TextView>(R.id.tv_version_title).text =
                "AlphaLink V${v.current_version}"
            dialog_version!!.findViewById<TextView>(R.id.tv_version).text =
                v.release_note
            // Update dismisses and opens the market page for this app's own package, passing no
            // market package so any handler of market: URIs may answer.
            dialog_version!!.findViewById<TextView>(R.id.to_update).setOnClickListener {
                dialog_version!!.dismiss()
                jumpToAppMarket(packageName, "")
            }

            // Hide the cancel button when the installed version is not above the minimum version
            if (AppUtils.compareVersion(
                    APKVersionCodeUtils.getVerName(this),
                    v.minimem_version
                ) < 1
            ) {
                // A result of 0 also hides cancel, because the test is < 1 rather than < 0,
                // leaving update as the only button.
                dialog_version!!.findViewById<TextView>(R.id.cancelbtn).visibility = View.INVISIBLE
            } else {
                dialog_version!!.findViewById<TextView>(R.id.cancelbtn).visibility = View.VISIBLE
            }

            // Cancel only dismisses; when it is INVISIBLE it cannot be clicked.
            dialog_version!!.findViewById<TextView>(R.id.cancelbtn).setOnClickListener {
                dialog_version!!.dismiss()
            }
        }
    }

    /**
     * Returns silently on an empty package name. Any exception from parsing or startActivity, such
     * as no app handling market: URIs, is printed, shown as a toast, and the version dialog reopens.
     */
    private fun jumpToAppMarket(appPkg: String, marketPkg: String) {
        try {
            if (TextUtils.isEmpty(appPkg)) return

            val uri = Uri.parse("market://details?id=$appPkg")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // An empty marketPkg leaves the intent unpinned so the system picks the handler;
            // showVersion always passes "".
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg)

            }
            // NEW_TASK starts the market screen in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "未找到应用市场", Toast.LENGTH_SHORT).show()
            dialog_version?.show()
        }

    }

    /**
     * Builds the graph from the base class's activityComponent and a new MainModule; mView is set
     * only after inject has filled mPresenter.
     */
    override fun injectComponent() {
        DaggerMainComponent.builder()
            .activityComponent(activityComponent)
            .mainModule(MainModule())
            .build().inject(this)
        mPresenter.mView = this
    }

    override fun layoutId(): Int = R.layout.activity_main

    override fun initData() {
        // The only presenter request this screen makes.
        mPresenter.checkVersion()
    }

    /**
     * tabText, normalIcon, selectIcon and mFragments are index-aligned: 0 find, 1 work, 2 news, 3
     * mine; onTabSelectEvent's positions follow this order.
     */
    private val tabText =
        arrayOf("发现", "职位", "消息", "我的")
    private val normalIcon = intArrayOf(
        R.mipmap.tab_find_off,
        R.mipmap.tab_work_off,
        R.mipmap.tab_news_off,
        R.mipmap.tab_mine_off
    )
    private var selectIcon = intArrayOf(
        R.mipmap.tab_find_on,
        R.mipmap.tab_work_on,
        R.mipmap.tab_news_on,
        R.mipmap.tab_mine_on
    )

    private var mFragments = ArrayList<Fragment>()

    private var mFindFragment: FindFragment = FindFragment()
    private var mWorkFragment: WorkFragment = WorkFragment()
    private var mNewsFragment: NewsFragment = NewsFragment()
    private var mMineFragment: MineFragment = MineFragment()

    /**
     * Looked up again on each access rather than cached.
     */
    val navigationBar: EasyNavigationBar
        get() = findViewById(R.id.navigationBar)

    @SuppressLint("ResourceAsColor")
    override fun initView() {
        // Must exist before showVersion or jumpToAppMarket use it.
        dialog_version = BaseDialog(this)
        mFragments.add(mFindFragment)
        mFragments.add(mWorkFragment)
        mFragments.add(mNewsFragment)
        mFragments.add(mMineFragment)
        // The builder receives the aligned arrays, the fragment list, the support fragment
        // manager, and this activity as tab-click, load and center-tab listener; build() applies
        // everything.
        navigationBar
            .titleItems(tabText)
            .normalIconItems(normalIcon)
            .selectIconItems(selectIcon)
            .fragmentList(mFragments)
            .iconSize(20f)
            .tabTextSize(10)
            .tabTextTop(2)
            .normalTextColor(Color.parseColor("#999999"))
            .selectTextColor(Color.parseColor("#1DAFCA"))
            .scaleType(ImageView.ScaleType.CENTER_INSIDE)
            .smoothScroll(false)
            .canScroll(false)
            .mode(1)
            .navigationBackground(Color.WHITE)
            .fragmentManager(this.supportFragmentManager)
            .setOnTabClickListener(this)
            .centerImageRes(R.mipmap.tab_release)
            .centerIconSize(74f)
            .centerLayoutHeight(100)
            .navigationHeight(60)
            .lineHeight(1)
            .lineColor(Color.parseColor("#EDEDED"))
            .centerLayoutRule(0)
            .centerLayoutBottomMargin(20)
            .hasPadding(false)
            .hintPointLeft(-3)
            .hintPointTop(-3)
            .hintPointSize(6f)
            .msgPointLeft(-10)
            .msgPointTop(-10)
            .msgPointTextSize(9)
            .msgPointSize(18f)
            .centerAlignBottom(true)
            .setMsgPointColor(Color.BLUE)
            .setMsgPointMoreRadius(5)
            .setMsgPointMoreWidth(50f)
            .setMsgPointMoreHeight(40f)
            .setOnTabLoadListener(this)
            .setOnCenterTabClickListener(this)
            .build()
    }

    /**
     * Time of the last back press that showed the prompt; starting at 0 makes the first press
     * always prompt.
     */
    private var pressTime: Long = 0

    override fun onBackPressed() {
        val time = System.currentTimeMillis()
        // Example: a press at 10000 ms shows the toast and stores 10000; one at 11500 (1500 ms
        // later) exits through AppManager; one at 12500 prompts again and resets.
        if (time - pressTime > 2000) {
            val toast = Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT)
            toast.show()
            pressTime = time
        } else {
            AppManager.instance.exitApp(this)
        }
    }

    override fun onTabSelectEvent(view: View?, position: Int): Boolean {
        // Positions 1, 2 and 3 open LoginActivity and return true when isLogined() is false;
        // position 0, or any tab while logged in, returns false.
        if ((position == 1 || position == 2 || position == 3) && !isLogined()) {
            startActivity(Intent(this, LoginActivity::class.java))
            return true
        }
        return false
    }

    override fun onTabReSelectEvent(view: View?, position: Int): Boolean {
        return false
    }

    override fun onTabLoadCompleteEvent() {
    }


    /**
     * Opens SelectReleaseActivity on every center press, then returns false.
     */
    override fun onCenterTabSelectEvent(view: View?): Boolean {
        startActivity(Intent(this, SelectReleaseActivity::class.java))
        return false
    }


}
