/*
 * Hosts a two-tab pager of a job list and a company list, both created with "all", under a search
 * entry that opens SearchMainActivity. The child fragments are built once with this fragment, then
 * setupViewPager wraps them with mTitles in BaseFragmentAdapter and links the pager to the tab
 * strip. switchui lets callers pick a tab by index.
 */
package com.velvabex.alphalink.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.teltenor.common.presenter.fragment.AppMvpFragment
import cn.teltenor.common.utils.CommonUtils

import com.velvabex.alphalink.R
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.FragmentWorkPresenter
import com.velvabex.alphalink.presenter.view.FragmentWorkView
import com.velvabex.alphalink.ui.activity.SearchMainActivity
import com.velvabex.alphalink.ui.adapter.BaseFragmentAdapter

import kotlinx.android.synthetic.main.fragment_work.*

class WorkFragment : AppMvpFragment<FragmentWorkPresenter>(), FragmentWorkView,
    ViewPager.OnPageChangeListener {
    override fun getFragmentId(): Int {
        return R.layout.fragment_work
    }

    override fun initData() {

    }

    // Tab titles, matched by index to the fragments added in setupViewPager: first the job page,
    // then the company page.
    private var mTitles = arrayOf("职位", "公司")
    var fragment_job: JobFragment = JobFragment.getInstance("all")
    var fragment_company: CompanyFragment = CompanyFragment.getInstance("all")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun initView() {
        // Sizes the spacer view to the status bar height so the content below starts beneath the
        // status bar.
        view_system.layoutParams = view_system.layoutParams.apply {
            height = CommonUtils.getSystemStatusBarHeight()
        }

        tv_search.setOnClickListener {
            startActivity(Intent(activity, SearchMainActivity::class.java))
        }
        setupViewPager(viewpager)
    }

    override fun injectComponent() {
        DaggerMainComponent
            .builder()
            .activityComponent(activityComponent)
            .mainModule(MainModule())
            .build()
            .inject(this)
        // Set after inject, which supplies mPresenter.
        mPresenter.mView = this
    }

    override fun mActivity(): Activity {
        return activity as Activity
    }


    private fun setupViewPager(viewPager: ViewPager) {
        val list: MutableList<Fragment> = ArrayList(2)
        list.clear()
        list.add(fragment_job)
        list.add(fragment_company)
        viewPager.adapter = BaseFragmentAdapter(childFragmentManager, list, mTitles)
        // With two pages, a limit of 1 keeps both child fragments alive while the other one is
        // shown.
        viewPager.offscreenPageLimit = 1
        tab.setupWithViewPager(viewpager)
        viewPager.addOnPageChangeListener(this)
    }

    // p is a pager index: 0 selects the job tab, 1 the company tab.
    fun switchui(p: Int) {
        viewpager.currentItem = p
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    override fun onPageSelected(position: Int) {

    }

}
