/*
 * Holds route path strings; MineModule groups the login route constant.
 */
package com.velvabex.alphalink.utlis

object RouterPath {
    /**
     * 登录模块
     */
    class MineModule {
        companion object {
            const val LOGIN_PATH = "/mainModule/login"
        }
    }
}
