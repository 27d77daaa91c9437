package cn.teltenor.common.utils

import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import cn.teltenor.common.App

import com.kotlin.common.utils.AppPrefsUtils

import java.util.UUID

object CommonUtils {

    private const val KEY_DEVICE_ID = "device_id"

    fun closeKeyBoard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = activity.currentFocus ?: activity.window.decorView
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Focuses the field and shows the soft keyboard for it.
     */
    fun openKeyBoard(editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun dip2px(dp: Float): Int {
        return (dp * App.context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Height of the system status bar in pixels, 0 when the system does not define it.
     */
    fun getSystemStatusBarHeight(): Int {
        val resources = App.context.resources
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Counts from 10000 on are shown in 万 with one decimal, e.g. 12345 gives "1.2万".
     */
    fun toWan(count: Int): String {
        if (count < 10000) {
            return count.toString()
        }
        return String.format("%.1f万", count / 10000.0)
    }

    /**
     * Settings.Secure.ANDROID_ID; where the system has none, a random id made once and kept in prefs.
     */
    fun getAndroidID(): String {
        val androidId = Settings.Secure.getString(App.context.contentResolver, Settings.Secure.ANDROID_ID)
        if (!androidId.isNullOrEmpty()) {
            return androidId
        }
        var deviceId = AppPrefsUtils.getString(KEY_DEVICE_ID)
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString()
            AppPrefsUtils.putString(KEY_DEVICE_ID, deviceId)
        }
        return deviceId
    }
}
