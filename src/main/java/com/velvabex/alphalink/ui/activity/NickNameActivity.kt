/*
 * Lets the user edit their nickname. The field is prefilled from preferences and capped by a
 * length filter that counts each Chinese character as two units. On save, the text is checked
 * before the presenter is asked to submit it. The presenter answers through the view callbacks, so
 * injectComponent must have set mView before then. onSubmitSuccess stores the trimmed name and
 * hands it back as the activity result, and toLogin opens the login screen.
 */
package com.velvabex.alphalink.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Toast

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

import kotlinx.android.synthetic.main.activity_nickname.*

import java.util.regex.Pattern

/**
 * 修改昵称
 */
class NickNameActivity : AppMvpActivity<UploadUserPresenter>(),
    UploadUserView {

    override fun toLogin() {
        startActivity(Intent(this@NickNameActivity, LoginActivity::class.java))
    }
    /**
     * Saves the trimmed name under the key initView reads, so this screen shows it next time, and
     * returns it to the caller in the "username" extra.
     */
    override fun onSubmitSuccess() {
        AppPrefsUtils.putString("sp_user_name", nickname.text.toString().trim())
        val intent = Intent()
        intent.putExtra("username", nickname.text.toString().trim())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun layoutId(): Int {

        return R.layout.activity_nickname
    }

    override fun initView() {

        StatusUtil.setUseStatusBarColor(this, 0, R.color.white)
        StatusUtil.setSystemStatus(this, true, true)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        save.setOnClickListener {
            if (TextUtils.isEmpty(nickname.text.toString().trim())) {
                val toast = Toast.makeText(this@NickNameActivity, "昵称不能为空", Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            }
            // This check runs on the untrimmed text, so a leading or trailing space is refused
            // here even though the request would trim it.
            if (nickname.text.toString().contains("@") || nickname.text.toString().contains("#")
                || nickname.text.toString().contains("Ψ") || nickname.text.toString().contains(" ")
            ) {
                val toast = Toast.makeText(this@NickNameActivity, "昵称不可包含空格@#Ψ等特殊字符，请修改", Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            }
            // The user id comes from preferences, and only the first changeData argument is set,
            // while the other four are null.
            mPresenter.doEdit(
                AppPrefsUtils.getString("sp_user_id"),
                Request.changeData(nickname.text.toString().trim(), null, null, null, null)
            )
        }


        // 24 units allow 24 Latin characters, 12 Chinese ones, or a mix such as 10 Chinese plus 4
        // Latin.
        val nameLength = NameLengthFilter(24)//英文字符
        nickname.filters = arrayOf(nameLength)
        nickname.isLongClickable = false
        nickname.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // This fires on every edit, including the setText below, so the save button starts in
            // a state that matches the preloaded name.
            override fun afterTextChanged(s: Editable?) {
                save.isEnabled = s!!.trim().isNotEmpty()

            }
        })


        // The filter is already installed, so a stored name over 24 units is cut when loaded, and
        // the cursor then goes to the end.
        nickname.setText(AppPrefsUtils.getString("sp_user_name"))
        nickname.setSelection(nickname.text.length)


    }

    override fun initData() {
    }

    /**
     * Dagger fills mPresenter first, and mView must be assigned after that, or the presenter has
     * no view to call back.
     */
    override fun injectComponent() {
        DaggerMainComponent.builder()
            .activityComponent(activityComponent)
            .mainModule(MainModule())
            .build()
            .inject(this)
        mPresenter.mView = this
    }

    override fun onBackPressed() {
        CommonUtils.closeKeyBoard(this)
        finish()
        super.onBackPressed()
    }

    /**
     * 按英文字符计长度，汉字算两个
     */
    private inner class NameLengthFilter : InputFilter {
        internal var MAX_EN: Int// 最大英文
        internal var regEx = "[\\u4e00-\\u9fa5]"// unicode编码，判断是否为汉字

        constructor(mAX_EN: Int) {
            MAX_EN = mAX_EN
        }

        /**
         * Returns source unchanged when it fits, and otherwise copies its characters in order
         * until the units run out. For example, if dest holds 20 units and source is "你好a" (3+2=5
         * units), the total is 25 > 24 and 4 units remain. 你 leaves 2 and 好 leaves 0, so "你好" is
         * kept and "a" is dropped.
         */
        override fun filter(
            source: CharSequence, start: Int, end: Int, dest: Spanned,
            dstart: Int, dend: Int
        ): CharSequence? {
            /* 源字符串长度 */
            val sourceLen = source.toString().length + getChineseCount(source.toString())
            // Measures the text that stays once the replaced range dstart..dend is removed, so
            // replacing a selection frees its units.
            val destLen = dest.toString().removeRange(dstart, dend).let { it.length + getChineseCount(it) }
            if (destLen + sourceLen > MAX_EN) {
                var remaningLen = MAX_EN - destLen
                var sBuffer = ""
                var i = 0
                while (remaningLen > 0) {
                    val tempSource = "" + source[i]
                    if (isChinest(tempSource)) {
                        // A Chinese character is skipped when only 1 unit is left, and the loop
                        // then stops because the remaining count drops below zero.
                        if (remaningLen >= 2) {
                            sBuffer += source[i];
                        }
                        remaningLen -= 2
                    } else {
                        sBuffer += source[i];
                        remaningLen--
                    }
                    i++

                }
                return sBuffer
            } else {
                return source
            }

        }

        /**
         * The pattern has no groups, so groupCount() is 0 and each match adds exactly one, giving
         * the number of matched characters.
         */
        private fun getChineseCount(str: String): Int {
            var count = 0
            val mat = Pattern.compile(regEx).matcher(str)
            while (mat.find()) {
                val i = mat.groupCount()
                for (p in 0..i) {
                    count++
                }
            }
            return count
        }

        private fun isChinest(source: String) =
            Pattern.matches(regEx, source)
    }
}
