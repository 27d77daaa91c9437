/*
 * Shows the privacy page in the WebView of the web layout under a white status bar, with the
 * toolbar's navigation icon acting as back.
 */
package com.velvabex.alphalink.ui.activity

import android.webkit.WebView

import cn.teltenor.common.presenter.activity.AppActivity

import com.velvabex.alphalink.R

import crossoverone.statuslib.StatusUtil

import kotlinx.android.synthetic.main.activity_web_common.*

class PrivacyActivity : AppActivity() {
    override fun initData() {
        toolbar.setNavigationOnClickListener { onBackPressed() }
        val mWebView=findViewById<WebView>(R.id.wv)
        mWebView.loadUrl("http://www.app.example/privacy.html")
    }

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.white)
        StatusUtil.setSystemStatus(this, true, true)
    }

    override fun layoutId(): Int {
        return R.layout.activity_web_common
    }
}
