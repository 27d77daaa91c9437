/*
 * Shows one topic: a collapsing header with title, background image and follow button, and an
 * InfoFragment listing the topic's posts. onExtraBundleReceived stores topic_id and an optional
 * title; onCreate attaches the fragment; initData asks the presenter for the topic once and, 300
 * ms later, has the fragment query by topic_id. The presenter answers through showTopicDetail,
 * onSuccess and onFail, which share isLoading to track which follow request is pending. The
 * activity also checks for a saved release draft before opening the album/camera popup, and
 * forwards captured photos to CutActivity.
 */
package com.velvabex.alphalink.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import android.widget.Toast

import cn.teltenor.common.App
import cn.teltenor.common.common.Constant
import cn.teltenor.common.presenter.activity.AppMvpActivity
import cn.teltenor.common.utils.CommonUtils
import cn.teltenor.common.utils.LogUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.TagTopicDetailPresenter
import com.velvabex.alphalink.presenter.view.TagTopicDetailView
import com.velvabex.alphalink.ui.fragment.InfoFragment
import com.velvabex.alphalink.ui.view.AlbumOrCameraPopupWindow
import com.velvabex.alphalink.ui.view.BaseDialog
import com.velvabex.alphalink.ui.view.CropPhotoHelper
import com.velvabex.alphalink.utlis.AppBarStateChangeListener
import com.velvabex.alphalink.utlis.OnCameraOrAlbumSelectListener
import com.velvabex.alphalink.utlis.ReleaseSave
import com.velvabex.alphalink.utlis.ReleaseUtil
import com.kotlin.common.utils.AppPrefsUtils

import java.io.File

import kotlinx.android.synthetic.main.activity_tag_topic_detail.*
import org.jetbrains.anko.bundleOf

@SuppressLint("NewApi")
class TagTopicDetailActivity : AppMvpActivity<TagTopicDetailPresenter>(), TagTopicDetailView , OnCameraOrAlbumSelectListener {
    /**
     * Pending follow request: 0 means none, 1 means follow sent, 2 means unfollow sent; click
     * handling ignores taps while it is non-zero.
     */
    var isLoading = 0
    var tag: Request.TopicBean? = null
    /**
     * Shared Glide options so the header background shows bg_topic while loading and on error,
     * cropped to fill the view.
     */
    val option_bg=RequestOptions().placeholder(R.mipmap.bg_topic).error(R.mipmap.bg_topic).centerCrop()
    var topic_id = ""
    private var topic_title = ""
    /**
     * Keeps the returned bean so later follow toggles can update its follow_status, and refreshes
     * both title views because the bundle title may be absent or stale.
     */
    override fun showTopicDetail(tag_topic: Request.TopicBean) {
        tag = tag_topic
        topic_title=tag_topic.title
        tv_topic.text = topic_title
        title_tag_topic.text = topic_title
        Glide.with(App.context).load(tag!!.background).apply(option_bg).into(bg)
        // Any follow_status other than "no" is shown as followed.
        if (tag!!.follow_status == "no") {
            follow.text = "关注"
            follow.isSelected = false
        } else {
            follow.text = "已关注"
            follow.isSelected = true
        }
    }

    /**
     * Uses isLoading to know which request succeeded, e.g. isLoading 2 flips the bean to "no" and
     * the button to unselected; with 0 nothing changes.
     */
    override fun onSuccess() {
        when (isLoading) {
            1 -> {
                tag!!.follow_status = "yes"
                follow.text = "已关注"
                follow.isSelected = true
            }
            2 -> {
                tag!!.follow_status = "no"
                follow.text = "关注"
                follow.isSelected = false
            }
        }
        isLoading = 0
    }

