/*
 * Confirms an unfollow: it sets isLoading to 2, asks the presenter to cancel the follow, and then
 * closes dialog_center.
 */
package com.velvabex.alphalink.ui.activity

import android.view.View

internal class FollowConfirmClickListener(private val followListener: FollowClickListener) : View.OnClickListener {
    override fun onClick(v: View) {
        followListener.activity.isLoading = 2
        followListener.activity.mPresenter.cancelFollow(followListener.activity.userId!!)
        followListener.activity.dialog_center!!.dismiss()
    }
}
