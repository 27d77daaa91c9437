/*
 * Downloads the PDF named in the launch bundle, shows it in a PDF view, and lets the user request
 * the document by email. rid, pdf and type start as "1" and are replaced from the launch bundle;
 * initData downloads whatever pdf holds at that point. DownloadUtil reports back through
 * onDownloading, onDownloadSuccess or onDownloadFailed. The get button opens a dialog whose submit
 * button checks the address with isEmail and a length limit before calling getResume on the
 * presenter.
 */
package com.velvabex.alphalink.ui.activity

import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.widget.Button

import androidx.appcompat.widget.AppCompatEditText

import cn.teltenor.common.presenter.activity.AppMvpActivity
import cn.teltenor.common.utils.LogUtils

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.velvabex.alphalink.R
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.ResumeDetailPresenter
import com.velvabex.alphalink.presenter.view.ResumeDetailView
import com.velvabex.alphalink.ui.view.BaseDialog
import com.velvabex.alphalink.utlis.DownloadUtil
import com.velvabex.alphalink.utlis.ToastUtil

import crossoverone.statuslib.StatusUtil

import kotlinx.android.synthetic.main.activity_resume_detail.*

import java.io.File
import java.util.regex.Pattern

class ResumeDetailActivity : AppMvpActivity<ResumeDetailPresenter>(), ResumeDetailView, OnLoadCompleteListener, DownloadUtil.OnDownloadListener {
    override fun injectComponent() {
        DaggerMainComponent
                .builder()
                .activityComponent(activityComponent)
                .mainModule(MainModule())
                .build()
                .inject(this)
        mPresenter.setMView(this)
    }

    override fun layoutId(): Int {
        return R.layout.activity_resume_detail
    }

    lateinit var dialog_center: BaseDialog
    var rid = "1"
    var pdf = "1"
    var type = "1"
    override fun initData() {
        downFile(pdf)
    }

    var p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.white)
        StatusUtil.setSystemStatus(this, true, true)
        toolbar.setNavigationOnClickListener { finish() }
        dialog_center = BaseDialog(this)

        get.setOnClickListener {
            dialog_center
                    .contentView(R.layout.dialog_resume_get)
                    .canceledOnTouchOutside(true)
                    .show()
            // The listener is attached after show, once the dialog's content view exists; each tap
            // on get sets it again.
            dialog_center.findViewById<Button>(R.id.sumbit).setOnClickListener {
                val email = dialog_center.findViewById<AppCompatEditText>(R.id.email).text.toString().trim()

                // The input is trimmed first; an empty string, a non-matching address or one
                // longer than 31 characters keeps the dialog open and shows an error toast.
                if(!isEmail(email)||email.length>31){
                    ToastUtil.show(this,"邮箱格式错误")
                }else{
                    // The dialog is dismissed only after a valid address has been passed on.
                    mPresenter.getResume(type, rid, email)
                    dialog_center.dismiss()
                }
            }
        }
    }

    override fun onExtraBundleReceived(bundle: Bundle) {
        super.onExtraBundleReceived(bundle)
        // Missing keys become the text "null" rather than keeping the "1" defaults.
        rid = bundle.getString("rid").toString()
        pdf = bundle.getString("pdf").toString()
        type = bundle.getString("type").toString()
    }

    fun isEmail(email: String): Boolean {
        if ("" == email) {
            return false;
        } else {
            return p.matcher(email).matches();
        }
    }

    fun downFile(url: String) {
        // The name is AlphaLink plus the text after the last slash of pdf, so "docs/cv.pdf" gives
        // "AlphaLinkcv.pdf"; with no slash the whole value is used.
        var fileName = "AlphaLink" + pdf.substring(pdf.lastIndexOf("/") + 1)
        // The file is saved under the app's external Podcasts directory; the !! throws if that
        // directory is unavailable.
        DownloadUtil.get().download(url, getExternalFilesDir(Environment.DIRECTORY_PODCASTS)!!.absolutePath, fileName, this)
    }

    override fun loadComplete(nbPages: Int) {

    }

    override fun onSuccess() {
        ToastUtil.show(this, "成功获取此模版")
    }

    override fun onDownloadSuccess(file: File) {
        val u = Uri.fromFile(file)
        // Renders from the first page with annotations, no scroll handle and no page spacing; this
        // activity receives the load callback.
        pdfView
                .fromUri(u)
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .scrollHandle(null)
                .onLoad(this)
                .spacing(0)
                .load()
        pdfView.resetZoom()
    }

    /**
     * The progress value is not shown; each update only writes a log line.
     */
    override fun onDownloading(progress: Int) {
        LogUtils.e("PDF", "pdf加载ing")
    }

    override fun onDownloadFailed(e: Exception) {
        LogUtils.e("PDF", "pdf加载失败" + e)
    }
}
