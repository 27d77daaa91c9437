/*
 * Shows one job posting, identified by an "id" passed in the launch bundle, and lets the user
 * apply to it or toggle it as a favourite. initView styles the status bar and toolbar, initData
 * asks the presenter for the job, and showInfo fills every view from the returned Request.JobData
 * and wires up the apply and favourite buttons. Those buttons record which request is pending in
 * isLoading. onSuccess reads that code to decide which view to update and then resets it to 0, so
 * clicks are ignored while a request is pending.
 */
package com.velvabex.alphalink.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.teltenor.common.App
import cn.teltenor.common.presenter.activity.AppMvpActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.DetailJobPresenter
import com.velvabex.alphalink.presenter.view.DetailJobView
import com.velvabex.alphalink.utlis.LocalJsonQuery
import com.velvabex.alphalink.utlis.ToastUtil
import crossoverone.statuslib.StatusUtil
import java.text.DecimalFormat
import kotlinx.android.synthetic.main.activity_detail_job.*
import org.jetbrains.anko.bundleOf

class DetailJobActivity : AppMvpActivity<DetailJobPresenter>(), DetailJobView {


    /**
     * Pending-request code: 0 none, 1 removing the favourite, 2 adding the favourite, 3 applying.
     * Clicks are ignored while it is not 0.
     */
    private var isLoading: Int = 0
    /**
     * Shared by both Glide loads: the same image shows while loading and on failure, and the
     * result is center-cropped without an animation.
     */
    val options = RequestOptions()
        .placeholder(R.mipmap.img_loading_bg)   //加载中的图片
        .error(R.mipmap.img_loading_bg)     //加载失败的图片
        .dontAnimate()
        .centerCrop()

    var id = ""


    /**
     * If the bundle has no "id" the activity finishes. Otherwise the value is kept as text, and a
     * null string value would become "null".
     */
    override fun onExtraBundleReceived(bundle: Bundle) {
        super.onExtraBundleReceived(bundle)

        if (bundle.containsKey("id")) {
            id = "${bundle.getString("id")}"
        } else {
            finish()
        }

    }

    override fun layoutId() = R.layout.activity_detail_job

    override fun injectComponent() {
        DaggerMainComponent.builder()
            .activityComponent(activityComponent)
            .mainModule(MainModule())
            .build()
            .inject(this)
        mPresenter.mView = this
    }

