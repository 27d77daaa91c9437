/*
 * Lets the user search a university list parsed from college.json and returns the chosen school's
 * Chinese name and id to the calling activity. initView loads the whole list into schools once.
 * Each text change either clears the results or runs doSearchQuery, which filters schools into
 * edus and installs a new adapter. Tapping a result sets RESULT_OK with those extras and closes
 * the screen. A delayed handler message opens the keyboard shortly after start; a pending one is
 * removed on back.
 */
package com.velvabex.alphalink.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.teltenor.common.presenter.activity.AppActivity
import cn.teltenor.common.utils.CommonUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.ui.adapter.SearchEduAdapter
import com.velvabex.alphalink.utlis.LocalJsonResolutionUtils

import crossoverone.statuslib.StatusUtil

import kotlinx.android.synthetic.main.activity_search_edu.*

/**
 * 描述：搜索大学列表
 */
class SearchEduActivity : AppActivity(),BaseQuickAdapter.OnItemChildClickListener {
    // position indexes edus, the filtered list that the current adapter was built from.
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when(view!!.id) {
            R.id.boxItem -> {
                val intent = Intent()
                // The caller reads the result under the keys schoolname and id.
                intent.putExtra("schoolname",edus[position].name_cn)
                intent.putExtra("id",edus[position].id)
                //将数据放入intent中
                setResult(Activity.RESULT_OK, intent)
                // Going through onBackPressed also removes the pending keyboard message and hides
                // the keyboard.
                onBackPressed()
            }
        }
    }

    lateinit var adapter: SearchEduAdapter
    // Full university list, filled once in initView.
    var schools = arrayListOf<Request.EduBean>()
    // Current matches. The same list object is refilled by each query and handed to each new
    // adapter.
    val edus = arrayListOf<Request.EduBean>()
    private var keyWord: String = ""
    override fun initData() {
        // 300 ms after setup, message 111 makes the handler open the keyboard on the search field.
        handler.sendEmptyMessageDelayed(111,300)
    }

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, Color.TRANSPARENT, R.color.common_white)
        StatusUtil.setSystemStatus(this, true, true) //是否支持状态栏字体变色
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        val json = LocalJsonResolutionUtils.getJson(this,"college.json")
        var nearCompanies = LocalJsonResolutionUtils.JsonToObject(json, Request.LocalEduModel::class.java)
        schools.addAll(nearCompanies.university)
        val linearLayoutManager = LinearLayoutManager(this)
        rv_list.layoutManager = linearLayoutManager
        search.addTextChangedListener(object : TextWatcher{
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                keyWord = charSequence.toString().trim()
                // The text is trimmed, so a query of only spaces also clears the results to an
                // empty adapter.
                if (keyWord == ""){
                    edus.clear()
                    adapter = SearchEduAdapter(edus)
                    rv_list.adapter = adapter
                } else {
                    doSearchQuery()
                }
            }

            override fun afterTextChanged(editable: Editable) {}
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        })
    }

    override fun layoutId(): Int = R.layout.activity_search_edu

    fun doSearchQuery() {
        edus.clear()
        for (item in schools) {
            // Case-sensitive substring match on any of three fields, so the keyword "Uni" does not
            // match "university".
            if (item.name_cn.contains(keyWord) || item.name_en.contains(keyWord) || item.country.contains(keyWord)) {
                edus.add(item)
            }
        }
        // A new adapter is made on every query, so the click listener must be attached again each
        // time.
        adapter = SearchEduAdapter(edus)
        rv_list.adapter = adapter
        adapter.setOnItemChildClickListener(this)
    }

    // 111 is the only message handled. Returning false lets the Handler's own handleMessage run as
    // well.
    val handler = Handler(Handler.Callback {
        when(it.what) {
            111 -> {
                CommonUtils.openKeyBoard(search)
            }
        }
        false
    })

    override fun onBackPressed() {
        // If back comes within 300 ms of start, this stops the keyboard from opening on a closing
        // screen.
        handler.removeMessages(111)
        CommonUtils.closeKeyBoard(this)
        finish()
        super.onBackPressed()
    }

}
