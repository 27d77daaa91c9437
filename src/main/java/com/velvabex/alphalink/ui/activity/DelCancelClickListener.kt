/*
 * Closes the block dialog without sending a request, leaving isLoading and block_status unchanged.
 */
package com.velvabex.alphalink.ui.activity

import android.view.View

internal class DelCancelClickListener(private val moreListener: MoreMenuClickListener) : View.OnClickListener {
    override fun onClick(v: View) {
        moreListener.activity.dialog_del!!.dismiss()
    }
}
