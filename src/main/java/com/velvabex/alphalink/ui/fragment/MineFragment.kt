/*
 * Shows the user's own profile page: a header filled from user data and a three-tab pager of child
 * fragments below it. Each time the fragment resumes with a stored user id, it asks the presenter
 * for user info. The presenter answers through setUserInfo, which fills the header, caches the
 * user and avatar url, and attaches the navigation click listeners. injectComponent registers this
 * fragment as the presenter's view, and that callback path depends on it. The pager and tabs are
 * built once, in onViewCreated.
 */
package com.velvabex.alphalink.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import cn.teltenor.common.App
import cn.teltenor.common.presenter.fragment.AppMvpFragment
import cn.teltenor.common.utils.CommonUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.MinePresenter
import com.velvabex.alphalink.presenter.view.MineView
import com.velvabex.alphalink.ui.activity.GoodFriendActivity
import com.velvabex.alphalink.ui.activity.MyResumeActivty
import com.velvabex.alphalink.ui.activity.PersonalDataActivity
import com.velvabex.alphalink.ui.activity.SettingActivity
import com.velvabex.alphalink.ui.adapter.BaseFragmentAdapter
import com.velvabex.alphalink.utlis.UserInfoUtil
import com.kotlin.common.utils.AppPrefsUtils

import kotlinx.android.synthetic.main.fragment_mine.*

class MineFragment : AppMvpFragment<MinePresenter>(), MineView {
    // Tab titles, in the same order as the fragments given to the adapter in setupViewPager.
    private var mTitles = arrayOf<String>("我的动态", "已投职位", "我的收藏")
    // Used for the avatar: the same loading image is shown while loading and on error, and the
    // result is center-cropped.
    val options = RequestOptions()
            .placeholder(R.mipmap.img_loading_bg)
            .error(R.mipmap.img_loading_bg)
            .centerCrop()

    // Throws if called while the fragment is not attached to an activity.
    override fun mActivity(): Activity {
        return activity!!
    }

    private var fragment_dynamic : DynamicFragment =DynamicFragment()
    private var fragment_job: JobFragment = JobFragment.getInstance("apply")
    private var fragment_collection: CollectionMainFragment =CollectionMainFragment()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
    override fun initView() {

        // Sets the spacer view's height to the status bar height, so the header is drawn below the
        // status bar.
        val toolbar = view_system.layoutParams
        toolbar.height = CommonUtils.getSystemStatusBarHeight()
        view_system.layoutParams = toolbar

        setupViewPager(viewpager)
    }

    override fun injectComponent() {
        DaggerMainComponent.builder().activityComponent(getActivityComponent()).mainModule(MainModule()).build().inject(this)
        mPresenter.setMView(this)
    }

    override fun initData() {

    }

    // The click listeners are attached here, so the buttons do nothing until user info has loaded
    // once. Later calls replace those listeners.
    override fun setUserInfo(u: Request.UserInfoData) {
        UserInfoUtil.setUser(u)
        name.text = u.username
        Glide.with(App.context).load(u.avatar_url).apply(options).into(headImg)
        AppPrefsUtils.putString("sp_user_icon", u.avatar_url.toString())
        // Only the exact value "YES" shows the badge. Any other value, including null, hides it.
        if (u.is_kol == "YES") {
            ertification.visibility = View.VISIBLE
        }else{
            ertification.visibility = View.GONE
        }
        friends.text = u!!.friend_count
        infos.text = u!!.info_count
        loves.text = u!!.fav_and_col
        // An empty gender hides both the icon and its label. A value other than "M", "F" or empty
        // leaves both as they were.
        when (u!!.gender) {
            "M" -> {
                Glide.with(App.context).load(R.mipmap.boy).into(sex)
                sex.visibility = View.VISIBLE
            }
            "F" -> {
                Glide.with(App.context).load(R.mipmap.girl).into(sex)
                sex.visibility = View.VISIBLE
            }
            "" -> {
                sex.visibility = View.GONE
                sex_l.visibility = View.GONE
            }
        }
        // The text is set before the check; for example, "25" becomes "25岁". An empty age hides
        // both the age view and age_l.
        age.text = u!!.age + "岁"
        when ("") {
            u!!.age -> {
                age.visibility = View.GONE
                age_l.visibility = View.GONE
            }
            else -> {
                age.visibility = View.VISIBLE
                age_l.visibility = View.VISIBLE
            }
        }
        sign.text = u!!.sign;
        // An empty sign also hides age_l. A non-empty sign makes only the sign view visible.
        when ("") {
            u!!.sign -> {
                sign.visibility = View.GONE
                age_l.visibility = View.GONE
            }
            else -> {
                sign.visibility = View.VISIBLE
            }
        }
        // "未知" is shown only when education is null. For example, a graduate_year of "2020"
        // becomes "2020er". An empty year hides the years view.
        u!!.education?.let {
            var education = u!!.education
            education!!.let {
                education!!.let {
                    this.education.text = education!!.college_name
                    years.text = education.graduate_year + "er"
                    when ("") {
                        education!!.graduate_year -> years.visibility =View.GONE
                        else -> {
                            years.visibility = View.VISIBLE
                            if(education!!.status != "UNAUTHORIZED"){
                                // Puts the auth icon in the top drawable slot. If the fragment is
                                // detached, a null drawable is passed.
                                years.setCompoundDrawablesWithIntrinsicBounds(null,null,this.activity?.let {
                                    ContextCompat.getDrawable(it, R.mipmap.auth)
                                },null)
                            }

                        }
                    }
                }
            }
        }?: run {
            education.text = "未知"
        }
        // A null company shows "未知" instead of the company name.
        u!!.company?.let {
            var company = u!!.company
            company.let {
                company!!.let {
                    this.company.text = company!!.name
                }
            }
        }?: run {
            company.text = "未知"
        }
        setting.setOnClickListener {
            startActivity(Intent(activity, SettingActivity::class.java))
        }
        edit.setOnClickListener {
            startActivity(Intent(context, PersonalDataActivity::class.java))
        }

        ll_friends.setOnClickListener{
            startActivity(Intent(context, GoodFriendActivity::class.java))
        }
        me_resume.setOnClickListener {
            startActivity(Intent(activity, MyResumeActivty::class.java))
        }
    }

    // Runs on every resume, so the header is refreshed each time. With no stored user id, no
    // request is made.
    override fun onResume() {
        super.onResume()
        //如果获取不到用户信息
        if (AppPrefsUtils.getString("sp_user_id").isEmpty()) {

        } else {
            //获取用户信息
            mPresenter.getUserInfo(AppPrefsUtils.getString("sp_user_id"))
        }
    }
    override fun showError() {

    }

    private fun setupViewPager(viewPager: ViewPager?) {
        /* VP适配器*/
        val adapter = BaseFragmentAdapter(childFragmentManager,arrayListOf(fragment_dynamic,fragment_job,fragment_collection),mTitles)
        viewPager!!.adapter = adapter
        // With three pages, a limit of 2 keeps every child fragment alive, whichever page is
        // showing.
        viewPager!!.offscreenPageLimit = 2
        // The tab labels come from the adapter's titles, which are mTitles.
        tab.setupWithViewPager(viewpager)
    }
    override fun getFragmentId() = R.layout.fragment_mine

    companion object {
        /**
         * Gives the fragment an empty arguments bundle and sets the inherited mTitle directly.
         */
        fun getInstance(title: String): MineFragment {
            val fragment = MineFragment()
            fragment.arguments = Bundle()
            fragment.mTitle = title
            return fragment
        }
    }

}