    /**
     * Leaves the button and bean untouched and only clears the pending flag so the user can retry.
     */
    override fun onFail(str: String) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show()
        isLoading = 0
    }

    override fun injectComponent() {
        DaggerMainComponent.builder()
                .activityComponent(activityComponent).mainModule(MainModule()).build().inject(this)
        mPresenter.setMView(this)
    }

    override fun toLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    override fun layoutId() = R.layout.activity_tag_topic_detail
    /**
     * Message 111 lets the fragment query after a delay instead of during onCreate; returning
     * false leaves the message unconsumed for other handling.
     */
    val handler = Handler{ msg ->
        when(msg.what){
           111 -> mInfoFragment!!.queryInfoByTopic(topic_id)
        }
        return@Handler false

    }

    override fun onDestroy() {
        // Drops any pending 111 message so it cannot reach the fragment after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the fragment reference so a recreated activity reuses the same InfoFragment
        // instead of stacking a new one.
        supportFragmentManager.putFragment(outState,"InfoFragment",mInfoFragment!!)
    }
    private var mInfoFragment : InfoFragment? = null

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment is restored from the bundle; otherwise a new one is built
        // with the "topic" type and the current topic_id.
        if (savedInstanceState!=null){
            mInfoFragment =supportFragmentManager.getFragment(savedInstanceState,"InfoFragment") as InfoFragment?
        }else
            mInfoFragment = InfoFragment.getInstance("topic",topic_id)
        // replace rather than add keeps exactly one fragment in R.id.info even when the restored
        // fragment is already attached.
        supportFragmentManager.beginTransaction().replace(R.id.info, mInfoFragment!!).commit()

    }
    private var isFrist = true
    @SuppressLint("RestrictedApi")
    override fun initData() {
        // isFrist limits the topic request and the delayed fragment query to the first initData
        // call.
        if (isFrist) {
            mPresenter.getTopicInfo(topic_id)
            handler.sendEmptyMessageDelayed(111,300)
            isFrist = false
        }
    }
    private var ACWindow: AlbumOrCameraPopupWindow? = null
    private var cropPhotoHelper:CropPhotoHelper? = null
    var dialog_center: BaseDialog? = null
    override fun initView() {
        ACWindow = AlbumOrCameraPopupWindow(this,this)
        cropPhotoHelper= CropPhotoHelper(this)
        dialog_center= BaseDialog(this)
        iv_back.setOnClickListener {
           finish()
        }
        back_tag_topic.setOnClickListener {
            finish()
        }
        tv_topic.text=topic_title
        title_tag_topic.text=topic_title
        // Sizes the spacer to the status bar height; reassigning layoutParams makes the view apply
        // the new height.
        view_system.layoutParams.height=CommonUtils.getSystemStatusBarHeight()
        view_system.layoutParams=view_system.layoutParams
        val listener = AppBarStateChangeListener()
        // The small toolbar is visible only when the app bar is fully collapsed; any expanded or
        // in-between state hides it, and the plain intermediate callback does nothing.
        listener.setOnStateChangedListener(object : AppBarStateChangeListener.OnStateChangedListener{
            override fun onInternediate() {

            }

            override fun onInternediateFromCollapsed() {
                toolbar.visibility = View.GONE
            }
            override fun onInternediateFromExpand() {
                toolbar.visibility = View.GONE
            }
            override fun onCollapsed() {
                toolbar.visibility = View.VISIBLE
            }
            override fun onExpanded() {
                toolbar.visibility = View.GONE
            }
        })
        this.appbar_tag_topic!!.addOnOffsetChangedListener(listener)
        follow.setOnClickListener {
            // Taps before showTopicDetail has delivered a bean are ignored.
            val current = tag ?: return@setOnClickListener
            if (current.follow_status == "yes") {
                // Unfollowing needs confirmation in a dialog; isLoading is set to 2 only when the
                // user confirms, so cancelling leaves no request pending.
                if (isLoading==0){// 取消关注
                    dialog_center!!.contentView(R.layout.dialog_center)
                        .canceledOnTouchOutside(true)
                        .show()
                    dialog_center!!.findViewById<TextView>(R.id.tv_title).text = resources.getString(R.string.confirmation_of_no_concern)
                    dialog_center!!.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                        dialog_center!!.dismiss()
                        isLoading=2
                        mPresenter.cancelfollow(topic_id)
                    }
                    dialog_center!!.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                        dialog_center!!.dismiss()
                    }

                }
            } else {
                // Following is sent at once, with isLoading 1 so onSuccess marks the topic
                // followed.
                if (isLoading==0){
                    isLoading=1
                    mPresenter.dofollow(topic_id)
                }
            }
        }

    }
    override fun onResume() {
        super.onResume()
        // Resets the shared topic_come flag to "no" every time this screen returns to the
        // foreground.
        ReleaseUtil.topic_come = "no"
    }

    override fun OnSelectAlbum() {

    }

    override fun OnSelectCamera() {

    }
    override fun onExtraBundleReceived(bundle: Bundle) {
        super.onExtraBundleReceived(bundle)
        // topic_id is read unconditionally, while topic_title keeps its empty default unless the
        // bundle contains it.
        topic_id = bundle.getString("topic_id").toString()
        if (bundle.containsKey("topic_title")) {
            topic_title = bundle.getString("topic_title").toString()
        }

    }



    /**
     * Decides between resuming a saved draft and picking new media: a non-empty draft whose image
     * list passes ReleaseSave.isDelImg falls back to the popup, as do a parse error and an empty
     * draft string; otherwise ReleaseActivity opens with draft "has".
     */
    fun showDg() {
        val jsonStr = AppPrefsUtils.getObj("laola_info_draft")
        if (jsonStr != "") {
            try {
                val data = Gson().fromJson(jsonStr, Request.ReleaseDB::class.java)
                LogUtils.e("saber test","数据data =="+data.text)
                val datalist = ReleaseSave.getReleaseList(Request.IMGData::class.java)
                LogUtils.e("saber test", "datalist == "+datalist.size + "datalis "+ datalist.toString())
                if (ReleaseSave.isDelImg(datalist)) {
                    showDialog()
                } else {
                    //跳出草稿
                    startActivity(ReleaseActivity::class.java, bundleOf("draft" to "has"))
                }
            }catch (e:Exception){
                LogUtils.e("saber test","解析错误列表为空")
                showDialog()
                e.printStackTrace()
            }
        } else {
            showDialog()
        }

    }

    /**
     * Shows the album/camera popup only if it exists and is not already showing.
     */
    fun showDialog() {
        ACWindow?.run {
            if (!this.isShowing)
                this.showAtLocation(R.layout.activity_main)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful camera capture is handled; other request codes and cancelled results
        // do nothing here.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constant.REQUEST_TACKPIC_CODE) {
                var imageUri: Uri? = null
                val mCurrentPhotoPath = cropPhotoHelper!!.mCurrentPhotoPath
                //由文件得到uri
                imageUri = Uri.fromFile(File(mCurrentPhotoPath))
                // Asks the media scanner to index the new photo file so it appears in the gallery.
                val localIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri)
                this.sendBroadcast(localIntent)
                // Waits 200 ms on a background thread, giving the scan broadcast a head start,
                // before opening CutActivity to crop the photo.
                Thread(Runnable {
                    try {
                        Thread.sleep(200)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    startActivity(Intent(this@TagTopicDetailActivity, CutActivity::class.java))
                }).start()

            }
        }
    }
}
