/*
 * Screen for adding one education record or viewing an existing one, whose show-on-home switch can
 * be changed and which can be deleted. The mode comes from the "type" extra: "ADD" makes the
 * fields pickable and shows the save button, and any other value fills the fields read-only from
 * the bundle and shows the delete row and status. Saving, deleting and changing the switch each go
 * through the presenter, and each sets a distinct isLoading code first. onSuccess reads that code
 * to decide whether to toast and finish, then resets it to 0.
 */
package com.velvabex.alphalink.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import cn.qqtheme.framework.picker.SinglePicker
import cn.teltenor.common.presenter.activity.AppMvpActivity

import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.SchoolAddPresenter
import com.velvabex.alphalink.presenter.view.SchoolAddView
import com.velvabex.alphalink.ui.view.BaseDialog
import com.velvabex.alphalink.ui.view.CustomDatesPicker
import com.velvabex.alphalink.utlis.AppConstant

import crossoverone.statuslib.StatusUtil

import kotlinx.android.synthetic.main.activity_school_add.*

import java.text.SimpleDateFormat
import java.util.Date

class SchoolAddActivity : AppMvpActivity<SchoolAddPresenter>(), SchoolAddView {
    override fun toLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    override fun layoutId(): Int = R.layout.activity_school_add
    var dialog_center: BaseDialog? = null

    var isDel: Boolean = false

