/*
 * Lets the user change their bound phone number by picking a region, entering a number and an SMS
 * code, requesting a code, then confirming. Views are looked up by id on each use. Two identical
 * text watchers keep submit enabled only while both phone and code are non-empty, and send-code
 * only while phone is non-empty. mRegion starts at 86, is replaced by the country-code picker's
 * result, and goes to both presenter calls. Presenter results come back through MobileChangeView
 * callbacks as toasts; a successful change finishes the screen and toLogin opens LoginActivity.
 */
package com.velvabex.alphalink.ui.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import cn.teltenor.common.presenter.activity.AppMvpActivity

import com.velvabex.alphalink.R
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.MobileChangePresenter
import com.velvabex.alphalink.presenter.view.MobileChangeView
import com.velvabex.alphalink.ui.view.BaseDialog
import com.velvabex.alphalink.ui.view.CenterTextView
import com.velvabex.alphalink.ui.view.ClearEditText
import com.velvabex.alphalink.ui.view.CountdownButton

import crossoverone.statuslib.StatusUtil

class MobileChangeActivity : AppMvpActivity<MobileChangePresenter>(), MobileChangeView {
    override fun layoutId(): Int = R.layout.activity_mobile_change

    /**
     * Confirmation dialog created in initView and filled by showDg.
     */
    private var dialog_toast: BaseDialog? = null

    /**
     * Region code without the "+", sent as-is to the presenter.
     */
    private var mRegion: String? = "86"
    override fun initData() {


    }

    override fun onSendSuccess() {
        var toast = Toast.makeText(this, "发送成功", Toast.LENGTH_SHORT)
        toast.show()
    }

    override fun onSendFail(str: String) {
        var toast = Toast.makeText(this, str, Toast.LENGTH_SHORT)
        toast.show()
    }

    override fun onChangeSuccess() {
        var toast = Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT)
        toast.show()
        // Closing here returns to whichever screen launched this one.
        finish()
    }

    override fun onChangeFail(str: String) {
        var toast = Toast.makeText(this, str, Toast.LENGTH_SHORT)
        toast.show()
    }

    override fun toLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.white)
        StatusUtil.setSystemStatus(this, true, true)
        dialog_toast = BaseDialog(this)



        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }

        findViewById<ClearEditText>(R.id.phone)
            .addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {

                    // Both fields are read afresh instead of using s, so editing either keeps both
                    // buttons consistent; the check is untrimmed, so a phone of "  " still enables
                    // send-code.
                    findViewById<TextView>(R.id.sumbit).isEnabled =
                        findViewById<ClearEditText>(R.id.phone).text.toString() != ""
                                && findViewById<EditText>(R.id.code).text.toString() != ""
                    findViewById<CountdownButton>(R.id.send_code).isEnabled =
                        findViewById<ClearEditText>(R.id.phone).text.toString() != ""
                }
            })
        // Same logic as the phone watcher, since submit depends on both fields.
        findViewById<EditText>(R.id.code)
            .addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {

                    findViewById<TextView>(R.id.sumbit).isEnabled =
                        findViewById<ClearEditText>(R.id.phone).text.toString() != ""
                                && findViewById<EditText>(R.id.code).text.toString() != ""
                    findViewById<CountdownButton>(R.id.send_code).isEnabled =
                        findViewById<ClearEditText>(R.id.phone).text.toString() != ""
                }
            })
        findViewById<CountdownButton>(R.id.send_code).setOnClickListener {
            // This check trims, so the "  " phone from above reaches this toast instead of a
            // request.
            if ("" == findViewById<ClearEditText>(R.id.phone).text.toString().trim()) {
                var toast = Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT)
                toast.show()
            } else {
                // sendVerifyCode runs before the presenter request, so it runs even if onSendFail
                // follows.
                findViewById<CountdownButton>(R.id.send_code).sendVerifyCode()
                mPresenter.sendSmsByChangeTel(mRegion!!, findViewById<ClearEditText>(R.id.phone).text.toString().trim())
            }
        }

        findViewById<TextView>(R.id.phone_location).setOnClickListener {
            var intent = Intent(applicationContext, SelectCountryCodeActivity::class.java)
            // Request code 111 must match the check in onActivityResult.
            startActivityForResult(intent, 111)
        }

        findViewById<TextView>(R.id.sumbit).setOnClickListener {
            // Submit only opens the confirmation; the change request waits for tv_confirm.
            showDg()
        }
    }

    /**
     * Uses the same DaggerMainComponent and MainModule as MainActivity.
     */
    override fun injectComponent() {
        DaggerMainComponent.builder()
            .activityComponent(activityComponent)
            .mainModule(MainModule())
            .build()
            .inject(this)
        mPresenter.mView = this
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A returned "86" is shown as "+86".
        if (requestCode == 111 && resultCode == RESULT_OK) {
            // A cancelled pick or another request code leaves mRegion unchanged.
            mRegion = data!!.getStringExtra("code")
            findViewById<TextView>(R.id.phone_location).text = "+" + mRegion
        }
    }

    fun showDg() {
        // The layout is set before the lookups below; touching outside dismisses without a
        // request.
        dialog_toast!!.contentView(R.layout.dialog_bind).canceledOnTouchOutside(true)
            .show()
        dialog_toast!!.findViewById<TextView>(R.id.tv_title).text = "确认更改手机号？"
        dialog_toast!!.findViewById<CenterTextView>(R.id.tv_content).text = "更改手机号之后，登录将使用新的手机号"
        dialog_toast!!.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dialog_toast!!.dismiss()
            // Region, phone and code are read when confirm is clicked, with phone and code
            // trimmed.
            mPresenter.changeTel(mRegion!!, findViewById<ClearEditText>(R.id.phone).text.toString().trim(),
                findViewById<EditText>(R.id.code).text.toString().trim())
        }
        dialog_toast!!.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            // Cancel only dismisses; the entered fields keep their values.
            dialog_toast!!.dismiss()
        }
    }
}
