/*
 * Closes the unfollow confirmation dialog without calling the presenter or changing isLoading.
 */
package com.velvabex.alphalink.ui.activity

import android.view.View

internal class FollowCancelClickListener(private val followListener: FollowClickListener) : View.OnClickListener {
    override fun onClick(v: View) {
        followListener.activity.dialog_center!!.dismiss()
    }
}
