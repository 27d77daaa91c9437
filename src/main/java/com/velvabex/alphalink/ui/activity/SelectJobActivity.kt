/*
 * Lets the user pick up to three industries from a two-level list read from the bundled asset
 * "hangye.json", then returns their names and ids to the caller. Parent rows are entries whose id
 * has two characters. Child rows are entries with four-character ids whose first two characters
 * equal the parent's id. The chosen ids and names sit in companion slots that the click handler
 * writes and the child adapter reads when it binds rows. initView must run before any click,
 * because it sets localjob and both adapters.
 */
package com.velvabex.alphalink.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.teltenor.common.presenter.activity.AppActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.utlis.LocalJsonResolutionUtils
import com.velvabex.alphalink.utlis.ToastUtil

import crossoverone.statuslib.StatusUtil

/**
 * Receives child-view clicks from both adapters and tells them apart by the id of the clicked
 * view.
 */
class SelectJobActivity : AppActivity(), BaseQuickAdapter.OnItemChildClickListener {

    lateinit var adapter_father: SelectJobsFatherAdapter  // 一级
    lateinit var adapter_child: SelectJobsChildAdapter    // 二级

    // 本地
    lateinit var localjob: Request.LocalHangYeModel

    companion object {
        /**
         * Parent position shown as selected. Companion fields live for the whole process, so the
         * tabs below carry over into the next instance of this screen; this is reset on start.
         */
        var index = 0  // 父亲的下标

        // 用于记录最多三个标签
        var tab1 = ""
        /**
         * An empty string marks a free slot; deselecting clears a slot in place, and the next pick
         * fills the first free one.
         */
        var tab2 = ""
        var tab3 = ""

        // 用于记录标签的名称
        var tab1Name = ""
        var tab2Name = ""
        var tab3Name = ""
    }

    var data = ArrayList<Request.SelectMajorModel>()
    /**
     * Holds only the two-character-id entries, in JSON order, so a parent row's position indexes
     * this list directly.
     */
    var list_father = ArrayList<Request.JobJson>()
    /**
     * Cleared and refilled in place on each parent click; a child row's position indexes this
     * list.
     */
    var list_child = ArrayList<Request.JobJson>()

    override fun layoutId(): Int = R.layout.activity_select_job

    override fun initData() {
    }


    override fun initView() {
        // 返回，保存
        StatusUtil.setUseStatusBarColor(this, 0, R.color.common_white)
        StatusUtil.setSystemStatus(this, true, true)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }

        findViewById<TextView>(R.id.save).setOnClickListener {
            // Saving is refused only when all three slots are empty; any single filled slot is
            // enough.
            if (tab1 == "" && tab2 == "" && tab3 == "") {
                ToastUtil.show(this, "请选择行业")
                return@setOnClickListener
            }

            var intent = Intent()


            var lastName = ""
            var lastId = ArrayList<String>()
            if (tab1 != "") {
                // A comma follows a name only when a later slot is filled, so the result never
                // ends in a comma. Example: tab1 = A, tab2 empty, tab3 = C gives "A," and then
                // "A,C".
                lastName += if (tab2 != "" || tab3 != "") tab1Name + "," else tab1Name
                lastId.add(tab1)
            }
            if (tab2 != "") {
                // Same rule for the middle slot: the comma depends only on tab3.
                if (tab3 != "")
                    lastName += tab2Name + ","
                else
                    lastName += tab2Name
                lastId.add(tab2)

            }
            if (tab3 != "") {
                lastName += tab3Name
                lastId.add(tab3)
            }


            intent.putExtra("name", lastName)

            var bundle = Bundle()


            // The ids are added in slot order, so they line up with the names in lastName; the
            // list goes inside a Bundle stored under the extra "id".
            bundle.putSerializable("ids", lastId)

            intent.putExtra("id", bundle)

            setResult(Activity.RESULT_OK, intent)

            finish()

        }
        // 获取数据
        val major_father = findViewById<RecyclerView>(R.id.rv_major_father)
        major_father.layoutManager = LinearLayoutManager(this)

        val major_child = findViewById<RecyclerView>(R.id.rv_major_child)
        major_child.layoutManager = LinearLayoutManager(this)

        // 获取本地JSON的数据
        val str = LocalJsonResolutionUtils.getJson(this, "hangye.json")
        localjob = LocalJsonResolutionUtils.JsonToObject(str, Request.LocalHangYeModel::class.java) as Request.LocalHangYeModel


        // 找到所有的父行业
        for (jobJson in localjob.hangye) {
            // 滤出父亲
            if (jobJson.id.length == 2) {
                list_father.add(jobJson)
            }
        }

