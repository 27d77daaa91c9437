/*
 * Collects up to five education entries (school, major, degree and graduation year) in an editable
 * list and submits them through the presenter. initView seeds one blank entry and routes each
 * row's child clicks to a date picker, a single-choice picker or a child activity. The clicked row
 * index is saved in pos, so the later callbacks and onActivityResult know which entry to fill.
 * Completing the first row reveals the add button and enables next. The presenter reports back
 * through addSuccess or toLogin.
 */
package com.velvabex.alphalink.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.qqtheme.framework.picker.SinglePicker
import cn.teltenor.common.presenter.activity.AppMvpActivity
import cn.teltenor.common.utils.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.SchoolAddListPresenter
import com.velvabex.alphalink.presenter.view.SchoolAddListView
import com.velvabex.alphalink.ui.adapter.SchoolAddListAdapter
import com.velvabex.alphalink.ui.view.CustomDatesPicker
import crossoverone.statuslib.StatusUtil
import kotlinx.android.synthetic.main.activity_school_addlist.*
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Implements SchoolAddListView so the presenter can call back into this screen once its view is
 * set in injectComponent.
 */
class SchoolAddListActivity : AppMvpActivity<SchoolAddListPresenter>(), SchoolAddListView {

    /**
     * Assigned in initView; the add and next handlers wired in initData call it, so initView has
     * to run first.
     */
    lateinit var adapter: SchoolAddListAdapter

    /**
     * These flags track only the first row, are never cleared, and changeBtn needs all four set.
     */
    private var isEducation = false
    private var isMajor = false
    private var isSchool = false
    private var isYear = false

   /**
    * Row index of the most recent child click; it is read later by the picker callbacks and by
    * onActivityResult, which run after the click handler has returned.
    */
   var pos = 0;

    /**
     * Display labels that run parallel to mEducationStr: the picked index selects the stored
     * value, so index 1 shows the second label and stores "POSTGRADUATE".
     */
    private var mEducationName = arrayOf("学士","硕士","博士")
    private var mEducationStr = arrayOf("UNDERGRADUATE","POSTGRADUATE","DOCTOR")

    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")

   /**
    * Formatted once when the activity is built and passed to the date picker as its starting
    * value, in the same pattern as the picker's bound strings.
    */
   private var  mToday: String = sdf.format(Date())
    /**
     * Holds only the date part of the last picked time.
     */
    private var mGradute = ""

    //学历集合
    private var  lst:ArrayList<Request.AddEduRequest> = ArrayList()

    override fun toLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    /**
     * finish() removes this screen, so Back from MainActivity does not return to the form.
     */
    override fun addSuccess() {
        var toast = Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT);
        toast.show()
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
    override fun layoutId(): Int {
        return R.layout.activity_school_addlist
    }