    /**
     * Called by the presenter after a request succeeds. Code 1 means add and code 2 means delete,
     * and both show a toast and close the screen. Code 3 is the switch update sent from
     * onBackPressed, which closes silently.
     */
    override fun onSuccess() {
        when (isLoading) {
            1 -> {
                val toast = Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT)
                toast.show()
                finish()
            }
            2 -> {
                val toast = Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT)
                toast.show()
                finish()
            }
            3 -> {
                finish()
            }
        }
        // Resetting to 0 lets the save and back handlers send a new request, because both only
        // send when isLoading is 0.
        isLoading = 0
    }

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.white)
        StatusUtil.setSystemStatus(this, true, true)
        dialog_center = BaseDialog(this)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // Fields are checked in order, and only the first empty one is reported. The check reads
        // the visible text, not the stored ids or codes.
        save.setOnClickListener {
            if ("" == education.text.toString()) {
                val toast = Toast.makeText(this, "请选择学历", Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            }
            if ("" == school.text.toString()) {
                val toast = Toast.makeText(this, "请选择学校", Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            }
            if ("" == major.text.toString()) {
                val toast = Toast.makeText(this, "请选择专业", Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            }
            if ("" == graduation_time.text.toString()) {
                val toast = Toast.makeText(this, "请选择毕业时间", Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            }
            // The switch state is sent as the literal strings "yes" or "no".
            if (showHome.isChecked) {
                mShowHome = "yes"
            } else {
                mShowHome = "no"
            }
            // While a request is pending, isLoading is not 0, so repeated taps on save are ignored
            // instead of sending duplicate adds.
            if (isLoading == 0) {
                isLoading = 1
                mPresenter.addEdu(Request.AddEduRequest(mCollegeId, mMajorId, mEducation, mGradute, mShowHome))
            }
        }
        ll_del.setOnClickListener {
            // The content view and listeners are set again on every tap, so each showing of the
            // dialog has fresh handlers.
            dialog_center!!.contentView(R.layout.dialog_center).canceledOnTouchOutside(true).show()
            dialog_center!!.findViewById<TextView>(R.id.tv_title).text = resources.getString(R.string.confirmation_of_no_edu)
            dialog_center!!.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                dialog_center!!.dismiss()
                isLoading = 2
                // isDel lets onBackPressed close normally while the delete is pending, instead of
                // sending a switch update.
                isDel = true
                mPresenter.delEdu(education_id)
            }
            dialog_center!!.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                dialog_center!!.dismiss()
            }
        }
        // Sets the switch from mShowHome as it is when initView runs. It starts as "yes" and is
        // replaced by the bundle value in view mode.
        showHome.setChecked(mShowHome == "yes")
    }

    override fun initData() {

    }


    /**
     * This array and mEducationStr are parallel: the picker index into the display names picks the
     * code at the same index, so index 1 stores "POSTGRADUATE".
     */
    var mEducationName = arrayOf("学士", "硕士", "博士")
    var mEducationStr = arrayOf("UNDERGRADUATE", "POSTGRADUATE", "DOCTOR")
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
    /**
     * Captured when the activity is built and used as the date picker's starting point.
     */
    var mToday: String = sdf.format(Date())
    var mEducation: String = ""
    private var mCollegeId: String = ""
    private var mMajorId: String = ""
    var mGradute: String = ""
    private var mShowHome: String = "yes"
    var education_id = ""
    var isLoading = 0

    /**
     * Request code 1 comes from the school search screen and code 2 from the major screen, and
     * each fills its label and id. A RESULT_OK with null data or extras throws. The "" + prefix
     * makes a missing key yield the text "null" instead of a null value.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            val bundle = data!!.extras!!
            when (requestCode) {
                1 -> {
                    school.text = "" + bundle.getString("schoolname")
                    mCollegeId = "" + bundle.getString("id")
                }

                2 -> {
                    major.text = "" + bundle.getString("majorName")
                    mMajorId = "" + bundle.getString("id")
                }
            }
        }
    }

    var type = "ADD"

    override fun injectComponent() {
        DaggerMainComponent.builder()
                .activityComponent(activityComponent)
                .mainModule(MainModule())
                .build().inject(this)
        mPresenter.setMView(this)
    }

    /**
     * The switch value loaded in view mode. onBackPressed compares against it to detect a change.
     */
    var isShowHome = true
    override fun onExtraBundleReceived(bundle: Bundle) {
        super.onExtraBundleReceived(bundle)
        // A bundle without "type" gives "null", which is not "ADD", so the screen opens in view
        // mode.
        type = "" + bundle.getString("type")
        if (type != "ADD") {
            education_id = "" + bundle.getString("id")
            save.visibility = View.GONE
            ll_del.visibility = View.VISIBLE
            rl_state.visibility = View.VISIBLE
            // Removing the compound drawables hides the pickable look of the fields, since no
            // click listeners are set in this mode.
            education.setCompoundDrawables(null, null, null, null)
            school.setCompoundDrawables(null, null, null, null)
            major.setCompoundDrawables(null, null, null, null)
            graduation_time.setCompoundDrawables(null, null, null, null)
            education.text = AppConstant.getDegreeStr("" + bundle.getString("education"))
            school.text = "" + bundle.getString("college")
            major.text = "" + bundle.getString("major")
            graduation_time.text = "" + bundle.getString("gradute")
            auth_stute.text = AppConstant.getStatusStr("" + bundle.getString("status"))
            mShowHome = "" + bundle.getString("showhome")
            isShowHome = mShowHome == "yes"
        } else {
            save.visibility = View.VISIBLE
            ll_del.visibility = View.GONE
            rl_state.visibility = View.GONE
            rl_education.setOnClickListener {
                val picker = SinglePicker<String>(
                        this,
                        mEducationName
                )
                // The picker's display name goes to the label, and the parallel code goes to
                // mEducation for the request.
                picker.setOnItemPickListener { index, item ->
                    mEducation = mEducationStr[index]
                    education.text = item
                }
                picker.show()
            }
            rl_school.setOnClickListener {
                val intent = Intent(this@SchoolAddActivity, SearchEduActivity::class.java)
                // The school and major come back through onActivityResult under codes 1 and 2.
                startActivityForResult(intent, 1)
            }
            rl_major.setOnClickListener {
                val intent = Intent(this@SchoolAddActivity, SelectMajorActivity::class.java)
                startActivityForResult(intent, 2)
            }
            rl_graduation_time.setOnClickListener {
                // The picker returns "yyyy-MM-dd HH:mm". Only the part before the first space is
                // kept, so "2020-06-30 00:00" becomes "2020-06-30". Selectable dates run from
                // 1949-10-01 to 2039-10-01.
                val customDatePicker1 = CustomDatesPicker(this, CustomDatesPicker.ResultHandler { time ->
                    mGradute = time.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                    graduation_time.text = mGradute
                }, "1949-10-01 00:00", "2039-10-01 00:00")
                customDatePicker1.setIsLoop(false)
                customDatePicker1.show(mToday)
            }
        }
    }

    /**
     * In add mode, or once a delete is under way, back closes normally. In view mode a changed
     * switch sends settingEdu, and onSuccess closes the screen with code 3. If another request is
     * pending, the press does nothing.
     */
    override fun onBackPressed() {

        if (type == "ADD" || isDel) {
            super.onBackPressed()
        } else {
            if (showHome.isChecked != isShowHome) {
                if (isLoading == 0) {
                    isLoading = 3
                    mPresenter.settingEdu(education_id)
                }
            } else {
                super.onBackPressed()
            }
        }
    }


}
