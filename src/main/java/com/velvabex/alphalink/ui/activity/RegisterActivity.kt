/*
 * Collects a dialing region, phone number, SMS code and password for sign-up, reusing the
 * password-change layout with its labels retitled. Tapping the send button asks the presenter
 * about the phone number, and the toSendSms callback sends the SMS. Tapping confirm has the
 * presenter check the code, and the toFillUserInfo callback passes all four values to
 * UserInfoFillActivity. The region keeps its default until the country-code picker returns one.
 */
package com.velvabex.alphalink.ui.activity

import android.text.InputType
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast

import cn.teltenor.common.presenter.activity.AppMvpActivity
import cn.teltenor.common.utils.AlerterUtils
import cn.teltenor.common.utils.CommonUtils
import cn.teltenor.common.utils.LogUtils

import com.velvabex.alphalink.R
import com.velvabex.alphalink.injection.component.DaggerUserComponent
import com.velvabex.alphalink.injection.module.UserModule
import com.velvabex.alphalink.presenter.RegisterPresenter
import com.velvabex.alphalink.presenter.view.RegisterView

import crossoverone.statuslib.StatusUtil

import kotlinx.android.synthetic.main.activity_pwd_change.*

import org.jetbrains.anko.bundleOf

class RegisterActivity : AppMvpActivity<RegisterPresenter>(), RegisterView {

    /**
     * Dialing region used in every presenter call and passed to the next screen; it keeps this
     * default unless onActivityResult receives a picked code.
     */
    private var region: String? = "86"

    override fun showNotice(result: String) {
        AlerterUtils.error(this, "消息通知", result)
    }

    override fun toSendSms() {
        // RegisterView callback that sends the SMS for the current region and the phone text as it
        // reads when called.
        mPresenter.sendSms(region!!, phone.text.toString())
    }

    override fun toFillUserInfo() {
        // Passes region, phone, code and password to the profile screen as extras and closes this
        // screen, so going back from there does not return here.
        startActivity(UserInfoFillActivity::class.java, bundleOf(
                Pair("region", region!!),
                Pair("phone", phone.text.toString()),
                Pair("code", code.text.toString()),
                Pair("pwd", pwd.text.toString())))
        finish()
    }

    override fun initData() {
    }

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.white)
        StatusUtil.setSystemStatus(this, true, true)
        // The shared layout is labelled for password changes, so its title, button text, label and
        // hint are replaced here.
        titleName.text = resources.getString(R.string.register)
        ok.text = resources.getString(R.string.register)
        pwd_new.text = resources.getString(R.string.pwd)
        pwd.hint = resources.getString(R.string.input_pwd)

        toolbar.setNavigationOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }

        phone_location.setOnClickListener {
            //选择区号
            val intent = Intent(applicationContext, SelectCountryCodeActivity::class.java)
            startActivityForResult(intent, 111)
        }

        // All three watchers enforce the same rule: confirm is enabled only while phone, code and
        // password are all non-empty, and the send button depends on the phone field alone.
        phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                send_code.isEnabled = (phone.text.toString() != "")
                ok.isEnabled =
                        (phone.text.toString() != "" && code.text.toString() != "" && pwd.text.toString() != "")
                send_code.isEnabled = (phone.text.toString() != "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                ok.isEnabled =
                        (phone.text.toString() != "" && code.text.toString() != "" && pwd.text.toString() != "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        pwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                ok.isEnabled =
                        (phone.text.toString() != "" && code.text.toString() != "" && pwd.text.toString() != "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        ok.setOnClickListener {
            //checkSms
            if (pwd.text.toString().trim().length > 7) {
                mPresenter.checkSms(region!!, phone.text.toString(), code.text.toString())
            } else {
                val toast = Toast.makeText(this, "密码长度不够", Toast.LENGTH_SHORT)
                toast.show()
            }
        }
        send_code.setOnClickListener {
            if ("" == phone.text.toString()) {
                val toast = Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT)
                toast.show()
            } else {
                // Starts the send button's own behaviour, then asks the presenter about the
                // number; toSendSms is the callback that sends the SMS.
                send_code.sendVerifyCode()
                mPresenter.iSRegister(phone.text.toString())
            }
        }

        eye.isSelected = false
        eye.setOnClickListener {
            //切换密码明文/密文显示
            if (eye.isSelected) {
                eye.isSelected = false
                // The password variation hides the text; the visible-password variation shows it.
                pwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                // Moves the cursor to the end of the text after the input type changes.
                pwd.setSelection(pwd.text.length)
            } else {
                eye.isSelected = true
                pwd.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                pwd.setSelection(pwd.text.length)
            }
        }
    }

    override fun injectComponent() {
        DaggerUserComponent.builder()
                .activityComponent(activityComponent)
                .userModule(UserModule())
                .build()
                .inject(this)
        // Injection fills mPresenter, and linking the view afterwards lets presenter results reach
        // showNotice and the other callbacks, so the presenter needs both steps before it is used.
        mPresenter.mView = this
    }

    override fun layoutId(): Int {
        return R.layout.activity_pwd_change
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 111 matches the request made for the country-code picker; a returned code of 44 would
        // set region to 44 and show +44.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            LogUtils.e("Register", "dev test 接受区号成功data ==" + data!!.getStringExtra("code"))
            region = data.getStringExtra("code")
            phone_location.text = "+$region"
        }
    }

    override fun onBackPressed() {
        CommonUtils.closeKeyBoard(this)
        // Back goes to the login screen, as the toolbar arrow does, after the keyboard is hidden.
        this.startActivity(Intent(this, LoginActivity::class.java))
        finish()
        super.onBackPressed()
    }
}
