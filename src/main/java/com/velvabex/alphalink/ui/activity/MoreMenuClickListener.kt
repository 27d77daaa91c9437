/*
 * Opens dialog_del as a full-width bottom sheet. Its action row reads block or unblock according
 * to the loaded user's block_status, and it is wired to DelBlockClickListener, while the cancel
 * row goes to DelCancelClickListener. Both listeners reach the activity through this object's
 * activity field.
 */
package com.velvabex.alphalink.ui.activity

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.velvabex.alphalink.R
import com.velvabex.alphalink.ui.view.BaseDialog

internal class MoreMenuClickListener(internal var activity: UserInfoActivity) : View.OnClickListener {

    override fun onClick(view: View) {

        activity.dialog_del!!.contentView(R.layout.dialog_del)
                .layoutParams(ViewGroup.LayoutParams(-1, -2))
                .gravity(Gravity.BOTTOM)
                .animType(BaseDialog.AnimInType.BOTTOM)
                .canceledOnTouchOutside(true)
                .show()
        // Any value other than "no" shows the unblock label, the same split DelBlockClickListener
        // uses to choose its request.
        if (activity.user!!.block_status == "no") {
            activity.dialog_del!!.findViewById<TextView>(R.id.tv_del).text = "屏蔽该用户"
            activity.dialog_del!!.findViewById<TextView>(R.id.tv_del).setTextColor(Color.parseColor("#333333"))
        } else {
            activity.dialog_del!!.findViewById<TextView>(R.id.tv_del).text = "取消屏蔽该用户"
            activity.dialog_del!!.findViewById<TextView>(R.id.tv_del).setTextColor(Color.parseColor("#333333"))

        }
        activity.dialog_del!!.findViewById<TextView>(R.id.tv_del).setOnClickListener(DelBlockClickListener(this))
        activity.dialog_del!!.findViewById<TextView>(R.id.cancel).setOnClickListener(DelCancelClickListener(this))
    }
}
