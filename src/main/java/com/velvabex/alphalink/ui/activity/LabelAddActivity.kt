/*
 * Collects one line of tag text and hands it back to the caller. The sure button is enabled only
 * while the trimmed text is non-empty. Tapping it returns the trimmed text as the "label" extra
 * with RESULT_OK. Hiding the keyboard or pressing back closes the screen without a result.
 */
package com.velvabex.alphalink.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import cn.teltenor.common.presenter.activity.AppActivity
import cn.teltenor.common.utils.CommonUtils

import com.velvabex.alphalink.R
import com.velvabex.alphalink.utlis.SoftKeyBoardListener

class LabelAddActivity : AppActivity() {

    override fun layoutId(): Int {

        return R.layout.activity_label_add
    }

    override fun initData() {

        findViewById<TextView>(R.id.sure).setOnClickListener {

            val intent = Intent()
            val text = findViewById<EditText>(R.id.et_label).text.toString()

            intent.putExtra("label", text.trim())

            setResult(Activity.RESULT_OK, intent)
            // Clearing the field runs the watcher again, which disables sure.
            findViewById<EditText>(R.id.et_label).setText("")
            finish()
        }

        CommonUtils.openKeyBoard(findViewById<EditText>(R.id.et_label))

        findViewById<RelativeLayout>(R.id.ll_main).setOnClickListener {
            CommonUtils.closeKeyBoard(this)
        }

    }

    override fun initView() {

        findViewById<EditText>(R.id.et_label).addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {

                // Blank or whitespace-only input keeps sure disabled, so an empty label is not
                // sent back through this button.
                findViewById<TextView>(R.id.sure).isEnabled = s!!.trim().isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {

            }

            // Any keyboard hide, including one from a background tap, finishes the screen, and the
            // caller then gets no RESULT_OK.
            override fun keyBoardHide(height: Int) {
                finish()
            }

        })
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {

        // Back finishes on both its down and up events and is consumed, skipping normal back
        // handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish()
            return true

        }
        return super.dispatchKeyEvent(event)

    }

}
