/*
 * Answers a web page's cache requests over the JS bridge: the JSON action "post" stores the
 * content in preferences under one key, "get" returns that value through the callback, and any
 * other action clears it.
 */
package com.velvabex.alphalink.ui.activity

import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.google.gson.Gson
import com.velvabex.alphalink.data.protocol.Request
import com.kotlin.common.utils.AppPrefsUtils

object JsCacheHandler : BridgeHandler {
    override fun handler(s: String, function: CallBackFunction) {
        val cacheBean = Gson().fromJson(s, Request.JSCacheBean::class.java)
        if (cacheBean.action == "post") {
            AppPrefsUtils.putString("sp_js", cacheBean.content.toString())
        } else if (cacheBean.action == "get") {
            function.onCallBack(AppPrefsUtils.getString("sp_js"))
        } else {
            AppPrefsUtils.putString("sp_js", "")
        }
    }
}
