/*
 * Runnable that opens the soft keyboard on the release text field of the listener's activity.
 */
package com.velvabex.alphalink.ui.activity

import cn.teltenor.common.utils.CommonUtils

import com.velvabex.alphalink.R
import com.velvabex.alphalink.ui.view.REditText

internal class ReleaseTextFocusTask(private val listener: ReleaseTextTouchListener) : Runnable {
    override fun run() {
        CommonUtils.openKeyBoard(listener.activity.findViewById<REditText>(R.id.release_text))
    }
}
