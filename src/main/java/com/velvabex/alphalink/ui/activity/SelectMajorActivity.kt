/*
 * Shows a two-column picker of categories and their majors and returns the tapped major to the
 * caller as an activity result. initData asks the presenter to load. showMajorList fills the
 * shared data, list_father and list_child lists and builds both adapters. onItemChildClick either
 * refills the majors column for a tapped category or finishes with RESULT_OK when a major is
 * tapped. The selected category position is kept in the companion's index, so every instance
 * shares it.
 */
package com.velvabex.alphalink.ui.activity

import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.teltenor.common.presenter.activity.AppMvpActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.SelectMajorPresenter
import com.velvabex.alphalink.presenter.view.SelectMajorView
import com.velvabex.alphalink.ui.adapter.SelectMajorChildAdapter
import com.velvabex.alphalink.ui.adapter.SelectMajorFatherAdapter

import crossoverone.statuslib.StatusUtil

import kotlinx.android.synthetic.main.activity_select_major.*

class SelectMajorActivity : AppMvpActivity<SelectMajorPresenter>(), SelectMajorView, BaseQuickAdapter.OnItemChildClickListener {
override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
//点击的子item
        when (view!!.id) {
            R.id.tv_major_father -> {
                // index holds the tapped category position, and list_father[index] then supplies
                // the name to match against each item's category.
                index = position
                adapter_father!!.notifyDataSetChanged()
                list_child.clear()
                // The loop copies the majors of the first category that has a non-empty list and a
                // matching name, then stops. For example, with data [A with no majors, B with 2
                // majors], tapping B first installs an adapter over the empty list while passing
                // A, then copies B's 2 majors and breaks. If the tapped category has no majors,
                // list_child stays empty.
                for (item in data) {
                    if (item.list != null && item.list!!.size > 0) {
                        if (item.category == list_father[index]) {
                            for (model in item.list!!) {
                                list_child.add(model)
                            }
                            // A new adapter replaces the old one rather than being notified, so
                            // the click listener has to be attached again each time.
                            adapter_child = SelectMajorChildAdapter(list_child)
                            rv_major_child.adapter = adapter_child
                            adapter_child.onItemChildClickListener = this
                            break
                        }
                        continue
                    }
                    // categories without majors also refresh the child list
                    adapter_child = SelectMajorChildAdapter(list_child)
                    rv_major_child.adapter = adapter_child
                    adapter_child.onItemChildClickListener = this
                }
            }
            R.id.tv_major_child -> {
                var i = Intent()
                // position indexes list_child, which holds only the majors of the category
                // currently shown.
                i.putExtra("majorName", list_child[position].name_cn)
                i.putExtra("id", list_child[position].id)
                // The result carries the major's name_cn under "majorName" and its id under "id".
                setResult(RESULT_OK, i)
                finish()
            }
        }
    }

    override fun showMajorList(lst: java.util.ArrayList<Request.SelectMajorModel>) {
        // All lists and index are reset so that a repeated load does not append to the previous
        // results.
        data.clear()
        list_father.clear()
        list_child.clear()
        index = 0
        data.addAll(lst)
        for (item in data)
            list_father.add(item.category)
        // The majors column starts with the majors of the first category that has a non-empty
        // list.
        for (item in data)
            if (item.list != null && item.list!!.size > 0) {
                for (model in item.list!!) {
                    list_child.add(model)
                }
                break
            }

        adapter_father = SelectMajorFatherAdapter(list_father)
        rv_major_father.adapter = adapter_father
        adapter_father.onItemChildClickListener = this

        adapter_child = SelectMajorChildAdapter(list_child)
        rv_major_child.adapter = adapter_child
        adapter_child.onItemChildClickListener = this
    }

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, Color.TRANSPARENT,R.color.common_white)
        StatusUtil.setSystemStatus(this, true, true)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        rv_major_father.layoutManager = LinearLayoutManager(this)
        rv_major_child.layoutManager = LinearLayoutManager(this)
    }

    override fun injectComponent() {
        DaggerMainComponent.builder().activityComponent(activityComponent).mainModule(MainModule()).build().inject(this)
        // The presenter's view is set here, so presenter callbacks such as showMajorList reach
        // this activity.
        mPresenter.mView = this
    }

    lateinit var adapter_father: SelectMajorFatherAdapter
    lateinit var adapter_child: SelectMajorChildAdapter

    override fun initData() {
        mPresenter.selectMajor()
    }

    // data holds the full response, list_father holds one category name per entry in data, and
    // list_child holds the majors currently displayed.
    var data = java.util.ArrayList<Request.SelectMajorModel>()
    var list_father = java.util.ArrayList<String>()
    var list_child = java.util.ArrayList<Request.MajorModel>()

    companion object {
        var index = 0
    }

    override fun layoutId(): Int {
        return R.layout.activity_select_major
    }
}
