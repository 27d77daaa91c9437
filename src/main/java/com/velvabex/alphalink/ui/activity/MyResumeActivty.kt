/*
 * Shows the user's resume file and job intention, and lets the user delete the resume or copy a
 * url. initData asks the presenter for both, and the presenter answers through the MyResumeView
 * callbacks. An empty url in showInfo leads to addResume, and its onAddSuccess either shows a
 * copyable url in ll_view or switches to pdfView. A non-empty url is downloaded to external
 * storage and drawn in pdfView by onDownloadSuccess. A delete from the bottom dialog ends in
 * onDelSuccess, which takes the same addResume path as an empty url.
 */
package com.velvabex.alphalink.ui.activity

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.teltenor.common.presenter.activity.AppMvpActivity

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.MyResumePresenter
import com.velvabex.alphalink.presenter.view.MyResumeView
import com.velvabex.alphalink.ui.view.BaseDialog
import com.velvabex.alphalink.utlis.DownloadUtil
import com.velvabex.alphalink.utlis.LocalJsonQuery.Companion.queryCityName
import com.velvabex.alphalink.utlis.LocalJsonQuery.Companion.queryHangye
import com.velvabex.alphalink.utlis.LocalJsonQuery.Companion.queryJob
import com.velvabex.alphalink.utlis.ToastUtil
import com.kotlin.common.utils.AppPrefsUtils

import crossoverone.statuslib.StatusUtil

import kotlinx.android.synthetic.main.activity_my_resume.*

import java.io.File

class MyResumeActivty : AppMvpActivity<MyResumePresenter>(), MyResumeView, OnLoadCompleteListener, DownloadUtil.OnDownloadListener {
    /**
     * Created once in initView and reused on every tap of more. It is null before that, and the !!
     * uses in showInfo depend on initView having run.
     */
    var dialog_del: BaseDialog? = null
    override fun initData() {
        mPresenter.getResumeInfo()
        mPresenter.intentionJob("YES")
    }

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.common_white)
        StatusUtil.setSystemStatus(this, true, true)
        /**
         * 操作栏
         */
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        dialog_del = BaseDialog(this)

        ll_add.setOnClickListener {
            startActivity(Intent(this, JobOtherActivity::class.java))
        }


    }

    override fun injectComponent() {
        DaggerMainComponent.builder().activityComponent(activityComponent).mainModule(MainModule()).build().inject(this)
        mPresenter.mView = this
    }

    override fun layoutId() = R.layout.activity_my_resume

    @SuppressLint("SetTextI18n")
    override fun showInfo(url: String) {
        // An empty url means there is no resume file, so more is hidden and addResume is requested
        // for the id stored under "sp_user_id".
        if (url == "") {
            more.visibility = View.GONE
            mPresenter.addResume(AppPrefsUtils.getString("sp_user_id"))
        } else {
            more.visibility = View.VISIBLE
            // Each tap reopens the dialog and binds new listeners to its tv_del and cancel views
            // after show.
            more.setOnClickListener {
                dialog_del!!.contentView(R.layout.dialog_del)
                    .layoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                    .gravity(Gravity.BOTTOM)
                    .animType(BaseDialog.AnimInType.BOTTOM)
                    .canceledOnTouchOutside(true)
                    .show()

                dialog_del!!.findViewById<TextView>(R.id.tv_del).setOnClickListener {
                    // The dialog closes as soon as delResume is called, without waiting for the
                    // presenter; the result arrives through onDelSuccess.
                    mPresenter.delResume()
                    dialog_del!!.dismiss()
                }
                dialog_del!!.findViewById<TextView>(R.id.cancel).setOnClickListener {
                    dialog_del!!.dismiss()
                }
            }
            // pdfView becomes visible before the download ends and stays empty until
            // onDownloadSuccess loads the file.
            pdfView.visibility = View.VISIBLE
            ll_view.visibility = View.GONE
            // File name is "velvabex" plus the last url segment; ".../abc.pdf" becomes
            // "velvabexabc.pdf" in external storage.
            val order = url.substring(url.lastIndexOf("/") + 1)
            val save = "velvabex$order"

            // This activity gets the download callbacks; the progress and failure handlers are
            // empty, so only onDownloadSuccess changes the screen.
            DownloadUtil.get().download(url, Environment.getExternalStorageDirectory().absolutePath, save, this)
        }
    }

    /**
     * Returns the screen to the no-resume state with the same addResume call that showInfo makes
     * for an empty url.
     */
    override fun onDelSuccess() {
        more.visibility = View.GONE
        mPresenter.addResume(AppPrefsUtils.getString("sp_user_id"))
    }

    @SuppressLint("SetTextI18n")
    override fun onAddSuccess(url: String) {
        // An empty url here shows pdfView. Otherwise the url goes into tv_url with a copy button,
        // and ll_view replaces pdfView.
        if (url == "") {
            ll_view.visibility = View.GONE
            pdfView.visibility = View.VISIBLE
        } else {
            tv_url.text = url
            tv_copy.setOnClickListener {
                copyString(url)
                ToastUtil.show(this, "复制成功")
            }
            ll_view.visibility = View.VISIBLE
            pdfView.visibility = View.GONE
        }
    }

    override fun showJobInfo(j: Request.JobEditRequest) {
        /**
         * 岗位信息
         */
        var industry = ""
        // A missing city or a missing job is enough to show the add prompt instead of the
        // intention details.
        if (j.city == "" || j.job == "") {
            add.visibility = View.VISIBLE
            ll_info.visibility = View.GONE
        } else {
            add.visibility = View.GONE
            ll_info.visibility = View.VISIBLE
            txt1.text = "[${queryCityName(j.city)}] ${queryJob(j.job)}"
            j.industry.forEach {
                industry += "${queryHangye(it)} "
            }
            // Example: salary min 8 and max 15 with two industries gives "8-15k   " followed by
            // both names from queryHangye, each with a trailing space.
            txt2.text = "${j.salary.min}-${j.salary.max}k   $industry"
        }
    }

    override fun loadComplete(nbPages: Int) {

    }

    /**
     * The string is parsed with Uri.parse and stored as a raw URI clip under the label "Label".
     */
    fun copyString(string: String) {
        val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cmb.setPrimaryClip(ClipData.newRawUri("Label", Uri.parse(string)))
    }

    /**
     * Loads from page 0 with spacing 0 and no scroll handle. onLoad(this) sends completion to
     * loadComplete, which does nothing, and resetZoom runs right after load is started.
     */
    override fun onDownloadSuccess(file: File?) {
        val uri = Uri.fromFile(file)
        pdfView.fromUri(uri)
            .defaultPage(0)
            .enableAnnotationRendering(true)
            .scrollHandle(null)
            .onLoad(this)
            .spacing(0)
            .load()
        pdfView.resetZoom()
    }

    override fun onDownloading(progress: Int) {
    }

    /**
     * 下载失败的回调
     */
    override fun onDownloadFailed(e: Exception?) {
    }
}
