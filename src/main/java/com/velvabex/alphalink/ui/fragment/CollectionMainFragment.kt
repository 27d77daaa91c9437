/*
 * A fragment that hosts four collection lists (jobs, companies, info and a resume fragment) in a
 * ViewPager, with four text tabs above it. Tab state and page are kept in sync both ways. A tab
 * click calls switchUI and then setCurrentItem, and a swipe reaches switchUI through
 * onPageSelected. The pager is filled when the view is created, and the first tab is selected in
 * initData.
 */
package com.velvabex.alphalink.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.teltenor.common.presenter.activity.AppFragment

import com.velvabex.alphalink.R
import com.velvabex.alphalink.ui.adapter.BaseFragmentAdapter
import com.kotlin.common.utils.AppPrefsUtils

import kotlinx.android.synthetic.main.fragment_collection_main.*

class CollectionMainFragment : AppFragment(), ViewPager.OnPageChangeListener {

    // The swipe path; when a tab click changes the page, ViewPager also calls this, so switchUI
    // runs twice with the same index.
    override fun onPageSelected(position: Int) {
        switchUI(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float,
                                positionOffsetPixels: Int) {
    }

    override fun getFragmentId(): Int = R.layout.fragment_collection_main

    override fun initData() {
        tv_position.setOnClickListener {
            // Clicking the tab that is already shown does nothing.
            if (viewpager.getCurrentItem() != 0) {
                switchUI(0)
                viewpager.setCurrentItem(0)
            }
        }
        tv_company.setOnClickListener {
            if (viewpager.getCurrentItem() != 1) {
                switchUI(1)
                viewpager.setCurrentItem(1)
            }
        }
        tv_info.setOnClickListener {
            if (viewpager.getCurrentItem() != 2) {
                switchUI(2)
                viewpager.setCurrentItem(2)
            }
        }
        tv_doc.setOnClickListener {
            if (viewpager.getCurrentItem() != 3) {
                switchUI(3)
                viewpager.setCurrentItem(3)
            }
        }
        switchUI(0)
        viewpager.setCurrentItem(0)
    }

    // Marks exactly one tab selected for p in 0 to 3; any other value leaves the tab states
    // unchanged.
    private fun switchUI(p: Int) {
        when (p) {
            0 -> {
                tv_position.isSelected = true
                tv_company.isSelected = false
                tv_info.isSelected = false
                tv_doc.isSelected = false
            }
            1 -> {
                tv_position.isSelected = false
                tv_company.isSelected = true
                tv_info.isSelected = false
                tv_doc.isSelected = false
            }
            2 -> {
                tv_position.isSelected = false
                tv_company.isSelected = false
                tv_info.isSelected = true
                tv_doc.isSelected = false
            }
            3 -> {
                tv_position.isSelected = false
                tv_company.isSelected = false
                tv_info.isSelected = false
                tv_doc.isSelected = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun setupViewPager(viewPager: ViewPager) {
        val list = ArrayList<Fragment>(3)
        list.run {
            clear()
            add(JobFragment.getInstance("fav"))
            add(CompanyFragment.getInstance("fav"))
            // The user id is read once here, when the pager is built, and is not updated if the
            // stored value changes later.
            add(InfoFragment.getInstance("collection", AppPrefsUtils.getString("sp_user_id")))
            add(ResumeFragment())
        }
        // Titles are matched to fragments by index, so mTitles must stay in the same order as the
        // list above.
        val adapter = BaseFragmentAdapter(childFragmentManager, list, mTitles)
        viewPager.adapter = adapter
        // Keeps the current page and up to two pages on each side alive. From page 0, pages 1 and
        // 2 are kept and page 3 is not.
        viewPager.offscreenPageLimit = 2
    }

    override fun initView() {
        setupViewPager(viewpager)
        viewpager.addOnPageChangeListener(this)
    }

    fun toRefresh() {

    }

    override fun mActivity(): Activity = activity as Activity

    // Labels for the four pages, in the same order as the fragments added in setupViewPager.
    private var mTitles =arrayOf("职位", "公司", "动态", "宝物")
}
