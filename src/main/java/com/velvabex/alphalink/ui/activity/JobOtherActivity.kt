/*
 * Collects a job-intention form: city, position and industries come back from child activities
 * started for a result, while salary, experience and education come from pickers shown in place.
 * Each choice is stored in a mutable field and shown on the matching ed_ label. The save button
 * checks the fields in a fixed order and passes them to the presenter. The presenter reports back
 * through onSuccess, which closes the screen.
 */
package com.velvabex.alphalink.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import cn.qqtheme.framework.picker.SinglePicker
import cn.teltenor.common.presenter.activity.AppMvpActivity
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.JobOtherPresenter
import com.velvabex.alphalink.presenter.view.JobOtherView
import com.velvabex.alphalink.ui.view.BaseDialog
import com.velvabex.alphalink.ui.view.EasyPickerView
import com.velvabex.alphalink.utlis.LocalJsonQuery
import com.velvabex.alphalink.utlis.ToastUtil
import crossoverone.statuslib.StatusUtil
import kotlinx.android.synthetic.main.activity_job_other.*

class JobOtherActivity :AppMvpActivity<JobOtherPresenter>(),JobOtherView{
    // Created at the end of initView and reused for every salary dialog, so the rl_4 listener
    // depends on initView having run first.
    private var dialog_money: BaseDialog? = null
    // Set only when the minimum picker finishes scrolling; stays 0 until then.
    var money_min = 0
    // 0 means no salary has been chosen, because values from the pickers are either above the
    // minimum, which is always 0 or more, or -1. -1 means there is no upper bound.
    var money_max = 0
    var exp = ""
    var edu = ""
    var city = ""
    var job = ""
    // Holds industry ids, not names, and is replaced as a whole by the result for request 333.
    var industry = arrayListOf<String>()
    private var mEducationName = arrayOf("专科", "本科", "硕士", "博士")
    private var mYearName = arrayOf(
        "1",
        "2",
        "3",
        "4",
        "5",
        "6",
        "7",
        "8",
        "9",
        "10",
        "11",
        "12",
        "13",
        "14",
        "15",
        "16",
        "17",
        "18",
        "19",
        "20"
    )
    // Rebuilt from mMoneyName on each finished minimum scroll, so it holds only the values
    // strictly greater than money_min. The maximum picker indexes into it.
    val mMoneyName2: ArrayList<String> = ArrayList()
    // Salary steps in K, ascending. The value list for the maximum picker is built by filtering
    // this list, so it must stay sorted.
    private var mMoneyName: ArrayList<String> = arrayListOf(
        "0",
        "1",
        "2",
        "3",
        "4",
        "5",
        "6",
        "7",
        "8",
        "9",
        "10",
        "11",
        "12",
        "13",
        "14",
        "15",
        "16",
        "17",
        "18",
        "19",
        "20",
        "25",
        "30",
        "35",
        "40",
        "45",
        "50",
        "60",
        "70",
        "80",
        "90",
        "100"
    )


    override fun injectComponent() {
        DaggerMainComponent.builder()
            .activityComponent(activityComponent)
            .mainModule(MainModule())
            .build().inject(this)
        // The presenter gets this activity as its view only after injection has created it.
        mPresenter.setMView(this)
    }