    override fun initData() {
        // Uses the id filled in by onExtraBundleReceived, so that must have run first.
        mPresenter.getJob(id)
    }


    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.common_white)
        StatusUtil.setSystemStatus(this, true, true)

        toolbar.setNavigationOnClickListener {
            finish()
        }

    }

    override fun showInfo(job: Request.JobData) {

        // parseInt throws on an empty or non-numeric salary. Chufa shows thousands with no
        // decimals: a min of 8000, a max of 15500 and 13 months give "8-16K·13薪".
        val minPay = Chufa(Integer.parseInt(job.salary_min), 1000)
        val maxPay = Chufa(Integer.parseInt(job.salary_max), 1000)

        money.text = minPay + "-" + maxPay + "K·" + job.salary_months + "薪"
        fav.isSelected = job.fav_status == "YES"

        job_name.text = job.title
        city.text = LocalJsonQuery.queryCityName(job.city)
        exp.text = job.exp
        edu.text = job.edu

        // Each tag is hidden when its text is empty.
        setTabColors(job.tag_color.tag1, tag1, job.tag1)
        setTabColors(job.tag_color.tag2, tag2, job.tag2)
        setTabColors(job.tag_color.tag3, tag3, job.tag3)

        Glide.with(App.context).load(job.hr.avatar_url).apply(options)
            .into(logo_job_publisher)

        job_publisher.text = job.hr.username
        job_publisher_detail.text = job.company.name + "·HR"

        Glide.with(App.context).load(job.company.logo).apply(options)
            .into(company_logo)

        company_name.text = job.company.name
        company_detail.text = job.company.scale + "     " + job.company.number_scale + "     " + LocalJsonQuery.queryHangye(
            job.company.industry
        )


        // These listeners are set here rather than in initView because they need the loaded job's
        // ids. A later showInfo call replaces them.
        company_info.setOnClickListener {
            startActivity(DetailCompanyActivity::class.java, bundleOf("id" to job.company.id))
        }

        job_detail.text = job.desc

        // Applying is possible only when apply_status is "NO". Any other value disables the button
        // and shows the submitted label.
        apply.isEnabled = job.apply_status == "NO"

        if (job.apply_status == "NO") {
            apply.text = "投递简历"
        } else {
            apply.text = "已成功投递"
        }

        apply.setOnClickListener {
            if (isLoading == 0) {
                isLoading = 3
                mPresenter.applyJob(job.id)
            }
        }

        // The selected state decides the direction: a selected button sends cancelFav (code 1) and
        // an unselected one sends doFav (code 2).
        fav.setOnClickListener {
            if (isLoading == 0) {
                if (fav.isSelected) {
                    // 取消收藏职位
                    isLoading = 1
                    mPresenter.cancelFav(job.id)
                } else {
                    // 收藏职位
                    isLoading = 2
                    mPresenter.doFav(job.id)
                }
            }
        }

    }


    /**
     * Updates only the view tied to the pending code, so the favourite state changes after the
     * presenter reports success, not on click. Code 0 changes nothing.
     */
    override fun onSuccess() {

        when (isLoading) {
            1 -> {
                fav.isSelected = false
            }
            2 -> {
                fav.isSelected = true
            }
            3 -> {
                // After a successful application the button is disabled, but its label stays as it
                // was.
                apply.isEnabled = false
                ToastUtil.show(this, "投递成功")
            }
        }
        isLoading = 0
    }


    /**
     * 设置tab的颜色
     */
    fun setTabColors(type: Int, tv: TextView, tag: String) {
        // Types 0 to 4 each pick a matching drawable and colour. Any other type leaves the view's
        // current background and colour but still shows the tag.
        if ("" != tag) {
            when (type) {
                0 -> {
                    tv.background = ContextCompat.getDrawable(App.context, R.drawable.tag1)
                    setTextColor(tv, ContextCompat.getColor(App.context, R.color.tag1))
                }
                1 -> {
                    tv.background = ContextCompat.getDrawable(App.context, R.drawable.tag2)
                    setTextColor(tv, ContextCompat.getColor(App.context, R.color.tag2))
                }
                2 -> {
                    tv.background = ContextCompat.getDrawable(App.context, R.drawable.tag3)
                    setTextColor(tv, ContextCompat.getColor(App.context, R.color.tag3))
                }
                3 -> {
                    tv.background = ContextCompat.getDrawable(App.context, R.drawable.tag4)
                    setTextColor(tv, ContextCompat.getColor(App.context, R.color.tag4))
                }
                4 -> {
                    tv.background = ContextCompat.getDrawable(App.context, R.drawable.tag5)
                    setTextColor(tv, ContextCompat.getColor(App.context, R.color.tag5))
                }
            }
            tv.text = tag
            tv.visibility = View.VISIBLE
        } else {
            tv.visibility = View.GONE
        }
    }

    /**
     * 获取字体的颜色
     */
    fun getTextColor(textColor: TextView): Int {
        return textColor.currentTextColor
    }

    /**
     * 设置字体的颜色
     */
    fun setTextColor(textColor: TextView, v: Int) {
        textColor.setTextColor(v)
    }


    /**
     * Divides as floating point and formats with the pattern "0", which rounds to a whole number
     * half-to-even: 15500/1000 = 15.5 gives "16", while 14500 gives "14".
     */
    fun Chufa(dividend: Int, divisor: Int): String {
        return DecimalFormat("0").format(dividend.toFloat() / divisor)
    }

}
