/*
 * Filter screen for gender, an age range and a school. Tapping a gender option stores its code and
 * updates the selection. The two-headed bar turns its positions into ages, and the school comes
 * back from SearchEduActivity through onActivityResult. Save copies the chosen values into fields
 * on SchoolFriendActivity and finishes, so those values reach the other screen through shared
 * fields, not a result intent.
 */
package com.velvabex.alphalink.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import cn.bar.DoubleHeadedDragonBar
import cn.teltenor.common.presenter.activity.AppActivity
import com.velvabex.alphalink.R
import crossoverone.statuslib.StatusUtil
import kotlinx.android.synthetic.main.activity_friend_choose.*

class FriendChooseActivity: AppActivity()  {

    // Defaults shown in the label until the bar is first released.
    var min = 18
    var max = 25
    // An empty string, set by the "all" option, means no gender filter.
    var gender  = ""//M男 F女
    var college = ""
    override fun layoutId(): Int {
        return R.layout.activity_friend_choose
    }

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.white)
        StatusUtil.setSystemStatus(this, true, true) //是否沉浸状态栏
        val toolbar = findViewById<View>(R.id.toolbar) as androidx.appcompat.widget.Toolbar
        toolbar.setNavigationOnClickListener { onBackPressed() }

    }

    override fun initData() {
        boy.setOnClickListener {
            gender = "M"
            all.isSelected = false
            boy.isSelected = true
            gril.isSelected = false
        }
        gril.setOnClickListener {
            gender = "F"
            all.isSelected = false
            boy.isSelected = false
            gril.isSelected = true
        }
        all.setOnClickListener {
            gender = ""
            all.isSelected = true
            boy.isSelected = false
            gril.isSelected = false
        }
        all.isSelected = true
        boy.isSelected = false
        gril.isSelected = false
        bar.setMinValue(0)
        bar.setMaxValue(7)
        year.text = "$min~$max"
        bar.setCallBack(object : DoubleHeadedDragonBar.DhdBarCallBack {
            override fun onEndTouch(minPercentage: Float, maxPercentage: Float) {
                // Maps 0–100 percent onto ages 18–100, cut down to an integer. Example: 50% gives
                // 50*82/100+18 = 59, and 100% gives 100.
                min = (minPercentage * 82f / 100 + 18).toInt()
                max = (18 + maxPercentage * 82f / 100).toInt()
                // Only a maximum of 100 passes this test; the label then shows "no limit", but max
                // itself stays 100.
                val s = if(max>99) "不限" else "$max"
                year.text = "$min~$s"
            }
            override fun getMinMaxString(minD: Int, maxD: Int): String? {
                // Shows the bar's own values while it is dragged; onEndTouch overwrites the label
                // with the computed ages on release.
                year.text = "$minD~$maxD"
                return "$minD~$maxD"
            }

        })
        choose_school.setOnClickListener {
            // Request code 1 is the one onActivityResult checks for.
            startActivityForResult(Intent(this, SearchEduActivity::class.java),1)

        }
        save.setOnClickListener {
            // No result intent is set; the values reach the other screen only through these shared
            // fields, which it must read after this screen finishes.
            SchoolFriendActivity.age_min = min
            SchoolFriendActivity.age_max = max
            SchoolFriendActivity.gender = gender
            SchoolFriendActivity.college = college
            finish()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Any OK result must carry extras; if data or its extras are null, the !! throws.
            val bundle = data!!.extras!!
            if (requestCode == 1) {
                school.text = bundle.getString("schoolname")
                // The school id is kept in college and is copied out only when Save is pressed.
                college = bundle.getString("id").toString()
            }
        }
    }


}
