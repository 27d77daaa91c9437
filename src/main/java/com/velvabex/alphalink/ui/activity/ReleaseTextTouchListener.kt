/*
 * Click handler for the text area container. It makes the release text field focusable and
 * focused, then opens the keyboard through a delayed ReleaseTextFocusTask.
 */
package com.velvabex.alphalink.ui.activity

import android.view.View
import android.widget.RelativeLayout

import com.velvabex.alphalink.R
import com.velvabex.alphalink.ui.view.REditText

internal class ReleaseTextTouchListener(val activity: ReleaseActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.findViewById<REditText>(R.id.release_text).isFocusable = true
        activity.findViewById<REditText>(R.id.release_text).isFocusableInTouchMode = true
        activity.findViewById<REditText>(R.id.release_text).requestFocus()
        // The task runs 100 ms later on the view's thread.
        activity.findViewById<RelativeLayout>(R.id.v_text).postDelayed(ReleaseTextFocusTask(this), 100)
    }
}