        // 初始化父亲
        index = 0
        adapter_father = SelectJobsFatherAdapter(list_father)
        findViewById<RecyclerView>(R.id.rv_major_father).adapter = adapter_father
        adapter_father.setOnItemChildClickListener(this)


        // 默认展示第一个
        for (jobJson in localjob.hangye) {
            // 滤出子
            if (jobJson.id.length == 4) {
                var prefix = jobJson.id.substring(0, 2)
                if (prefix == "01") {
                    list_child.add(jobJson)
                }
            }
        }
        adapter_child = SelectJobsChildAdapter(list_child)
        findViewById<RecyclerView>(R.id.rv_major_child).adapter = adapter_child
        adapter_child.setOnItemChildClickListener(this)
    }


    class SelectJobsFatherAdapter(data: ArrayList<Request.JobJson>) :
            BaseQuickAdapter<Request.JobJson, BaseViewHolder>(R.layout.item_select_major_father, data) {


        override fun convert(helper: BaseViewHolder, item: Request.JobJson) {

            var textView = helper.getView<TextView>(R.id.tv_major_father)
            textView.text = item.name

            // Compares against the shared index rather than a per-item flag, so only one parent
            // row is highlighted after each notifyDataSetChanged.
            if (index == helper.adapterPosition) {
                textView.isSelected = true
                textView.setBackgroundColor(Color.parseColor("#f5f7f9"))
            } else {
                textView.isSelected = false
                textView.setBackgroundColor(Color.parseColor("#FFFFFF"))

            }

            // Registers the name view so that tapping it reaches onItemChildClick with id
            // tv_major_father.
            helper.addOnClickListener(R.id.tv_major_father)


        }


    }

    class SelectJobsChildAdapter(data: ArrayList<Request.JobJson>) :
            BaseQuickAdapter<Request.JobJson, BaseViewHolder>(R.layout.item_select_job_child, data) {

        override fun convert(helper: BaseViewHolder, item: Request.JobJson) {

            var textView = helper.getView<TextView>(R.id.tv_text)
            var choose = helper.getView<ImageView>(R.id.choose)

            // The slots persist across parent changes, so a child picked under one parent shows
            // its check mark again when that parent is reopened.
            if (tab1 == item.id || tab2 == item.id || tab3 == item.id) {
                choose.visibility = View.VISIBLE
            } else {
                choose.visibility = View.GONE
            }
            // 名字
            textView.text = item.name

            // Only the text view is registered, so only taps on the name toggle the selection.
            helper.addOnClickListener(R.id.tv_text)
        }


    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.tv_major_father -> {
                // Set before the refresh so the rebind moves the highlight to the tapped row.
                index = position

                adapter_father.notifyDataSetChanged()

                // 清空
                list_child.clear()

                // 找到所有的子行业

                for (jobJson in localjob.hangye) {
                    // 滤出子
                    if (jobJson.id.length == 4) {
                        var prefix = jobJson.id.substring(0, 2)
                        // Keeps the children whose two-character prefix equals the tapped parent's
                        // id.
                        if (prefix == list_father[position].id) {
                            list_child.add(jobJson)
                        }
                    }
                }
                // A new adapter wraps the same list_child and replaces the old one, so the
                // item-click listener has to be registered again.
                adapter_child = SelectJobsChildAdapter(list_child)
                findViewById<RecyclerView>(R.id.rv_major_child).adapter = adapter_child
                adapter_child.setOnItemChildClickListener(this)


            }
            R.id.tv_text -> {
                // 已选中则取消，否则放入空位


                if (list_child[position].id == tab1 || list_child[position].id == tab2 || list_child[position].id == tab3) {
                    // Clears the first slot that holds this id and leaves the other slots in
                    // place.
                    if (tab1 == list_child[position].id) {
                        tab1 = ""
                        tab1Name = ""
                    } else if (tab2 == list_child[position].id) {
                        tab2 = ""
                        tab2Name = ""
                    } else if (tab3 == list_child[position].id) {
                        tab3 = ""
                        tab3Name = ""
                    }
                } else {
                    // Fills the first empty slot. Example: slots A, "", C receive a new pick in
                    // tab2, so at save the names follow slot order, not click order.
                    if (tab1 == "") {
                        tab1 = list_child[position].id
                        tab1Name = list_child[position].name
                    } else if (tab2 == "") {
                        tab2 = list_child[position].id
                        tab2Name = list_child[position].name
                    } else if (tab3 == "") {
                        tab3 = list_child[position].id
                        tab3Name = list_child[position].name
                    } else {
                        // With all three slots full, the tap only shows a message and leaves the
                        // selection unchanged.
                        ToastUtil.show(this, "只能选择3个")

                    }
                }


                // Rebinds the child rows so their check marks match the updated slots.
                adapter_child.notifyDataSetChanged()

            }
        }
    }
}
