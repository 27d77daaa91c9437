/*
 * Confirms block or unblock from the bottom dialog: it always dismisses the dialog first, then
 * sends blockUser or unblockUser depending on the loaded user's block_status.
 */
package com.velvabex.alphalink.ui.activity

import android.view.View

internal class DelBlockClickListener(private val moreListener: MoreMenuClickListener) : View.OnClickListener {
    override fun onClick(view: View) {
        moreListener.activity.dialog_del!!.dismiss()
        if (moreListener.activity.user == null) {
            return
        }
        // Zero means no request is pending; 3 and 4 tell onSuccess which block_status to store.
        if (moreListener.activity.isLoading == 0) {
            if (moreListener.activity.user!!.block_status == "no") {
                moreListener.activity.isLoading = 3
                moreListener.activity.mPresenter.blockUser(moreListener.activity.userId!!)

            } else {
                moreListener.activity.isLoading = 4
                moreListener.activity.mPresenter.unblockUser(moreListener.activity.userId!!)

            }
        }
    }
}
