/*
 * A single-method callback that hands implementers the id of the user to view.
 */
package com.velvabex.alphalink.utlis

interface SeeUserClickListener {
    /**
     * 查看用户
     */
    fun seeUser(id: String)
}
