/*
 * Shows the registration page in a web view under a white status bar, with the toolbar arrow
 * acting as back.
 */
package com.velvabex.alphalink.ui.activity

import cn.teltenor.common.presenter.activity.AppActivity

import com.velvabex.alphalink.R

import crossoverone.statuslib.StatusUtil

import kotlinx.android.synthetic.main.activity_web_common.*

class RegisterPlanActivity : AppActivity() {
    override fun initData() {
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // The page loads in initData, after the navigation listener is set.
        wv.loadUrl("http://www.appvendor.example/reg.html")
    }

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.white)
        StatusUtil.setSystemStatus(this, true, true)
    }

    override fun layoutId(): Int {
        return R.layout.activity_web_common
    }
}
