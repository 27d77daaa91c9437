/*
 * Lists the cities from the bundled officeCity.json as an A–Z index and returns the chosen one to
 * the caller. initView sets up the list, its letter headers and the letter bar, then parses the
 * JSON and passes the cities to showCountryPhoneList. That method wraps each city with a
 * first-letter key taken from its pinyin, sorts the list with CityLettersComparator and installs
 * SelectCityAdapter. Tapping a row calls selectCountryCode with the city's zip, which is returned
 * with RESULT_OK. The letter bar uses adapter, which is only created in showCountryPhoneList.
 */
package com.velvabex.alphalink.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.teltenor.common.App
import cn.teltenor.common.presenter.activity.AppActivity
import cn.teltenor.common.widgets.azlist.AZBaseAdapter
import cn.teltenor.common.widgets.azlist.AZItemEntity
import cn.teltenor.common.widgets.azlist.AZTitleDecoration

import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request.CityModel
import com.velvabex.alphalink.data.protocol.Request.LocalCityModel
import com.velvabex.alphalink.utlis.LocalJsonResolutionUtils
import com.velvabex.alphalink.utlis.PinyinUtils
import com.velvabex.alphalink.utlis.SelectCountryCodeClick

import crossoverone.statuslib.StatusUtil

import kotlinx.android.synthetic.main.activity_select_city.*

import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.Locale

class SelectCityActivity : AppActivity(), SelectCountryCodeClick {
    private lateinit var adapter: SelectCityAdapter
    /**
     * Entries in display order after sorting; each call to showCountryPhoneList replaces the whole
     * list.
     */
    var countrycodes = ArrayList<AZItemEntity<CityModel>>()
    override fun layoutId(): Int {
        return R.layout.activity_select_city
    }

    override fun initData() {

    }

    /**
     * The value placed under "name" is the zip that the adapter passes in.
     */
    override fun selectCountryCode(code: String) {
        val intent = Intent()
        intent.putExtra("name", code)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun showCountryPhoneList(data: ArrayList<CityModel>) {
        this.countrycodes = fillData(data)
        // Sorting comes before the adapter is built, so adapter positions follow the grouped
        // letter order. Collections.sort is stable, so cities with the same letter keep their JSON
        // order.
        Collections.sort(countrycodes, CityLettersComparator())
        adapter = SelectCityAdapter(countrycodes)
        rv_list.adapter = adapter
        adapter.setCountryCodeSelect(this)
    }

    private fun fillData(date: ArrayList<CityModel>): ArrayList<AZItemEntity<CityModel>> {
        val datas = ArrayList<AZItemEntity<CityModel>>()
        for (item in date) {
            val countryCode = AZItemEntity<CityModel>()
            countryCode.value = item
            val pinyin: String = PinyinUtils.getPinYin(item.name)

            // Needs getPinYin to return at least one character for substring(0, 1) to work.
            var sb = pinyin.substring(0, 1)
            sb = sb.uppercase(Locale.getDefault())
            // For example, the pinyin "beijing" gives "B". A first character that is still not A–Z
            // after uppercasing puts the city under "#".
            if (sb.matches("[A-Z]".toRegex())) {
                countryCode.sortLetters = sb.uppercase(Locale.getDefault())
            } else {
                countryCode.sortLetters = "#"
            }
            datas.add(countryCode)
        }
        return datas
    }


    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.common_white)
        StatusUtil.setSystemStatus(this, true, true)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this)
        rv_list.layoutManager = layoutManager

        rv_list.addItemDecoration(
            AZTitleDecoration(
                AZTitleDecoration.TitleAttributes(
                    this
                )
            )
        )
        // A position of -1 means no city has that letter, and the list stays where it is.
        bar_list.setOnLetterChangeListener { letter ->
            val position: Int = adapter.getSortLettersFirstPosition(letter)
            if (position != -1) {
                if (layoutManager is LinearLayoutManager) {
                    val llm: LinearLayoutManager = layoutManager as LinearLayoutManager
                    // An offset of 0 places the first city with that letter at the top of the
                    // list.
                    llm.scrollToPositionWithOffset(position, 0)
                } else {
                    layoutManager.scrollToPosition(position)
                }
            }
        }
        showCountryPhoneList(
            LocalJsonResolutionUtils.JsonToObject(
                LocalJsonResolutionUtils.getJson(App.context, "officeCity.json"),
                LocalCityModel::class.java
            ).city
        )
    }

    /**
     * Orders "#" before every letter, letters in string order, and "@" after everything. Tracing
     * "A" against "#": the first check fails, and o2 == "#" returns 1, so "A" goes after "#".
     * Tracing "@" against "Z": o1 == "@" returns 1, so "@" goes last.
     */
    class CityLettersComparator : Comparator<AZItemEntity<CityModel>> {
        override fun compare(o1: AZItemEntity<CityModel>, o2: AZItemEntity<CityModel>): Int {
            return when {
                o1.sortLetters == o2.sortLetters -> 0
                o1.sortLetters == "@" || o2.sortLetters == "#" -> 1
                o1.sortLetters == "#" || o2.sortLetters == "@" -> -1
                else -> o1.sortLetters.compareTo(o2.sortLetters)
            }
        }
    }

    class SelectCityAdapter(dataList: ArrayList<AZItemEntity<CityModel>>) :
        AZBaseAdapter<CityModel, SelectCityAdapter.ItemHolder>(dataList) {
        /**
         * Stays null until setCountryCodeSelect runs, and taps are ignored while it is null.
         */
        var listener: SelectCountryCodeClick? = null


        fun setCountryCodeSelect(listener: SelectCountryCodeClick) {
            this.listener = listener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            return ItemHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_country_large_padding, parent, false)
            )
        }

        class ItemHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            //itemView 在这里其实是 R.layout.item_country_large_padding，通过它的 findViewById 找到控件
            var tvName = itemView.findViewById<View>(R.id.tv_name) as TextView
            var tvCode = itemView.findViewById<View>(R.id.tv_code) as TextView
            var ll_main = itemView.findViewById<View>(R.id.ll_main) as RelativeLayout
        }

        /**
         * Each bind only sets the name text and replaces the row's click listener, so a tap
         * reports the city at the position bound last.
         */
        override fun onBindViewHolder(holder: ItemHolder, @SuppressLint("RecyclerView") position: Int) {
            val data: CityModel = mDataList[position].value as CityModel
            holder.tvName.text = data.name
            holder.ll_main.setOnClickListener {
                if (listener != null) {
                    val data: CityModel = mDataList[position].value as CityModel
                    listener!!.selectCountryCode(data.zip)
                }
            }
        }
    }
}
