/*
 * Shows a list of country dialing codes grouped by first letter and returns the chosen code to the
 * caller. Injection supplies the presenter, and initData asks it for the list, which arrives
 * through showCountryPhoneList. That method tags each entry with a sort letter, sorts the entries
 * and binds the adapter. The side bar scrolls to a letter's first row, and a selection reported
 * back through selectCountryCode sets the result and closes the screen.
 */
package com.velvabex.alphalink.ui.activity

import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.teltenor.common.presenter.activity.AppMvpActivity
import cn.teltenor.common.widgets.azlist.AZItemEntity
import cn.teltenor.common.widgets.azlist.AZSideBarView
import cn.teltenor.common.widgets.azlist.AZTitleDecoration

import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request.CountryCodeModel
import com.velvabex.alphalink.injection.component.DaggerUserComponent
import com.velvabex.alphalink.injection.module.UserModule
import com.velvabex.alphalink.presenter.CountryPhonePresenter
import com.velvabex.alphalink.presenter.view.CountryPhoneView
import com.velvabex.alphalink.ui.adapter.SelectCountryCodeAdapter
import com.velvabex.alphalink.utlis.CountryCodeLettersComparator
import com.velvabex.alphalink.utlis.PinyinUtils
import com.velvabex.alphalink.utlis.SelectCountryCodeClick

import crossoverone.statuslib.StatusUtil

import java.util.Collections

class SelectCountryCodeActivity : AppMvpActivity<CountryPhonePresenter>(), CountryPhoneView, SelectCountryCodeClick {
    private lateinit var adapter: SelectCountryCodeAdapter

    var countrycodes: ArrayList<AZItemEntity<CountryCodeModel>> = ArrayList()

    /**
     * Hands the code back to the launching activity under the extra key "code" with RESULT_OK.
     */
    override fun selectCountryCode(code: String) {
        val intent = Intent()
        intent.putExtra("code", code)
        setResult(RESULT_OK, intent);
        finish()
    }

    override fun showCountryPhoneList(data: ArrayList<CountryCodeModel>) {
        // Replaces the list as a whole, so a repeated delivery rebuilds the adapter instead of
        // appending to it.
        countrycodes = fillData(data)
        // Sorting happens before the adapter is built, so the adapter receives the list already in
        // the comparator's order.
        Collections.sort(countrycodes, CountryCodeLettersComparator())
        // Until this assignment the lateinit adapter is unset, and the side-bar listener falls
        // back to -1.
        adapter = SelectCountryCodeAdapter(countrycodes)
        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        adapter.setCountryCodeSelect(this)
    }

    /**
     * Builds one entry per model, keyed by the first character of the pinyin form of name_en. For
     * example, a converted name starting with "b" gets "B", while one starting with a digit or
     * symbol gets "#".
     */
    private fun fillData(date: ArrayList<CountryCodeModel>): ArrayList<AZItemEntity<CountryCodeModel>> {
        val mSortList: ArrayList<AZItemEntity<CountryCodeModel>> = ArrayList()
        for (i in date) {
            val sortModel = AZItemEntity<CountryCodeModel>()
            sortModel.value = i
            val pinyin = PinyinUtils.getPinYin(i.name_en)
            val sortString: String = pinyin.substring(0, 1).toUpperCase()
            if (sortString.matches("[A-Z]".toRegex())) {
                sortModel.sortLetters = sortString.toUpperCase()
            } else {
                sortModel.sortLetters = "#"
            }
            mSortList.add(sortModel)
        }
        return mSortList
    }


    override fun layoutId() = R.layout.activity_select_country_code

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.common_white)
        StatusUtil.setSystemStatus(this, true, true)
        findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }
        val mLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = mLayoutManager

        findViewById<RecyclerView>(R.id.rv_list)
            .addItemDecoration(
                AZTitleDecoration(
                    AZTitleDecoration.TitleAttributes(this)
                )
            )

        findViewById<AZSideBarView>(R.id.bar_list)
            .setOnLetterChangeListener {
                // Letters touched before any data has arrived yield -1, so nothing scrolls.
                val position: Int = if (::adapter.isInitialized) adapter.getSortLettersFirstPosition(it) else -1
                if (position != -1) {
                    if (mLayoutManager is LinearLayoutManager) {
                        // An offset of 0 pins the letter's first row to the top of the list rather
                        // than merely bringing it into view.
                        mLayoutManager.scrollToPositionWithOffset(position, 0)
                    } else {
                        mLayoutManager.scrollToPosition(position)
                    }
                }
            }
    }

    override fun injectComponent() {
        // Injection must set mPresenter and give it this view before findCountryPhone in initData
        // can deliver results.
        DaggerUserComponent.builder().activityComponent(activityComponent).userModule(UserModule()).build().inject(this)
        mPresenter.mView = this
    }

    override fun initData() {
        mPresenter.findCountryPhone()
    }
}
