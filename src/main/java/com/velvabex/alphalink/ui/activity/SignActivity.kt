/*
 * Editing screen for the user's sign text. It loads the stored sp_user_sign, caps input at 1000
 * characters, and keeps a live count. Save is enabled only while the trimmed text is non-empty.
 * Save hands the stored user id and a changeData request to UploadUserPresenter.doEdit. On success
 * the trimmed text is stored and returned to the caller as the "sign" extra.
 */
package com.velvabex.alphalink.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import cn.teltenor.common.presenter.activity.AppMvpActivity
import cn.teltenor.common.utils.CommonUtils
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.UploadUserPresenter
import com.velvabex.alphalink.presenter.view.UploadUserView
import com.kotlin.common.utils.AppPrefsUtils
import crossoverone.statuslib.StatusUtil
import kotlinx.android.synthetic.main.activity_introduction_myself.*

class SignActivity : AppMvpActivity<UploadUserPresenter>(), UploadUserView {
    // Injects the presenter first, then registers this view so the presenter can call
    // onSubmitSuccess or toLogin.
    override fun injectComponent() {
        DaggerMainComponent.builder().activityComponent(activityComponent).mainModule(MainModule())
            .build()
            .inject(this)
        mPresenter.setMView(this)
    }

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.white)
        StatusUtil.setSystemStatus(this, true, true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        save.setOnClickListener {
            // Only the fifth argument of Request.changeData carries a value, the trimmed sign; the
            // other four are null.
            mPresenter.doEdit(
                AppPrefsUtils.getString("sp_user_id"),
                Request.changeData(null, null, null, null, sign.text.toString().trim())
            )
        }
        // The cap matches the 1000 shown in the counter. Long-click is turned off so the
        // long-press menu does not open on the field.
        sign.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1000))
        sign.isLongClickable = false
        sign.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Both use trimmed text: "  hi " enables save and shows 2/1000, while only spaces
            // disables save and shows 0/1000.
            override fun afterTextChanged(s: Editable?) {
                save.isEnabled = s!!.trim().isNotEmpty()
                toast.text = (s.trim().length.toString() + "/" + 1000)
            }
        })
        // The watcher is already attached, so loading the stored sign also sets the save button
        // and counter.
        sign.setText(AppPrefsUtils.getString("sp_user_sign"))
        sign.setSelection(sign.text.length)
    }

    override fun initData() {
    }

    override fun layoutId() = R.layout.activity_introduction_myself

    override fun onBackPressed() {
        CommonUtils.closeKeyBoard(this)
        finish()
        super.onBackPressed()
    }

    // The same trimmed text goes to preferences and to the result intent, so a caller using a
    // result gets exactly what was saved.
    override fun onSubmitSuccess() {
        AppPrefsUtils.putString("sp_user_sign", sign.text.toString().trim())
        val intent = Intent()
        intent.putExtra("sign", sign.text.toString().trim())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun toLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
    }

}