    // Each request code matches a listener in initView. The results are applied only when the
    // child activity returns RESULT_OK.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                111 -> {
                    val bunde = data!!.extras
                    val name = bunde!!.getString("name").toString()
                    // The raw returned name is kept for the request, while the label shows the
                    // name looked up through LocalJsonQuery.
                    city = name
                    ed_1.text = LocalJsonQuery.queryCityName(name)
                }
                222 -> {
                    val bunde = data!!.extras
                    val name = bunde!!.getString("name").toString()
                    // The job id is sent on save. The name is only displayed.
                    job = bunde.getString("id").toString()
                    ed_2.text = name
                }
                333 -> {
                    val bunde = data!!.extras
                    industry.clear()
                    val name = bunde!!.getString("name").toString()
                    val bundle = bunde.getBundle("id")
                    val idlist = bundle?.getSerializable("ids")
                    // The ids are read from a bundle nested under "id", and the cast list replaces
                    // the previous one.
                    industry = idlist as ArrayList<String>
                    ed_3.text = name
                }
            }
        }
    }

    override fun onSuccess() {
        ToastUtil.show(this, " 保存成功 ")
        finish()
    }

    override fun initData() {
        rl_1.setOnClickListener {
            startActivityForResult(Intent(this, SelectCityActivity::class.java), 111)
        }
        rl_2.setOnClickListener {
            startActivityForResult(Intent(this, SelectWorkActivity::class.java), 222)

        }
        rl_3.setOnClickListener {
            startActivityForResult(Intent(this, SelectJobActivity::class.java), 333)
        }
        rl_4.setOnClickListener {
            // The layout and every listener below are set again on each tap, so a fresh set of
            // pickers starts from the first entry.
            dialog_money!!.contentView(R.layout.dialog_money_max_min)
                .layoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .gravity(Gravity.BOTTOM)
                .animType(BaseDialog.AnimInType.BOTTOM)
                .canceledOnTouchOutside(true)
                .show()

            dialog_money!!.findViewById<EasyPickerView>(R.id.cpv_min).setDataList(mMoneyName)

            dialog_money!!.findViewById<EasyPickerView>(R.id.cpv_min).setOnScrollChangedListener(object : EasyPickerView.OnScrollChangedListener {
                override fun onScrollChanged(curIndex: Int) {}
                override fun onScrollFinished(curIndex: Int) {
                    // For example, picking "20" leaves 25 through 100 in mMoneyName2 and sets
                    // money_max to 25. Picking "100" leaves the list empty and sets money_max to
                    // -1.
                    money_min = mMoneyName[curIndex].toInt()
                    mMoneyName2.clear()
                    mMoneyName.forEach { s ->
                        if (s.toInt() > money_min) {
                            mMoneyName2.add(s)
                        }
                    }
                    dialog_money!!.findViewById<EasyPickerView>(R.id.cpv_max).setDataList(mMoneyName2)
                    // Defaults the maximum to the first value the maximum picker now shows, so
                    // confirming without scrolling it still gives a range.
                    money_max = if (mMoneyName2.isEmpty()) -1 else mMoneyName2[0].toInt()
                }

            })
            dialog_money!!.findViewById<EasyPickerView>(R.id.cpv_max).setOnScrollChangedListener(object : EasyPickerView.OnScrollChangedListener {
                override fun onScrollFinished(curIndex: Int) {
                    // An empty list can only mean that the minimum is the top step, so the range
                    // is open-ended.
                    if (!mMoneyName2.isEmpty()) {
                        money_max = mMoneyName2[curIndex].toInt()
                    } else {
                        money_max = -1
                    }
                }

                override fun onScrollChanged(curIndex: Int) {}
            })
            dialog_money!!.findViewById<TextView>(R.id.ok).setOnClickListener {
                // -1 gives a label such as "100K+". Otherwise the label looks like "5K-8K".
                if (money_max == -1) {
                    ed_4.text = "${money_min}K+"
                } else {
                    ed_4.text = "${money_min}K-${money_max}K"
                }
                dialog_money!!.dismiss()
            }
            dialog_money!!.findViewById<TextView>(R.id.cancel).setOnClickListener { dialog_money!!.dismiss() }
        }
        rl_5.setOnClickListener {
            val picker = SinglePicker(this, mYearName)
            picker.setOnItemPickListener(object : SinglePicker.OnItemPickListener<String> {
                override fun onItemPicked(index: Int, item: String?) {
                    // Stores the bare year number. The suffix is added to the label only.
                    exp = item!!
                    ed_5.text = "$item" + "年"
                }
            })
            picker.show()
        }
        rl_6.setOnClickListener {
            val picker = SinglePicker(this, mEducationName)
            picker.setOnItemPickListener(object : SinglePicker.OnItemPickListener<String> {
                override fun onItemPicked(index: Int, item: String?) {
                    edu = item!!
                    ed_6.text = "$item"
                }
            })
            picker.show()
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_job_other
    }

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.common_white)
        StatusUtil.setSystemStatus(this, true, true)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        save.setOnClickListener {
            // The request is built before validation, and it uses whatever the salary fields hold
            // at that moment.
            val req = Request.ZoomRequest(money_min, money_max)
            // The checks run in the form's order. The first empty field shows its prompt and stops
            // the save, so at most one prompt appears per tap.
            if (city == "") {
                ToastUtil.show(this, "请选择工作城市")
                return@setOnClickListener
            }
            if (job == "") {
                ToastUtil.show(this, "请选择期望职位")
                return@setOnClickListener
            }
            if (industry.isEmpty()) {
                ToastUtil.show(this, "请选择行业期望")
                return@setOnClickListener
            }
            // Only 0 is rejected here, which catches a dialog that was never used. -1 passes as an
            // open-ended salary.
            if (money_max == 0) {
                ToastUtil.show(this, "请选择薪资要求")
                return@setOnClickListener
            }
            if (exp == "") {
                ToastUtil.show(this, "请选择您的工作经验")
                return@setOnClickListener
            }
            if (edu == "") {
                ToastUtil.show(this, "请选择您的学历")
                return@setOnClickListener
            }
            // Passes the industry ids and the salary request along with the other fields.
            // Completion comes back through onSuccess.
            mPresenter.editJobIntention(exp, edu, city, job, industry, req)
        }
        // Created last, after the listeners that use it are registered. Those listeners read it
        // only when tapped.
        dialog_money = BaseDialog(this)

    }
}
