/*
 * A single-method callback that implementers use to handle the add-picture click.
 */
package com.velvabex.alphalink.utlis

interface OnAddPickClickListener {
    /**
     * 选择图片点击
     */
    fun onAddPicClickListener()
}
