package com.velvabex.alphalink.ui.activity

import android.content.Intent
import android.view.View

import cn.teltenor.common.presenter.activity.AppMvpActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.SchoolFriendPresenter
import com.velvabex.alphalink.presenter.view.SchoolFriendView

import crossoverone.statuslib.StatusUtil

import kotlinx.android.synthetic.main.activity_school_friend.*

import org.jetbrains.anko.toast

/**
 * 校友匹配: recommended users one at a time. Like sends pairfriend and pass skips; both move on to
 * the next user. The filter button opens FriendChooseActivity, which writes the companion fields.
 */
class SchoolFriendActivity : AppMvpActivity<SchoolFriendPresenter>(), SchoolFriendView {

    companion object {
        // Filters of the recommendation query, written by FriendChooseActivity's save button.
        // The defaults match FriendChooseActivity's: ages 18-25, any gender, any college.
        var age_min = 18
        var age_max = 25
        var gender = ""
        var college = ""
    }

    private val users = ArrayList<Request.UserInfoBean>()
    // Index in users of the user on the card.
    private var index = 0
    // True while a like is pending, so the same user is not liked twice.
    private var isLoading = false

    val options = RequestOptions()
            .placeholder(R.mipmap.img_loading_bg)
            .error(R.mipmap.img_loading_bg)
            .centerCrop()

    override fun layoutId(): Int {
        return R.layout.activity_school_friend
    }

    override fun injectComponent() {
        DaggerMainComponent.builder()
                .activityComponent(activityComponent)
                .mainModule(MainModule())
                .build()
                .inject(this)
        mPresenter.mView = this
    }

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.white)
        StatusUtil.setSystemStatus(this, true, true)

        iv_back.setOnClickListener { finish() }
        tv_filter.setOnClickListener {
            startActivity(Intent(this, FriendChooseActivity::class.java))
        }
        btn_pass.setOnClickListener {
            if (!isLoading && index < users.size) {
                index++
                showUser()
            }
        }
        btn_like.setOnClickListener {
            if (!isLoading && index < users.size) {
                isLoading = true
                mPresenter.pairfriend(Request.UsersRequest(users[index].id))
            }
        }
        showUser()
    }

    /**
     * Runs on every onStart, so the list is queried again with the filters saved in
     * FriendChooseActivity. Users already liked are no longer recommended.
     */
    override fun initData() {
        mPresenter.findRecomendList(Request.RecomendedRequest(college, gender, age_min, age_max))
    }

    override fun showData(data: ArrayList<Request.UserInfoBean>) {
        users.clear()
        users.addAll(data)
        index = 0
        showUser()
    }

    /**
     * pair is 1 when the other user has liked this one too; they are friends then.
     */
    override fun showResult(httpResult: Request.PairData) {
        isLoading = false
        if (httpResult.pair == 1) {
            toast("配对成功")
        }
        index++
        showUser()
    }

    override fun onError(text: String) {
        isLoading = false
        super.onError(text)
    }

    /**
     * Shows users[index] on the card, or the empty text when there is nobody left.
     */
    private fun showUser() {
        if (index >= users.size) {
            ll_card.visibility = View.GONE
            tv_empty.visibility = View.VISIBLE
            return
        }
        ll_card.visibility = View.VISIBLE
        tv_empty.visibility = View.GONE
        val user = users[index]
        tv_name.text = user.username
        // education is missing for users without a school, despite its non-null type
        tv_school.text = user.education?.college_name_cn ?: ""
        tv_sign.text = user.sign
        Glide.with(this).load(user.avatar_url).apply(options).into(iv_avatar)
    }
}
