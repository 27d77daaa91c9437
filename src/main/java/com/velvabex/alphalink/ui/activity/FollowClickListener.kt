/*
 * Handles the profile action button: it opens LoginActivity when not logged in. Otherwise, with no
 * request pending, it follows directly when for_him is "no", and for any other value it shows
 * dialog_center to confirm an unfollow through FollowConfirmClickListener.
 */
package com.velvabex.alphalink.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.velvabex.alphalink.R
import com.velvabex.alphalink.utlis.isLogined

internal class FollowClickListener(var activity: UserInfoActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (isLogined()) {
            if (activity.isLoading == 0) {
                if (activity.user!!.follow_status!!.for_him == "no") {

                    // Code 1 marks a pending follow; onSuccess has no branch for it and only
                    // resets isLoading to 0.
                    activity.isLoading = 1
                    activity.mPresenter.doFollow(activity.userId!!)
                } else {
                    activity.dialog_center!!.contentView(R.layout.dialog_center)
                            .canceledOnTouchOutside(true)
                            .show()
                    activity.dialog_center!!.findViewById<TextView>(R.id.tv_title).text = activity.resources.getString(R.string.confirmation_of_no_concern)
                    activity.dialog_center!!.findViewById<TextView>(R.id.tv_confirm).setOnClickListener(FollowConfirmClickListener(this@FollowClickListener))
                    activity.dialog_center!!.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(FollowCancelClickListener(this@FollowClickListener))

                }
            }
        } else {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        }
    }


}
