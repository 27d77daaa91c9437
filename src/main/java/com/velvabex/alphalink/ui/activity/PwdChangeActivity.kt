/*
 * Runs the screen for changing or resetting a password using a phone number and an SMS code. The
 * user enters a phone number and requests a code, which starts the button countdown and asks the
 * presenter to send an SMS. The user then enters the code and a new password and submits them to
 * the presenter. The presenter reports back through the PwdChangeView callbacks at the top of the
 * class. The region code in mRegion is shared by both requests and can be replaced by the country
 * picker's result.
 */
package com.velvabex.alphalink.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import cn.teltenor.common.presenter.activity.AppMvpActivity
import cn.teltenor.common.presenter.view.AppView
import com.velvabex.alphalink.R
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.PwdChangePresenter
import com.velvabex.alphalink.presenter.view.PwdChangeView
import com.velvabex.alphalink.ui.view.ClearEditText
import com.velvabex.alphalink.ui.view.CountdownButton
import crossoverone.statuslib.StatusUtil
import kotlinx.android.synthetic.main.activity_pwd_change.*

class PwdChangeActivity : AppMvpActivity<PwdChangePresenter>(), PwdChangeView {

    // Region code sent with both the SMS request and the change request. It starts as "86" until a
    // code is picked in the country screen.
    private var mRegion: String? = "86"

    override fun onSendSuccess() {
        Toast.makeText(this, "发送成功", Toast.LENGTH_SHORT).show()
    }

    override fun onSendFail(str: String) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show()
    }

    // Closes this screen after the toast, returning to whichever screen opened it.
    override fun onChangeSuccess() {
        Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onChangeFail(str: String) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show()
    }

    // Opens the login screen without finishing this one.
    override fun toLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.common_white)
        StatusUtil.setSystemStatus(this, true, true)

        toolbar.setNavigationOnClickListener { finish() }

        phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The submit button is enabled only when all three fields are non-empty. The same
                // check is repeated in every watcher, so an edit to any field re-evaluates it. The
                // text is not trimmed here, so a field holding only spaces still counts as filled.
                ok.isEnabled = phone.text.toString() != "" && code.text.toString() != "" && pwd.text.toString() != ""
                // Only the phone watcher updates the send button, because that button depends on
                // the phone field alone.
                send_code.isEnabled = phone.text.toString() != ""
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                ok.isEnabled = phone.text.toString() != "" && code.text.toString() != "" && pwd.text.toString() != ""
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        pwd.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                ok.isEnabled = phone.text.toString() != "" && code.text.toString() != "" && pwd.text.toString() != ""
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        send_code.setOnClickListener {
            // An empty phone number only gives a prompt, and no code is requested.
            if ("" == phone.text.toString()) {
                //手机号码为空
                Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show()
            } else {
                // The countdown starts before the request is made, whether or not the send later
                // succeeds.
                send_code.sendVerifyCode()
                mPresenter.sendSmsByChangePwd(mRegion!!, phone.text.toString().trim())
            }
        }

        phone_location.setOnClickListener{
            // The request code 111 must match the check in onActivityResult for the picked region
            // to be applied.
            startActivityForResult(Intent(applicationContext, SelectCountryCodeActivity::class.java), 111)
        }

        ok.setOnClickListener{
            val length = pwd.text.toString().trim().length
            // The trimmed password must have at least 8 characters. For example, "abc1234" (7)
            // shows the too-short toast, while "abc12345" (8) is submitted.
            if (length > 7) {
                mPresenter.changePwd(mRegion!!, phone.text.toString().trim(), code.text.toString().trim(), pwd.text.toString().trim())
            } else {
                Toast.makeText(this, "密码长度不够", Toast.LENGTH_SHORT).show()
            }

        }

        // 眼睛
        eye.isSelected = false
        eye.setOnClickListener {
            // The eye's selected state tracks visibility: selected means the password is shown as
            // plain text.
            if(eye.isSelected){
                eye.isSelected = false
                //密码不可见
                pwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                pwd.setSelection(pwd.text.length)
            }else{
                eye.isSelected = true
                //密码可见
                pwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                pwd.setSelection(pwd.text.length)
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_pwd_change
    }

    override fun initData() {

    }

    override fun injectComponent() {
        DaggerMainComponent.builder().activityComponent(activityComponent).mainModule(MainModule()).build().inject(this)
        // Gives the injected presenter this activity as its view, so its results reach the
        // callbacks above.
        mPresenter.setMView(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a confirmed pick is applied, and a cancel keeps the previous region. For example, a
        // returned "44" sets the label to "+44".
        if(requestCode == 111 && resultCode == RESULT_OK){

            mRegion = data!!.getStringExtra("code")
            phone_location.text = "+$mRegion"
        }
    }

    override fun onExtraBundleReceived(bundle: Bundle) {
        super.onExtraBundleReceived(bundle)

        // Any type other than "forget", including a missing one, shows the change-password title.
        if (bundle.getString("type") == "forget") {
            titleName.text = resources.getString(R.string.pwd_forget)
        } else {
            titleName.text = resources.getString(R.string.change_pwd)
        }
    }
}
