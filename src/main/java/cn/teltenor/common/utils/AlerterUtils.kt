/*
 * Shows a temporary error banner by adding a styled TextView to the activity's content view and
 * removing it again on tap or after a delay.
 */
package cn.teltenor.common.utils

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

object AlerterUtils {

    private const val DURATION = 3000L

    /**
     * Shows a red banner (bold title, then text) over the top of the activity's content. It goes
     * away when tapped or after three seconds.
     */
    fun error(activity: Activity, title: String, text: String) {
        // Without a content view nothing is shown.
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val message = SpannableString("$title\n$text")
        // Only the title characters are bold; the text after the newline keeps the normal style.
        message.setSpan(StyleSpan(Typeface.BOLD), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // This is 16dp in pixels. At density 2.0 it is 16 * 2 + 0.5 = 32.5, truncated to 32.
        val padding = CommonUtils.dip2px(16f)
        val banner = TextView(activity)
        banner.text = message
        banner.setTextColor(Color.WHITE)
        banner.setBackgroundColor(Color.parseColor("#E53935"))
        banner.setPadding(padding, padding + CommonUtils.getSystemStatusBarHeight(), padding, padding)
        content.addView(banner, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        banner.setOnClickListener { content.removeView(banner) }
        // Whichever removal runs second finds the banner already gone and removes nothing.
        // Repeated calls stack banners, each with its own timer.
        banner.postDelayed({ content.removeView(banner) }, DURATION)
    }
}
