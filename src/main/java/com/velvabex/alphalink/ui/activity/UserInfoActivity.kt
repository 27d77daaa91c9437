/*
 * Shows another user's profile. The launch bundle supplies userId, and initData requests the
 * profile and posts a delayed message that makes both tab fragments load their lists; setUserInfo
 * then fills the header when the profile arrives. Follow, block, unblock and friend-request
 * actions share isLoading: a listener stores a nonzero code before calling the presenter, and
 * onSuccess or onFail reads it and resets it to 0. The three dialogs are created in initView and
 * reused by the listener classes.
 */
package com.velvabex.alphalink.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import cn.teltenor.common.App
import cn.teltenor.common.presenter.activity.AppMvpActivity
import cn.teltenor.common.utils.BlurBuilder

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.UserInfoPresenter
import com.velvabex.alphalink.presenter.view.UserInfoView
import com.velvabex.alphalink.ui.adapter.BaseFragmentAdapter
import com.velvabex.alphalink.ui.fragment.EduFragment
import com.velvabex.alphalink.ui.fragment.InfoFragment
import com.velvabex.alphalink.ui.view.BaseDialog

import crossoverone.statuslib.StatusUtil

import kotlinx.android.synthetic.main.activity_userinfo.*

import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.toast

class UserInfoActivity : AppMvpActivity<UserInfoPresenter>(), UserInfoView {
    override fun toLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
    }

    override fun initData() {
        mPresenter.getUserInfo(userId!!)
        // The 300 ms delay postpones the fragment queries until message 111 reaches handler, and
        // onDestroy removes it if it is still pending.
        handler.sendEmptyMessageDelayed(111, 300L)
    }

    override fun onSuccess() {
        // Only codes 3, 4 and 5 have effects here; follow (1) and unfollow (2) just clear the
        // flag, so their result is not stored in user.
        when(isLoading){
            3 -> {
                toast("屏蔽成功")
                // Updating the cached status makes the next opening of the more menu show the
                // opposite label and send the opposite request.
                user!!.block_status = "yes"
            }
            4 -> {
                toast("取消屏蔽成功")
                user!!.block_status = "no"
            }
            5 -> {
                toast("发送成功")

                dialog_add_friend!!.dismiss()
            }
        }
        isLoading = 0
    }

    /**
     * Any failure clears the pending code so the action can be tried again, and user is left
     * unchanged.
     */
    override fun onFail(str:String) {
        isLoading = 0
        toast(str)
    }

    /**
     * 0 means idle; 1 is follow, 2 unfollow, 3 block, 4 unblock and 5 friend request, as set by
     * the listeners and showAddfriendDg.
     */
    internal var isLoading = 0
    private var dialog_add_friend: BaseDialog? = null
    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.white)
        StatusUtil.setSystemStatus(this, true, true)

        //中间弹出提示框
        dialog_center = BaseDialog(this)

        dialog_del = BaseDialog(this)
        dialog_add_friend = BaseDialog(this)

        toolbar.setNavigationOnClickListener { finish() }
        more.setOnClickListener(MoreMenuClickListener(this))
        // setUserInfo replaces this listener with its own lambda once a profile arrives, so
        // FollowClickListener only handles taps before that.
        other.setOnClickListener(FollowClickListener(this))

        headImg.setOnClickListener {
            if (user == null || TextUtils.isEmpty(user!!.avatar)) {
                return@setOnClickListener
            }
            BlurBuilder.snapShotWithoutStatusBar(this)
            startActivity(SeePicActivity::class.java, bundleOf("type" to "user", "path" to user!!.avatar))
            overridePendingTransition(-1, -1)
        }
        setupWithViewPager()
    }

    override fun injectComponent() {
        DaggerMainComponent.builder()
                .activityComponent(activityComponent)
                .mainModule(MainModule())
                .build()
                .inject(this)
        mPresenter.mView = this
    }
    internal var user: Request.UserInfoData? = null
    override fun setUserInfo(u: Request.UserInfoData) {
        user = u
        ll_uesr.visibility = View.VISIBLE
        name.text = u.username
        Glide.with(App.context).load(u.avatar_url).apply(options).into(headImg)
        // Only the exact string "YES" shows the badge; INVISIBLE keeps the badge's space in the
        // layout.
        if (u.is_kol == "YES") {
            ertification.visibility = View.VISIBLE
        } else {
            ertification.visibility = View.INVISIBLE
        }
        infos.text = u.info_count
        loves.text = u.fav_and_col
        // Any gender other than "F", "M" or the empty string leaves both sex views as the layout
        // set them.
        when (u.gender) {
            "F" -> {
                Glide.with(App.context).load(R.mipmap.girl).into(sex)
                sex.visibility = View.VISIBLE
            }
            "M" -> {
                Glide.with(App.context).load(R.mipmap.boy).into(sex)
                sex.visibility = View.VISIBLE
            }
            "" -> {
                sex.visibility = View.GONE
                sex_l.visibility = View.GONE
            }
        }

        age.text = u.age.toString() + "岁"
        if ("" == u.age) {
            age.visibility = View.GONE
            age_l.visibility = View.GONE
        } else {
            age.visibility = View.VISIBLE
            age_l.visibility = View.VISIBLE
        }
        sign.text = u.sign
        if ("" == u.sign) {
            sign.visibility = View.GONE
            age_l.visibility = View.GONE
        } else {
            sign.visibility = View.VISIBLE
        }
        if (u.education != null) {
            education.text = u.education.college_name
            years.text = u.education.graduate_year.toString() + "er"
            if ("" == u.education.graduate_year) {
                years.visibility = View.GONE
            } else {
                years.visibility = View.VISIBLE
                // The auth icon is added only when a graduation year exists and status is not
                // "UNAUTHORIZED", and no branch here removes it.
                if (u.education.status != ("UNAUTHORIZED")) {
                    val drawable = ContextCompat.getDrawable(this@UserInfoActivity, R.mipmap.auth)
                    years.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                }
            }
        } else {
            education.text = "未知"

        }
        if (u.company != null) {
            company.text = u.company.name
        } else {
            company.text = "未知"
        }
        // Only friend_status "OK" counts as a friend; it picks both the button label and whether a
        // tap opens ChatActivity or the friend request dialog.
        if (u.friend_status == "OK") {
            other.text = "发送消息"
        } else {
            other.text = "添加好友"
        }
        other.setOnClickListener {
            if (u.friend_status == "OK") {
                startActivity(ChatActivity::class.java, bundleOf("userId" to userId))
            } else {
                showAddfriendDg()
            }
        }
    }

    private fun showAddfriendDg() {
        dialog_add_friend!!.contentView(R.layout.dialog_friend_add)
                .canceledOnTouchOutside(true)
                .show()
        dialog_add_friend!!.findViewById<Button>(R.id.send).setOnClickListener {
            // A tap while any request is pending is ignored; code 5 makes onSuccess dismiss this
            // dialog.
            if (isLoading == 0) {
                isLoading = 5
                mPresenter.AddFriend(userId.toString() + "",dialog_add_friend!!.findViewById<EditText>(R.id.edit).text.toString() )
            }
        }
    }

    internal var dialog_center: BaseDialog? = null

    internal var dialog_del: BaseDialog? = null

    fun setupWithViewPager() {
        val list = ArrayList<Fragment>()
        list.add(fragment_info)
        list.add(fragment_edu)
        val adapter = BaseFragmentAdapter(supportFragmentManager, list, mTitles)
        viewpager.adapter = adapter
        //将tab和ViewPager关联起来。
        tabs.setupWithViewPager(viewpager)
    }

    /**
     * Shared Glide options for the avatar: the loading image is shown while loading and on error,
     * and the picture is center-cropped.
     */
    val options = RequestOptions()
            .placeholder(R.mipmap.img_loading_bg)
            .error(R.mipmap.img_loading_bg)
            .centerCrop()

    internal var userId: String? = null

    override fun onExtraBundleReceived(bundle: Bundle) {
        super.onExtraBundleReceived(bundle)
        userId = bundle.getString("userId")
        // Only an empty string triggers finish here; the later userId!! calls need a non-null id.
        if (userId == ""){
            finish()
        }
    }


    val handler: Handler = Handler(Handler.Callback { msg ->
        if (msg.what == 111) {
            fragment_info.queryInfoList(userId!!)
            fragment_edu.queryEduList(userId!!)
        }
        // Returning false lets the Handler's own handleMessage run as well.
        false
    })

    override fun onDestroy() {
        super.onDestroy()
        handler.removeMessages(111)
    }

    var fragment_info: InfoFragment = InfoFragment()

    var fragment_edu: EduFragment = EduFragment()

    override fun layoutId(): Int {
        return R.layout.activity_userinfo
    }

    /**
     * Tab titles given to BaseFragmentAdapter, listed in the same order as fragment_info and
     * fragment_edu are added.
     */
    var mTitles = arrayOf("TA的动态", "TA的学校")
}
