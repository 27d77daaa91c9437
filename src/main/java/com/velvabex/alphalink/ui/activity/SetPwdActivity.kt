/*
 * Collects a password, then forwards it with the sign-up details this screen received to
 * UserInfoFillActivity and closes. onExtraBundleReceived fills the fields from the incoming
 * bundle. The confirm button stays disabled while the field is empty, and the eye icon toggles
 * whether the text is shown.
 */
package com.velvabex.alphalink.ui.activity

import android.text.InputType
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import cn.teltenor.common.presenter.activity.AppActivity
import cn.teltenor.common.utils.LogUtils

import com.velvabex.alphalink.R

import crossoverone.statuslib.StatusUtil

import kotlinx.android.synthetic.main.activity_setpwd.*

import org.jetbrains.anko.bundleOf

class SetPwdActivity : AppActivity() {
    /**
     * Each starts as an empty string but becomes null when the incoming bundle lacks the matching
     * key.
     */
    private var sns_token: String? = ""
    private var username: String? = ""
    private var avatar: String? = ""
    private var gender: String? = ""
    private var code: String? = ""
    private var phone: String? = ""
    private var region: String? = ""

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this,0,R.color.white)
        StatusUtil.setSystemStatus(this,true,true)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        pwd.addTextChangedListener(object :  TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Enables the button for any non-empty text, including spaces only; the length
                // rule is checked on click instead.
                bind.setEnabled( pwd.text.toString()!="")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        bind.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                var pwds=pwd.text.toString()
                // Requires more than seven characters after trimming. "  abc1234 " trims to seven
                // and shows a short toast, while "abcd1234" passes. The untrimmed text is what
                // gets forwarded as "pwd".
                if(pwds.trim().length>7){
                    LogUtils.e("kestrel test","username=="+username+
                            "   avatar=="+avatar+
                            "  gender=="+gender)
                    // The first four values arrive under keys ending in "s" and are forwarded
                    // without it. Region, phone and code must have arrived, since each !! throws
                    // when its value is null.
                    startActivity(UserInfoFillActivity::class.java, bundleOf(
                            "sns_token" to sns_token,
                            "username" to username,
                            "avatar" to avatar,
                            "gender" to gender,
                            "region" to region!!,
                            "phone" to phone!!,
                            "code" to code!!,
                            "pwd" to pwd.text.toString()
                    ))
                    // Finishes so that backing out of the next screen skips this one.
                    finish()
                }else{
                    var toast = Toast.makeText(this@SetPwdActivity, "密码长度不够", Toast.LENGTH_SHORT)
                    toast.show()
                }

            }
        })
        // Unselected means hidden; each click flips the flag and the input type together.
        eye.isSelected = false
        eye.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (eye.isSelected){
                    eye.isSelected =false
                    pwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD//隐藏密码
                    // Moves the cursor back to the end after the input type changes.
                    pwd.setSelection(pwd.text.length)
                }else{
                    eye.isSelected=true
                    // Visible mode sets only the variation flag, without TYPE_CLASS_TEXT.
                    pwd.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD//显示密码
                    pwd.setSelection(pwd.text.length)
                }
            }

        })
    }

    override fun initData() {

    }


    override fun layoutId(): Int {
        return R.layout.activity_setpwd
    }
    override fun onExtraBundleReceived(bundle: Bundle) {
        super.onExtraBundleReceived(bundle)
        // Reads the four pluralized keys here and the three plain keys below; none of them is
        // checked for presence.
        sns_token = bundle.getString("sns_tokens")
        username = bundle.getString("usernames")
        avatar = bundle.getString("avatars")
        gender = bundle.getString("genders")
        code = bundle.getString("code")
        phone = bundle.getString("phone")
        region = bundle.getString("region")
    }
}