    override fun initView() {

        StatusUtil.setUseStatusBarColor(this, 0, R.color.common_white)

        StatusUtil.setSystemStatus(this, true, true)

        // Empty strings mark fields not yet filled; the add and next checks compare against them.
        // The first row gets "yes" and rows added later get "no".
        lst.add(Request.AddEduRequest("","","","","yes"))

        val linearLayoutManager = LinearLayoutManager(this)
        rv_list.setLayoutManager(linearLayoutManager);
        adapter = SchoolAddListAdapter(lst)

        rv_list.setAdapter(adapter);

        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                when (view.id) {
                    R.id.graduation_time -> {
                        pos = position
                        // The picker hands back a date and time; splitting on the space keeps the
                        // date, so "2020-06-30 00:00" becomes "2020-06-30".
                        val mDatePickerDialog = CustomDatesPicker(this@SchoolAddListActivity, CustomDatesPicker.ResultHandler { time ->
                            mGradute = time.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]

                            // This lookup returns null when the row is not currently laid out. The
                            // view text and the entry are then left unchanged.
                            var viewIndex = rv_list.findViewHolderForAdapterPosition(pos)


                            if(viewIndex != null && viewIndex is BaseViewHolder){
                                viewIndex.itemView.findViewById<TextView>(R.id.graduation_time).text = mGradute
                                lst[position].graduate_year = mGradute
                                viewIndex.itemView.findViewById<TextView>(R.id.graduation_time).setTextColor(Color.parseColor("#333333"))
                            }
                            // Only the first row counts toward the flags that unlock add and next.
                            if(pos == 0){
                                isYear = true
                                changeBtn()
                            }
                        }, "1949-10-01 00:00", "2039-10-01 00:00")
                        mDatePickerDialog.setIsLoop(false)
                        mDatePickerDialog.show(mToday)
                    }
                    R.id.major -> {
                        pos = position
                        var intent = Intent(this@SchoolAddListActivity, SelectMajorActivity::class.java);
                        // Request code 2 is matched in onActivityResult as the major result.
                        startActivityForResult(intent,2)
                    }
                    R.id.school -> {
                        pos = position
                        var intent = Intent(this@SchoolAddListActivity, SearchEduActivity::class.java);
                        // Request code 1 is matched in onActivityResult as the school result.
                        startActivityForResult(intent,1)

                    }
                    R.id.education -> {
                        pos = position
                        LogUtils.e("saber test","pos ==" + pos)
                        // The picker shows the display labels; the item callback maps the chosen
                        // index back through mEducationStr.
                        var  picker = SinglePicker(this@SchoolAddListActivity,mEducationName)
                        picker.setOnItemPickListener(object :SinglePicker.OnItemPickListener<String>{
                            override fun onItemPicked(index: Int, text: String?) {

                                var viewIndex = rv_list.findViewHolderForAdapterPosition(pos)

                                if(viewIndex != null && viewIndex is BaseViewHolder){
                                    viewIndex.itemView.findViewById<TextView>(R.id.education).text = text
                                    lst[position].degree = mEducationStr[index]
                                    viewIndex.itemView.findViewById<TextView>(R.id.education).setTextColor(Color.parseColor("#333333"))
                                }
                                if(pos == 0){
                                    isEducation = true
                                    changeBtn()
                                }
                            }
                        })
                        picker.show()
                    }
                }
            }

        })
    }

    override fun injectComponent() {
        // Builds the Dagger graph, injects mPresenter, then registers this activity as the
        // presenter's view so presenter callbacks have a target.
        DaggerMainComponent.builder().activityComponent(activityComponent).mainModule(MainModule()).build().inject(this)
        mPresenter!!.setMView(this)
    }

    override fun initData() {
        // Before submitting, drops the last row if any of its four fields is still empty. For
        // example, with three rows where the third lacks a major, only the first two are sent.
        next.setOnClickListener {
            //学历集合
            if(lst[lst.size-1].college_id == "" || lst[lst.size-1].major_id == "" || lst[lst.size-1].degree == "" ||lst[lst.size-1].graduate_year == ""){
                //如果当前添加信息有空, 则提交前进行移除
                lst.remove(lst[lst.size-1])
                adapter.notifyDataSetChanged()
            }
            mPresenter!!.addEduList(lst)
        }
        jump.setOnClickListener {
            startActivity(Intent(this@SchoolAddListActivity, MainActivity::class.java))
            finish()
        }

        // Appends a blank row only when fewer than five exist and the last row is complete.
        // Otherwise a toast explains why. The first toast includes lst.size, which is the 1-based
        // number of the incomplete last row.
        add.setOnClickListener {
            if(lst.size < 5) {
                if (lst[lst.size - 1].college_id != "" && lst[lst.size - 1].major_id != "" && lst[lst.size - 1].degree != "" && lst[lst.size - 1].graduate_year != "") {
                    lst.add(Request.AddEduRequest("", "", "", "","no"))
                    adapter.notifyDataSetChanged()
                    // Scrolls toward the end of the list so the new row comes into view.
                    rv_list.smoothScrollToPosition(lst.size)
                } else {
                    var toast = Toast.makeText(this@SchoolAddListActivity, "请完善学校" + lst.size+"的信息", Toast.LENGTH_SHORT);
                    toast.show()
                }
            }else{
                var toast = Toast.makeText(this@SchoolAddListActivity, "当前仅支持5所学校", Toast.LENGTH_SHORT);
                toast.show()
            }
        }
    }

    /**
     * Returns at the first unset flag. Once all four are true, add becomes visible and next is
     * enabled. Nothing here hides or disables them again.
     */
    fun changeBtn(){

        if(!isEducation ){
            return
        }
        if(!isSchool ){
            return
        }
        if(!isMajor){
            return
        }
        if(!isYear){
            return
        }
        add.visibility = View.VISIBLE
        next.isEnabled = true
    }

    /**
     * Only RESULT_OK results are handled. The display name and id are read from the extras and
     * applied to the row saved in pos at click time.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            var bundle = data!!.extras!!
            when (requestCode) {
                1 -> {
                    var viewIndex = rv_list.findViewHolderForAdapterPosition(pos)
                    if(viewIndex != null && viewIndex is BaseViewHolder){
                        viewIndex.itemView.findViewById<TextView>(R.id.school).text = bundle.getString("schoolname")
                        viewIndex.itemView.findViewById<TextView>(R.id.school).setTextColor(Color.parseColor("#333333"))
                    }
                    // getString gives a nullable value, so a missing "id" becomes the text "null"
                    // here, which the emptiness checks treat as filled.
                    lst[pos].college_id  = bundle.getString("id").toString()
                    if(pos == 0){
                        isSchool = true
                        changeBtn()
                    }
                }
                2 -> {
                    var viewIndex = rv_list.findViewHolderForAdapterPosition(pos)
                    if(viewIndex != null && viewIndex is BaseViewHolder){
                        viewIndex.itemView.findViewById<TextView>(R.id.major).text = bundle.getString("majorName")
                        viewIndex.itemView.findViewById<TextView>(R.id.major).setTextColor(Color.parseColor("#333333"))
                    }
                        // Stored regardless of whether the row's view holder was found, unlike the
                        // view text above.
                        lst[pos].major_id = bundle.getString("id").toString()
                    if(pos == 0){
                        isMajor = true
                        changeBtn()
                    }
                }
            }
        }
    }
}
