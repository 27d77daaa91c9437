/*
 * Reply callback passed when WebActivity asks the page to show its popup menu.
 */
package com.velvabex.alphalink.ui.activity

import com.github.lzyzsd.jsbridge.CallBackFunction

object PopViewCallback : CallBackFunction {
    override fun onCallBack(s: String) {

    }
}
