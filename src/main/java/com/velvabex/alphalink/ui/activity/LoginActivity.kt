/*
 * Runs the phone login screen. The user enters a phone number plus either a password or an SMS
 * code, and a link switches between the two modes. The injected presenter sends each request and
 * reports back through the LoginView callbacks. Text watchers keep the buttons enabled to match
 * the fields, and a country picker result replaces the region prefix used by every request. On
 * success, the push account is bound to the user id with a prefix chosen by build state, the
 * session is stored, and the screen finishes.
 */
package com.velvabex.alphalink.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import cn.teltenor.common.App
import cn.teltenor.common.common.AppManager
import cn.teltenor.common.common.Constant
import cn.teltenor.common.presenter.activity.AppMvpActivity
import cn.teltenor.common.utils.CommonUtils
import cn.teltenor.common.utils.LogUtils

import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerUserComponent
import com.velvabex.alphalink.injection.module.UserModule
import com.velvabex.alphalink.presenter.LoginPresenter
import com.velvabex.alphalink.presenter.view.LoginView
import com.velvabex.alphalink.utils.UserPrefsUtils
import com.velvabex.alphalink.utlis.ToastUtil
import com.kotlin.common.utils.AppPrefsUtils
import com.xiaomi.mipush.sdk.MiPushClient

import crossoverone.statuslib.StatusUtil

import kotlinx.android.synthetic.main.activity_login.*

import org.jetbrains.anko.bundleOf

class LoginActivity : AppMvpActivity<LoginPresenter>() , LoginView {

    /**
     * Dialling prefix passed to every SMS and login call; it starts as 86 and changes only when
     * the country picker returns a code.
     */
    private var region :String? = "86"
    /**
     * Either "pwd" or "code"; the mode toggle flips it and the login button reads it to choose the
     * presenter method.
     */
    private var type = "pwd"

    override fun injectComponent() {
        // The Dagger graph fills mPresenter first, so the view can only be attached after inject
        // returns; presenter callbacks need it to reach this activity.
        DaggerUserComponent.builder().activityComponent(activityComponent).userModule(UserModule()).build().inject(this)
        mPresenter.mView = this
    }

    override fun layoutId(): Int {
        return R.layout.activity_login
    }

    override fun initData() {

    }

