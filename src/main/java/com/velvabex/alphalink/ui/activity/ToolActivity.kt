/*
 * Shows three buttons, each opening ResumeActivity with a "type" extra of "1", "2" or "3". All
 * three buttons get one size derived from the screen width, so they keep a fixed aspect ratio.
 */
package com.velvabex.alphalink.ui.activity

import androidx.appcompat.widget.Toolbar

import cn.teltenor.common.App
import cn.teltenor.common.presenter.activity.AppActivity
import cn.teltenor.common.utils.CommonUtils

import com.velvabex.alphalink.R

import crossoverone.statuslib.StatusUtil

import kotlinx.android.synthetic.main.activity_tool.*

import org.jetbrains.anko.bundleOf

class ToolActivity : AppActivity() {

    /**
     * The screen width minus 30dp in pixels, read once when the instance is created.
     */
    private val screenWidth = App.context.resources.displayMetrics.widthPixels-CommonUtils.dip2px(30f)

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this,0, R.color.white)
        StatusUtil.setSystemStatus(this,true,true)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        btn1.setOnClickListener {
            startActivity(ResumeActivity::class.java, bundleOf("type" to "2"))
        }
        btn2.setOnClickListener {
            startActivity(ResumeActivity::class.java, bundleOf("type" to "3"))
        }
        btn0.setOnClickListener {
            startActivity(ResumeActivity::class.java, bundleOf("type" to "1"))
        }
        val layoutParams = btn0.layoutParams
        // Keeps the ratio 315:1035. The multiplication happens before integer division, so 1000 px
        // of width gives 315000/1035 = 304 px.
        val height = screenWidth*315/(630+405)
        layoutParams.width = screenWidth
        layoutParams.height = height
        // One params object is assigned to all three buttons, so they share an identical width and
        // height.
        btn0.layoutParams = layoutParams
        btn1.layoutParams = layoutParams
        btn2.layoutParams = layoutParams
    }

    override fun layoutId(): Int = R.layout.activity_tool

    override fun initData() {
    }
}
