/*
 * Shows the outcome of a school verification request, using the type and msg values that the
 * previous screen put in the bundle. The type value picks between two states of the logo and
 * status label, and msg is shown in both cases. Both exit controls return to SchoolListActivity
 * instead of going back through the stack.
 */
package com.velvabex.alphalink.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import cn.teltenor.common.presenter.activity.AppActivity

import com.velvabex.alphalink.R
import com.velvabex.alphalink.ui.view.CenterTextView

import crossoverone.statuslib.StatusUtil

class SchoolAuthResultActivity : AppActivity() {
    /**
     * Both are filled by onExtraBundleReceived, and initView reads them, so the branch is right
     * only if the bundle is delivered before initView runs.
     */
    var type: String? = ""
    var msg: String? = ""
    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.common_white)
        StatusUtil.setSystemStatus(this, true, true)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            var intent = Intent()
            intent.setClass(this@SchoolAuthResultActivity, SchoolListActivity::class.java)
            // With CLEAR_TOP, activities above an existing SchoolListActivity in the task are
            // removed rather than a new copy being stacked on them.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish()
        }
        findViewById<TextView>(R.id.finish).setOnClickListener {
            var intent = Intent()
            intent.setClass(this@SchoolAuthResultActivity, SchoolListActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish()
        }
        // Only the exact value "ok" counts as success; null or any other type falls to the pending
        // branch.
        if (type == "ok"){
            findViewById<ImageView>(R.id.logo).isSelected = true
            findViewById<TextView>(R.id.staus).isSelected = true
            findViewById<TextView>(R.id.staus).text = "申请成功"
            findViewById<CenterTextView>(R.id.text).text = msg
        }else{
            findViewById<ImageView>(R.id.logo).isSelected = false
            findViewById<TextView>(R.id.staus).isSelected = false
            findViewById<TextView>(R.id.staus).text = "等待审核"
            findViewById<CenterTextView>(R.id.text).text = msg
        }
    }

    override fun onExtraBundleReceived(bundle: Bundle) {
        super.onExtraBundleReceived(bundle)
        // getString returns null for a missing key, which is why both fields are nullable.
        type = bundle.getString("type")
        msg = bundle.getString("msg")
    }

    var isFrist = false


    override fun initData() {

    }

    override fun layoutId(): Int {
        return R.layout.activity_school_auth_result
    }
}
