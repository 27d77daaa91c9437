/*
 * Shows a static about screen whose back control triggers the back action, while view setup tints
 * the status bar white and loads the about image.
 */
package com.velvabex.alphalink.ui.activity

import cn.teltenor.common.App
import cn.teltenor.common.presenter.activity.AppActivity
import com.bumptech.glide.Glide
import com.velvabex.alphalink.R
import crossoverone.statuslib.StatusUtil
import kotlinx.android.synthetic.main.activity_about.*

class AboutActivity : AppActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_about
    }

    override fun initData() {
        back.setOnClickListener { onBackPressed() }
    }

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.white)
        StatusUtil.setSystemStatus(this, true, true)
        // The image loads with the application context rather than this activity.
        Glide.with(App.context).load(R.drawable.aboutus).into(bg)
    }
}
