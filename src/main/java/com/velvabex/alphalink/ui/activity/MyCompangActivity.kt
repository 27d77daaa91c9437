/*
 * Lets the user edit a company name, submit it through MyCompanyPresenter and hand the saved value
 * back to the calling activity. initView wires the toolbar, the save button and the text field.
 * injectComponent attaches this activity as the presenter's view, the UploadUserView that
 * onSubmitSuccess belongs to. NameLengthFilter caps the field at 24 units, counting each Chinese
 * character as two units and every other character as one. A save tap is refused when the input is
 * blank or contains @, # or Ψ, and any text change that leaves only whitespace turns save off.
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
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.MyCompanyPresenter
import com.velvabex.alphalink.presenter.view.UploadUserView
import com.kotlin.common.utils.AppPrefsUtils

import crossoverone.statuslib.StatusUtil

import kotlinx.android.synthetic.main.activity_company.*

import java.util.regex.Pattern

class MyCompangActivity : AppMvpActivity<MyCompanyPresenter>(), UploadUserView {
    /**
     * Stores the field's current text under "sp_user_company" and also returns it in the "company"
     * extra with RESULT_OK before closing.
     */
    override fun onSubmitSuccess() {
        AppPrefsUtils.putString("sp_user_company", company.text.toString())
        val intent = Intent()
        intent.putExtra("company", company.text.toString())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.white)
        StatusUtil.setSystemStatus(this, true, true)
        /**
         * 操作栏
         */
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        save.setOnClickListener {
            if (TextUtils.isEmpty(company.text.toString().trim())) {
                Toast.makeText(this, "公司信息不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (company.text.toString().contains("@") || company.text.toString().contains("#") || company.text.toString().contains(
                    "Ψ")
            ) {
                Toast.makeText(this, "公司信息不可包含@#Ψ等特殊字符，请修改", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Only the emptiness check trims, so the name is passed with any leading or trailing
            // spaces still in it.
            mPresenter.addCompany(company.text.toString())
        }

        var filter: InputFilter? = NameLengthFilter(24)
        company.filters = arrayOf(filter)
        company.isLongClickable = false

        company.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The check trims first, so a field holding only spaces leaves save disabled.
                save.isEnabled = s!!.trim().isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun injectComponent() {
        DaggerMainComponent.builder().activityComponent(activityComponent).mainModule(MainModule()).build().inject(this)
        // Sets this activity as the presenter's view right after injection.
        mPresenter.mView = this
    }

    override fun onBackPressed() {
        CommonUtils.closeKeyBoard(this)
        finish()
        super.onBackPressed()
    }

    override fun initData() {

    }

    override fun layoutId() = R.layout.activity_company

    private inner class NameLengthFilter : InputFilter {
        internal var MAX_EN = 0// 最大英文/数字长度 一个汉字两个字节
        internal var regEx = "[\\u4e00-\\u9fa5]"// unicode 编码，判断是否为汉字

        constructor(maxLength: Int) : super() {
            MAX_EN = maxLength
        }

        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            // The span dstart..dend is about to be replaced, so it is removed before weighing.
            // Characters selected for replacement therefore don't count against the limit.
            val kept = dest.toString().removeRange(dstart, dend)
            val destCount = kept.length + getChineseCount(kept)
            val sourceCount = source.toString().length + getChineseCount(source.toString())
            if (destCount + sourceCount > MAX_EN) {
                // Example with MAX_EN 24: the kept text weighs 22 and the source "a你b" weighs 4,
                // so keep is 2. "a" is taken and keep becomes 1. "你" needs 2, so it is dropped and
                // keep falls to -1, which ends the loop and returns "a". Because the source weighs
                // more than keep, keep reaches zero or below before i passes the end of the
                // source. If the kept text already weighs more than MAX_EN, keep starts negative
                // and the insertion becomes "".
                var keep = MAX_EN - destCount
                var temp: CharSequence = ""
                var i = 0
                while (keep > 0) {
                    val sub = source[i]
                    if (isChinest("$sub")) {
                        if (keep >= 2) {
                            temp = temp.toString() + sub
                        }
                        keep -= 2
                    } else {
                        temp = temp.toString() + sub
                        keep -= 1
                    }
                    i++
                }

                return temp
            } else {
                return source
            }

        }

        /**
         * Counts matches of regEx. The pattern has no groups, so groupCount() is 0 and the inner
         * loop adds exactly one per matched character.
         */
        private fun getChineseCount(str: String): Int {
            var count = 0
            val pattern = Pattern.compile(regEx)
            val matcher = pattern.matcher(str)
            while (matcher.find()) {
                val temp = matcher.groupCount()
                for (i in 0..temp) {
                    count++
                }
            }

            return count
        }

        /**
         * Pattern.matches needs the whole string to match, so this is true only for a single
         * character in the Chinese range.
         */
        private fun isChinest(source: String): Boolean {
            return Pattern.matches(regEx, source)
        }
    }
}
