/*
 * Lets the user pick a job from a three-level list read from the bundled jobs.json, then returns
 * the choice to the caller as a result. Entries are grouped by id length. Two-character ids are
 * top-level rows. Four-character ids sit under the top-level row that matches their first two
 * characters, and six-character ids sit under the middle row that matches their first four.
 * Tapping a top-level row refills the middle list, and each middle row builds its own inner list
 * of leaf entries. Tapping a leaf stores its name and id in the companion fields and sends a local
 * "actionName" broadcast, which the activity's receiver turns into a RESULT_OK intent carrying
 * "name" and "id" before it finishes.
 */
package com.velvabex.alphalink.ui.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.teltenor.common.App
import cn.teltenor.common.presenter.activity.AppActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.ui.adapter.SelectJobFatherAdapter
import com.velvabex.alphalink.utlis.LocalJsonResolutionUtils

import crossoverone.statuslib.StatusUtil

import kotlinx.android.synthetic.main.activity_select_work.*

import java.util.ArrayList

class SelectWorkActivity : AppActivity(), BaseQuickAdapter.OnItemChildClickListener {

    private lateinit var adapter_center: SelectJobCenterAdapter
    private lateinit var adapter_father: SelectJobFatherAdapter
    lateinit var localjob: Request.LocalJobModel
    /**
     * Reads the companion name and ids when the broadcast arrives, so a leaf click must write them
     * before sending; it is registered at the end of initView and unregistered in onDestroy.
     */
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val result = Intent()
            result.putExtra("name", name)
            result.putExtra("id", ids)
            setResult(Activity.RESULT_OK, result)
            finish()
        }
    }

    /**
     * Shared across instances and kept after the activity closes. name and ids are written by a
     * child row just before the broadcast; index is the last tapped top-level row, reset on start.
     */
    companion object {
        var name: String = ""
        var ids: String = ""
        var index = 0
    }

    var data: ArrayList<Request.JobJson> = ArrayList()

    override fun layoutId(): Int {
        return R.layout.activity_select_work
    }

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.common_white)
        StatusUtil.setSystemStatus(this, true, true)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        rv_major_father.layoutManager = LinearLayoutManager(this)
        rv_major_child.layoutManager = LinearLayoutManager(this)
        // Loads and parses the whole job table once for the activity; each middle adapter parses
        // its own copy separately.
        val jobJson = LocalJsonResolutionUtils.getJson(this, "jobs.json")
        localjob = LocalJsonResolutionUtils.JsonToObject(jobJson, Request.LocalJobModel::class.java)
        for (mm in localjob.jobs) {
            // Only two-character ids become top-level rows, so "01" is kept here but "0103" and
            // "010305" are not.
            if (mm.id.length == 2) {
                list_father.add(mm)
            }
        }
        index = 0
        adapter_father = SelectJobFatherAdapter(list_father)
        rv_major_father.adapter = adapter_father
        adapter_father.setOnItemChildClickListener(this)
        // The first middle list is filled with entries whose id starts with "01", whatever id the
        // first top-level row actually has.
        for (mm in localjob.jobs) {
            if (mm.id.length == 4) {
                val substring = mm.id.substring(0, 2)
                if (substring == "01") {
                    list_center.add(mm)
                }
            }
        }
        adapter_center = SelectJobCenterAdapter(list_center)
        rv_major_child.adapter = adapter_center
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter("actionName"))
    }

    /**
     * These initializers run at construction, before initView, even though they are declared below
     * it.
     */
    private var list_father: ArrayList<Request.JobJson> = ArrayList()
    private var list_center: ArrayList<Request.JobJson> = ArrayList()


    override fun initData() {

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.tv_major_father -> {
                // Stores the tapped position in the shared index and redraws every top-level row.
                index = position
                adapter_father.notifyDataSetChanged()
                // Clears and refills the same list, then attaches a new middle adapter rather than
                // notifying the old one; for a tapped row with id "02", "0201" and "0215" are
                // kept, while "020101" and "0102" are not.
                list_center.clear()
            for (mm in localjob.jobs) {
                if (mm.id.length == 4) {
                    val substring = mm.id.substring(0, 2)
                    if (substring == list_father[position].id) {
                        list_center.add(mm)
                    }
                }
            }
            adapter_center = SelectJobCenterAdapter(list_center)
            rv_major_child.adapter = adapter_center
        }
        }
    }


    /**
     * Each construction reads and parses jobs.json again in its field initializers, so leaf lookup
     * does not depend on the activity's copy.
     */
    class SelectJobCenterAdapter(data: ArrayList<Request.JobJson>) : BaseQuickAdapter<Request.JobJson, BaseViewHolder>(R.layout.item_select_job_center, data) {
        lateinit var adapter_child: SelectJobChildAdapter
        var list_child: ArrayList<Request.JobJson> = ArrayList()
        val fileName = "jobs.json"
        val jobJson = LocalJsonResolutionUtils.getJson(App.context, fileName)
        val localjob: Request.LocalJobModel = LocalJsonResolutionUtils.JsonToObject(jobJson, Request.LocalJobModel::class.java)

        /**
         * Runs on every bind, so a recycled row rescans the whole table for six-character ids
         * whose first four characters equal this row's id, then replaces the inner layout manager
         * and adapter.
         */
        override fun convert(helper: BaseViewHolder, item: Request.JobJson) {
            val tv_center = helper.getView<TextView>(R.id.tv_center) //父项
            val rv_chlid = helper.getView<RecyclerView>(R.id.rv_chlid)//子项
            tv_center.text = item.name
            var id1 = item.id
            // each row gets its own list, the child adapter keeps a reference to it
            list_child = ArrayList()
            for (mm in localjob.jobs) {
                if (mm.id.length == 6) {
                    val substring = mm.id.substring(0, 4)
                    if (substring == id1) {
                        list_child.add(mm)
                    }
                }
            }
            // adapter_child and list_child only ever hold the most recently bound row's values.
            adapter_child = SelectJobChildAdapter(list_child)
            rv_chlid.layoutManager = LinearLayoutManager(App.context)
            rv_chlid.adapter = adapter_child

        }

    }

    class SelectJobChildAdapter(data: ArrayList<Request.JobJson>) : BaseQuickAdapter<Request.JobJson, BaseViewHolder>(R.layout.item_job_child, data) {
        /**
         * The click only records the choice and broadcasts; closing the screen is left to the
         * activity's receiver.
         */
        override fun convert(helper: BaseViewHolder, item: Request.JobJson) {
            val tv_major = helper.getView<TextView>(R.id.tv_major_child) //子项
            tv_major.text = item.name
            tv_major.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Writes the shared companion fields before sending, because the receiver
                    // reads them rather than anything in the intent.
                    name = item.name
                    ids = item.id
                    var intent = Intent("actionName")
                    LocalBroadcastManager.getInstance(App.context).sendBroadcast(intent)
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }
}
