/*
 * Collects free-text feedback of up to 250 characters and hands it to FeedBackPresenter. initView
 * caps the field, keeps the submit button enabled only while the trimmed text is non-empty, and
 * updates a character counter on every change. The presenter reports back through feedBcakSuccess,
 * which confirms, hides the keyboard and finishes, or through toLogin, which opens the login
 * screen.
 */
package com.velvabex.alphalink.ui.activity

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.Toast
import cn.teltenor.common.presenter.activity.AppMvpActivity
import cn.teltenor.common.utils.CommonUtils
import com.velvabex.alphalink.R
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.FeedBackPresenter
import com.velvabex.alphalink.presenter.view.FeedBackView
import crossoverone.statuslib.StatusUtil
import kotlinx.android.synthetic.main.activity_feedback.*

class FeedBackActivity : AppMvpActivity<FeedBackPresenter>(), FeedBackView {


    override fun layoutId() = R.layout.activity_feedback

    override fun injectComponent() {
        DaggerMainComponent.builder()
            .activityComponent(activityComponent)
            .mainModule(MainModule())
            .build()
            .inject(this)
        mPresenter.mView = this
    }

    override fun initData() {
    }


    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.common_white)
        StatusUtil.setSystemStatus(this, true, true)

        toolbar.setNavigationOnClickListener {
            finish()
        }


        // The cap applies to the raw text, spaces included.
        feedback.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(250))
        // Turns off long-press on the field, so its long-click menu does not open.
        feedback.isLongClickable = false
        //监听输入框

        feedback.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                submit.isEnabled = s!!.trim().isNotEmpty()
                // The counter shows the trimmed length, so "  ab  " shows "2/250" even though all
                // six characters count toward the cap.
                toast.text = feedback.getText().toString().trim().length.toString() + "/250"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        submit.setOnClickListener {
            // Sends the untrimmed text. Trimming is used only for the enable check and the
            // counter.
            mPresenter.feedback(feedback.text.toString())
        }



    }

    override fun toLogin() {
        // This activity is not finished, so it stays under the login screen.
        startActivity(Intent(this, LoginActivity::class.java))
    }

    override fun feedBcakSuccess() {
        val toast = Toast.makeText(this, "发送成功", Toast.LENGTH_SHORT)
        toast.show()
        // Hides the keyboard before the screen closes.
        CommonUtils.closeKeyBoard(this)
        finish()
    }
}