    override fun initView() {


        StatusUtil.setUseStatusBarColor(this, 0, R.color.white)
        StatusUtil.setSystemStatus(this, true, true)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

                // Both watchers apply the same rule, so the buttons stay correct whichever field
                // changes. Login needs both fields non-empty, while send-code needs only the
                // phone. For example, phone "138" with an empty code enables send and disables
                // login.
                login.isEnabled = phone.text.toString() != "" && code.text.toString() != ""

                send_code.isEnabled = phone.text.toString() != ""

            }
        })

        code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                login.isEnabled = phone.text.toString() != "" && code.text.toString() != ""

                send_code.isEnabled = phone.text.toString() != ""
            }
        })

        register.setOnClickListener {

            CommonUtils.closeKeyBoard(this)
            startActivity(Intent(this,RegisterActivity::class.java))
            // Finishing removes this screen from the back stack, so it is not underneath the
            // registration screen.
            finish()

        }

        login_code.setOnClickListener {

            // The mode is read from the toggle's label, not from type. The label names the mode
            // you would switch to, so "login by code" showing means password mode is active and
            // this click enters code mode.
            if (login_code.text ==resources.getString(R.string.login_by_code)){
                login_code.text =resources.getString(R.string.login_by_pwd)
                code_pwd.text = resources.getString(R.string.code)
                code.hint = resources.getString(R.string.input_code)
                send_code.visibility = View.VISIBLE
                forget_pwd.visibility = View.GONE
                type = "code"
            }else{
                login_code.text = resources.getString(R.string.login_by_code)
                code_pwd.text = resources.getString(R.string.pwd)
                code.hint = resources.getString(R.string.input_pwd)
                send_code.visibility = View.GONE
                forget_pwd.visibility = View.VISIBLE
                type = "pwd"
            }
            // Clearing the field fires the watcher, which disables login, because the old text
            // belonged to the other mode.
            code.setText("")
        }

        agreement_user.setOnClickListener {

            startActivity(Intent(this,RegisterPlanActivity::class.java))

        }

        p.setOnClickListener {

            startActivity(Intent(this,PrivacyActivity::class.java))

        }

        forget_pwd.setOnClickListener {

            startActivity(PwdChangeActivity::class.java, bundleOf(
                "type" to "forget"
            ))

        }

        send_code.setOnClickListener {

            if ("" == phone.text.toString()) {
                Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show()
            } else {
                // sendVerifyCode runs here on click and again in toSendSms once the presenter
                // reports success.
                send_code.sendVerifyCode()

                mPresenter.sendSmsByLogin(region!!,phone.text.toString())
            }

        }

        // 111: country code selection request
        phone_location.setOnClickListener {
            val intent = Intent(applicationContext, SelectCountryCodeActivity::class.java)
            startActivityForResult(intent, 111)
        }

        check.setOnClickListener { check.isSelected = !check.isSelected }

        login.setOnClickListener {

            // The agreement checkbox is a plain isSelected toggle; login is refused with a toast
            // until it is selected.
            if (!check.isSelected) {
                ToastUtil.show(this, "请确认用户协议和隐私协议")
                return@setOnClickListener
            }

            // The same code field carries the password or the SMS code, depending on type.
            if (type == "pwd") {
                mPresenter.loginByPwd(region!!,phone.text.toString(),code.text.toString())
            } else {
                mPresenter.loginByCode(region!!,phone.text.toString(),code.text.toString())
            }
        }

    }


    override fun onBackPressed() {
        // Back marks the app as still needing login and closes through AppManager instead of a
        // plain finish.
        App.isNeedLogin = true
        CommonUtils.closeKeyBoard(this)
        AppManager.instance.finishActivity(this)
    }

    override fun toSendSms() {
        send_code.sendVerifyCode()

        Toast.makeText(this, "发送成功", Toast.LENGTH_SHORT).show()
    }

    override fun goMain(result: Request.UserInfo) {
        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show()

        // Release builds bind the "rc_" alias and unset "beta_", and other builds do the reverse.
        // For user id 42 in release, the push client drops beta_42 and binds rc_42.
        if (Constant.VERSION_STATE == Constant.VERSION_RELEASE) {
            MiPushClient.unsetUserAccount(this, "beta_${result.user_id}", null)
            MiPushClient.setUserAccount(this, "rc_${result.user_id}", null)
        } else {
            MiPushClient.unsetUserAccount(this, "rc_${result.user_id}", null)
            MiPushClient.setUserAccount(this, "beta_${result.user_id}", null)
        }

        App.isNeedLogin = false
        CommonUtils.closeKeyBoard(this)
        // The user info is persisted before finishing, so it is stored when the screen closes.
        UserPrefsUtils.putUserInfo(result)
        finish()
    }
    override fun toLoginOrBind(tl: Request.ThirdLoginJumpBean) {

        // "reg" opens BindPhoneActivity with the third-party token and profile and leaves this
        // screen open. "login" stores the id and tokens in AppPrefsUtils instead of
        // UserPrefsUtils. Any other action only clears code_wx.
        if (tl.action == "reg") {
            startActivity(BindPhoneActivity::class.java, bundleOf(
                "sns_token" to tl.data.sns_token,
                "username" to tl.data.username,
                "avatar" to tl.data.avatar,
                "gender" to tl.data.gender
            ))
        } else if (tl.action == "login") {

            val toast = Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT)
            toast.show()

            if (Constant.VERSION_STATE == Constant.VERSION_RELEASE) {
                MiPushClient.unsetUserAccount(this, "beta_${tl.data.user_id}", null)
                MiPushClient.setUserAccount(this, "rc_${tl.data.user_id}", null)
            } else {
                MiPushClient.unsetUserAccount(this, "rc_${tl.data.user_id}", null)
                MiPushClient.setUserAccount(this, "beta_${tl.data.user_id}", null)
            }

            App.isNeedLogin = false
            AppPrefsUtils.putString("sp_user_id", tl.data.user_id)
            AppPrefsUtils.putString("token", tl.data.token)
            AppPrefsUtils.putString("token_refresh", tl.data.refresh_token)
            CommonUtils.closeKeyBoard(this)
            finish()
        }
        // This runs after every branch, so the shared value is cleared once per third-party
        // callback.
        LoginActivity.code_wx = ""
    }

    companion object{

        /**
         * Lives in the companion object, so it is shared by all instances; this class clears it
         * only in toLoginOrBind.
         */
        var code_wx =""

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 111 is used. The picker's "code" extra becomes region and
        // is shown with a plus sign, so "44" displays as "+44".
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            LogUtils.e("Register", "alex test 接受区号成功data ==${data!!.getStringExtra("code")}")
            region = data.getStringExtra("code")
            phone_location.text = "+$region"
        }
    }

}
