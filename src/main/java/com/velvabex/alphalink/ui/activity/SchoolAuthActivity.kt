/*
 * Collects a campus email for school verification and submits it with a school id that arrives in
 * the launching bundle. After the injected presenter is linked back to this activity, input flows
 * from the email field to the presenter through the submit button. The presenter's answer comes
 * back through toLogin or authSuccess, and authSuccess forwards the result to a separate result
 * screen. A clickable span in the help text opens the manual verification screen with the same
 * school id.
 */
package com.velvabex.alphalink.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import cn.teltenor.common.presenter.activity.AppMvpActivity

import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.SchoolAuthPresenter
import com.velvabex.alphalink.presenter.view.SchoolAuthView
import com.velvabex.alphalink.ui.view.ClearEditText

import crossoverone.statuslib.StatusUtil

import org.jetbrains.anko.bundleOf

class SchoolAuthActivity : AppMvpActivity<SchoolAuthPresenter>(), SchoolAuthView {


    override fun toLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    /**
     * Passes type and msg under the same keys that SchoolAuthResultActivity reads, then closes so
     * Back does not return to this form.
     */
    override fun authSuccess(auth: Request.AuthModel) {
        startActivity(SchoolAuthResultActivity::class.java, bundleOf("type" to auth.type, "msg" to auth.msg))
        finish()
    }

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.common_white)
        StatusUtil.setSystemStatus(this, true, true)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }
        // style the text
        val str = "4. 推荐使用校园邮箱验证. 若无校园邮箱, 可以点此申请人工认证."
        val spanableInfo = SpannableString(str);
        val us = UnderlineSpan()
        val fs = ForegroundColorSpan(Color.parseColor("#1DAFCA"))
        val cs = MyClickableSpan()
        // The spans run from index 27 up to but not including the final period, which covers the
        // last clause of the sentence; editing the text means recounting this offset.
        spanableInfo.setSpan(fs, 27, spanableInfo.length-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spanableInfo.setSpan(us, 27, spanableInfo.length-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spanableInfo.setSpan(cs, 27, spanableInfo.length-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod the TextView does not deliver taps to ClickableSpan, so
        // onClick would never fire.
        findViewById<TextView>(R.id.text).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.text).text = spanableInfo
    }

    inner class MyClickableSpan : ClickableSpan() {

        override fun onClick(widget: View) {
            startActivity(SchoolAuthByArtificialActivity::class.java, bundleOf("eid" to education_id))
        }

        /**
         * Does not call super, so ClickableSpan's default link styling is skipped; colour and
         * underline come only from the separate spans set in initView.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }


    /**
     * Starts empty and is replaced in onExtraBundleReceived; the same value goes both to the
     * manual-auth screen and to authEdu.
     */
    private var education_id = ""

    override fun injectComponent() {
        DaggerMainComponent.builder()
            .activityComponent(activityComponent)
            .mainModule(MainModule()).build().inject(this)
        // Links the presenter back to this activity so its results can call toLogin and
        // authSuccess here.
        mPresenter.mView = this
    }

    override fun initData() {
        findViewById<ClearEditText>(R.id.email).filters = arrayOf(InputFilter.LengthFilter(250))
        findViewById<ClearEditText>(R.id.email).setLongClickable(false)
        findViewById<ClearEditText>(R.id.email).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The button is enabled only when the trimmed text is non-empty, so input of three
                // spaces keeps it disabled.
                findViewById<TextView>(R.id.sumbit).isEnabled = s!!.trim().isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        findViewById<TextView>(R.id.sumbit).setOnClickListener {
            // Sends the trimmed email, which matches the check that enabled the button.
            mPresenter.authEdu(education_id, findViewById<ClearEditText>(R.id.email).text.toString().trim())
        }
    }

    override fun onExtraBundleReceived(bundle: Bundle) {
        super.onExtraBundleReceived(bundle)
        education_id = bundle.getString("id").toString()
    }


    override fun layoutId(): Int {
        return R.layout.activity_school_auth
    }


}
