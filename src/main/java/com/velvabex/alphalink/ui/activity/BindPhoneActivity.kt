/*
 * Binds a phone number to an account: the screen takes a phone number, a country code chosen on a
 * separate picker screen, and an SMS code, and holds a social token and profile fields received as
 * extras. Pressing send_code while type is 0 asks the presenter whether the number is registered.
 * The toThridLogin or toBindRegist callback then sets type and requests an SMS. Bind either logs
 * in with the social token or checks the SMS code. The goMain or toSetPwd callback finishes the
 * flow.
 */
package com.velvabex.alphalink.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast

import cn.teltenor.common.App
import cn.teltenor.common.presenter.activity.AppMvpActivity
import cn.teltenor.common.utils.CommonUtils
import cn.teltenor.common.utils.LogUtils

import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerUserComponent
import com.velvabex.alphalink.injection.module.UserModule
import com.velvabex.alphalink.presenter.BindPhonePresenter
import com.velvabex.alphalink.presenter.view.BindPhoneView
import com.velvabex.alphalink.utils.UserPrefsUtils

import crossoverone.statuslib.StatusUtil

import kotlinx.android.synthetic.main.activity_bind_phone.*

import org.jetbrains.anko.bundleOf

class BindPhoneActivity : AppMvpActivity<BindPhonePresenter>(), BindPhoneView {


    /**
     * Country code sent with every SMS and bind request; starts as "86" and is replaced by the
     * picker result in onActivityResult.
     */
    private var region: String? = "86"

    /**
     * Flow mode: 0 until a view callback sets 1 (third-party login) or 2 (registration); it
     * decides what send_code and bind do.
     */
    private var type: Int? = 0

    /**
     * Social token and the profile fields below it are filled from the extras and only passed on
     * to SetPwdActivity.
     */
    private var snsToken: String? = ""

    private var username: String? = ""

    private var avatar: String? = ""

    private var gender: String? = ""


    override fun toSetPwd() {
        LogUtils.e("saber test", "sns_token == $snsToken + " + "username==$username " + "" +
                "  avatar==$avatar" + "  gender==$gender")
        // Passes the typed phone and code, the region and the social data to password setup, under
        // the keys "sns_tokens", "usernames", "avatars" and "genders", which differ from the
        // incoming keys.
        startActivity(SetPwdActivity::class.java, bundleOf("sns_tokens" to snsToken, "code" to code.text.toString(),
                "phone" to phone.text.toString(), "region" to region, "usernames" to username,
                "avatars" to avatar, "genders" to gender))
    }

    /**
     * Saves the returned user, clears the login flag and opens MainActivity; finish() keeps this
     * screen out of the back stack.
     */
    override fun goMain(result: Request.UserInfo) {
        Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT).show()

        App.isNeedLogin = false

        CommonUtils.closeKeyBoard(this)

        UserPrefsUtils.putUserInfo(result)

        startActivity(Intent(this, MainActivity::class.java))

        finish()
    }


    override fun toBindRegist() {
        // Type 2 makes the bind button fall through to checkSms.
        type = 2
        mPresenter.sendSmsByRegist(region!!, phone.text.toString())

        send_code.sendVerifyCode()


    }

    override fun toThridLogin() {
        // Type 1 makes the bind button call loginByOther with the social token.
        type = 1

        mPresenter.sendSmsByLogin(region!!, phone.text.toString())

        send_code.sendVerifyCode()
    }

    /**
     * Injection fills mPresenter, so it must run before setMView attaches this view to it.
     */
    override fun injectComponent() {
        DaggerUserComponent.builder()
                .activityComponent(activityComponent)
                .userModule(UserModule())
                .build().inject(this)
        mPresenter.setMView(this)
    }

    override fun initView() {

        StatusUtil.setUseStatusBarColor(this, 0, R.color.white)
        StatusUtil.setSystemStatus(this, true, true)

        toolbar.setNavigationOnClickListener { onBackPressed() }


        // Request code 111 is the one onActivityResult matches to read the chosen country code.
        phone_location.setOnClickListener {
            val intent = Intent(applicationContext, SelectCountryCodeActivity::class.java)
            // 启动
            startActivityForResult(intent, 111)
        }

        phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Bind needs both fields non-empty, while send_code needs only the phone; both
                // watchers apply the same rule, so editing either field updates both buttons.
                bind.isEnabled = phone.text.toString() != "" && code.text.toString() != ""

                send_code.isEnabled = phone.text.toString() != ""
            }

        })

        code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                bind.isEnabled = phone.text.toString() != "" && code.text.toString() != ""

                send_code.isEnabled = phone.text.toString() != ""
            }

        })

        send_code.setOnClickListener {

            if (("" == phone.text.toString())) {
                Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show()
                return@setOnClickListener

            } else {

                // Only type 0 starts the registration check; once a callback has set type to 1 or
                // 2, this click makes no presenter call.
                if (type != null) {
                    // 注册单独流程
                    if (type == 0) {
                        mPresenter.iSRegister(phone.text.toString())
                    }
                }
            }
        }

        bind.setOnClickListener {

            // For example, type 1 calls loginByOther, while type 0 or 2 calls checkSms.
            if (type != null && type == 1) {

                mPresenter.loginByOther(region!!, phone.text.toString(), code.text.toString(), snsToken!!)


            } else {
                mPresenter.checkSms(region!!, phone.text.toString(), code.text.toString())
            }

        }

    }

    override fun onExtraBundleReceived(bundle: Bundle) {
        super.onExtraBundleReceived(bundle)

        // Reads singular keys; a missing key leaves the field null.
        snsToken = bundle.getString("sns_token")
        username = bundle.getString("username")
        avatar = bundle.getString("avatar")
        gender = bundle.getString("gender")
    }

    override fun initData() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_bind_phone
    }

    /**
     * 获取传递值
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores any result other than a successful return from the picker; for example, a code
        // of "86" shows as "+86".
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            // 通过Intent的getExtra()拿到值
            LogUtils.e("Register", "saber test 接受区号成功data ==${data!!.getStringExtra("code")}")
            // 地区号在这里
            region = data.getStringExtra("code")
            phone_location.text = "+$region"
        }
    }
}
