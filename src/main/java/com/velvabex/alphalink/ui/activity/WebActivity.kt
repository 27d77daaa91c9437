/*
 * Hosts a bridge-enabled WebView that loads an H5 page and lets the page drive native behaviour.
 * Intent extras are copied into fields, and initView builds the final URL from them and wires the
 * toolbar buttons. initData registers the named JS handlers that open pages, hide the loader,
 * cache data, go back, collect documents and jump to native screens. Collect and share requests go
 * through the presenter, whose JSView callbacks update the collect icon or open the share dialog,
 * and a delayed Handler shows the loader once and hides it later.
 */
package com.velvabex.alphalink.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import cn.teltenor.common.common.Constant
import cn.teltenor.common.presenter.activity.AppMvpActivity
import cn.teltenor.common.utils.CommonUtils
import cn.teltenor.common.utils.LogUtils

import com.google.gson.Gson
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.JSPresenter
import com.velvabex.alphalink.presenter.view.JSView
import com.velvabex.alphalink.ui.view.BaseDialog
import com.velvabex.alphalink.utlis.JumpUtil
import com.velvabex.alphalink.utlis.SystemUtil
import com.velvabex.alphalink.utlis.isLogined
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.zyao89.view.zloading.Z_TYPE

import kotlinx.android.synthetic.main.activity_web.*
import org.jetbrains.anko.bundleOf

class WebActivity : AppMvpActivity<JSPresenter>(), JSView {

    override fun layoutId(): Int = R.layout.activity_web


    /**
     * Share data taken from the launching extras; when present, share1 opens the dialog directly
     * instead of asking the presenter.
     */
    private var shareModel: Request.ShareModel? = null
    /**
     * Set in initView and cleared once the loader has been shown, so message 111 shows it at most
     * once per activity instance.
     */
    private var isFrist = false
    /**
     * Starts as the url extra; when mHasHttp is "no", initView prefixes the H5 server address and
     * appends id and tail.
     */
    private var mUrl = ""
    private var mUseNav = "yes"
    private var mId = ""
    private var mTail = ""
    private var mTitle = ""
    /**
     * Passed to the presenter's share call; initView overrides it with "college" or "document" for
     * the two known path fragments.
     */
    private var mShareType = "college"
    private var dialog_share: BaseDialog? = null
    /**
     * False while a collect request comes from the page, so the success callbacks leave the native
     * icon alone; onPause sets it back to true.
     */
    private var isDetail = true
    /**
     * "no" means mUrl is a relative path that still needs the server prefix.
     */
    private var mHasHttp = "no"
    private var mHasShare = "no"
    /**
     * Gates message 111: "yes" by default or from the showLodind extra, and set to "no" on pause
     * or back.
     */
    private var isShow = "no"

    val umShareListener = object : UMShareListener {
        override fun onResult(platform: SHARE_MEDIA) {
            Toast.makeText(this@WebActivity, "分享成功了", Toast.LENGTH_SHORT).show()
        }

        override fun onCancel(platform: SHARE_MEDIA) {
            Toast.makeText(this@WebActivity, "分享取消了", Toast.LENGTH_SHORT).show()
        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
            Toast.makeText(this@WebActivity, "分享失败了", Toast.LENGTH_SHORT).show()
        }

        override fun onStart(platform: SHARE_MEDIA) {

        }

    }

    /**
     * Injects the presenter through Dagger and attaches this activity as its view, so presenter
     * results reach the JSView overrides below.
     */
    override fun injectComponent() {
        DaggerMainComponent.builder().activityComponent(activityComponent).mainModule(MainModule())
                .build().inject(this)
        mPresenter.mView = this
    }

    /**
     * Copies optional string extras into fields read by initView and the share handlers; keys that
     * are absent keep the field defaults.
     */
    override fun onExtraBundleReceived(bundle: Bundle) {
        super.onExtraBundleReceived(bundle)
        LogUtils.e("dev test", "WebActivity onExtraBundleReceived ")
        // A missing url becomes the text "null" through toString rather than failing.
        mUrl = bundle.getString("url").toString()
        mTitle = bundle.getString("title") ?: ""
        if (bundle.containsKey("is_read")) {
            IsReadStyle = bundle.getString("is_read").toString()
        }
        if (bundle.containsKey("hashttp")) {
            mHasHttp = bundle.getString("hashttp").toString()
        }
        if (bundle.containsKey("hasShare")) {
            mHasShare = bundle.getString("hasShare").toString()
            if (mHasShare == "yes") {
                if (bundle.containsKey("share_img")) {
                    // Built only when hasShare is "yes" and share_img exists; any other missing
                    // share key becomes the text "null".
                    shareModel = Request.ShareModel(bundle.getString("share_img").toString(), bundle.getString("share_url").toString(), bundle.getString("share_title").toString(), bundle.getString("share_subtitle").toString())
                }
            }
        }
        if (bundle.containsKey("useNav")) {
            mUseNav = bundle.getString("useNav").toString()
            mId = bundle.getString("id").toString()
            mTail = bundle.getString("tail").toString()
        }
        if (bundle.containsKey("sharetype")) {
            mShareType = bundle.getString("sharetype").toString()
        }
        if (bundle.containsKey("id")) {
            mId = bundle.getString("id").toString()
        }
        // The loader is shown by default unless the extras set showLodind.
        isShow = "yes"
        if (bundle.containsKey("showLodind")) {
            isShow = bundle.getString("showLodind").toString()
        }
    }

    /**
     * Registers the handlers the page calls by name; each one parses its JSON argument with Gson
     * into a Request bean.
     */
    override fun initData() {
        wv.registerHandler("AppCallbackJump") { js, _ ->
            val jsBean = Gson().fromJson(js, Request.JSBean::class.java)

            LogUtils.e("dev test", "userNav == ${jsBean.useNav} js.id>>${jsBean.id} url>>>${jsBean.url}tail >>${jsBean.tail}")
            // An empty or missing id and tail become empty strings, so the new page's URL building
            // leaves them out.
            if (TextUtils.isEmpty(jsBean.id)) {
                mId = ""
            } else {
                mId = jsBean.id.toString()
            }
            if (TextUtils.isEmpty(jsBean.tail)) {
                mTail = ""
            } else {
                mTail = jsBean.tail.toString()
            }
            // The school introduction path opens the native detail screen with the id; any other
            // path opens a fresh WebActivity with showLodind "yes".
            if (jsBean.url == "/school-introduce/") {
                startActivity(TagEduDetailActivity::class.java, bundleOf("eid" to jsBean.id))
            } else {
                startActivity(WebActivity::class.java, bundleOf("url" to jsBean.url, "title" to jsBean.title, "useNav" to jsBean.useNav, "id" to mId, "tail" to mTail, "showLodind" to "yes"))
            }
        }
        wv.registerHandler("AppCallbackLoading") { js, _ ->
            val jsLoadingBean = Gson().fromJson(js, Request.JSLoadingBean::class.java)
            // This handler only hides the loader; a "yes" value does nothing, since showing is
            // driven by the delayed message.
            if (jsLoadingBean.show != "yes") {
                hideLoading()
            }
        }
        wv.registerHandler("AppCallbackCache", JsCacheHandler)

        wv.registerHandler("AppCallbackPop") { _, _ ->
            onBackPressed()
        }

        wv.registerHandler("AppCallbackCollect") { js, call ->
            val jsBean = Gson().fromJson(js, Request.JSColBean::class.java)
            // Replies "yes" when logged in, even if no id was given, and "no" after sending the
            // user to login.
            if (isLogined()) {
                if (!TextUtils.isEmpty(jsBean.id)) {
                    // Marks the request as page-driven, so the success callback does not change
                    // the native collect icon.
                    isDetail = false
                    if (jsBean.collect == "yes") {
                        mPresenter.collectionDocument(jsBean.id!!)
                    } else {
                        mPresenter.cancelCollectionDocument(jsBean.id!!)
                    }
                }
                call.onCallBack("yes")
            } else {
                call.onCallBack("no")
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
        wv.registerHandler("AppCallbackJumpNative") { js, _ ->
            val payloadBean = Gson().fromJson(js, Request.PayloadModel::class.java)
            JumpUtil.goActivity(this, payloadBean.action, payloadBean.action_id, payloadBean.params)
        }
        // Fetches the document detail only when the share button is already visible, which
        // initView sets for document pages and share-enabled launches.
        if (share1.visibility == View.VISIBLE) {
            //如果在加载网页的时候能分享
            mPresenter.getDocumentDetail(mId)
        }
    }

    /**
     * Set from the is_read extra; any value other than "no" takes the simple branch, which loads
     * mUrl as given and wires only back_blue.
     */
    private var IsReadStyle = "no"
    override fun initView() {
        if (IsReadStyle == "no") {
            dialog_share = BaseDialog(this@WebActivity)
            LogUtils.e("dev test", "WebActivity initView")
            isFrist = true
            // With the nav bar shown, the spacer view is sized to the real status-bar height;
            // without it, ll_top is shown and the spacer is hidden.
            if (mUseNav == "yes") {
                toolbar.visibility = View.VISIBLE
                val mParams = view_system.layoutParams
                mParams.height = CommonUtils.getSystemStatusBarHeight()
                view_system.layoutParams = mParams
            } else {
                toolbar.visibility = View.GONE
                ll_top.visibility = View.VISIBLE
                view_system.visibility = View.GONE
            }
            // An empty title hides the toolbar even when useNav asked for it.
            if (mTitle == "") {
                toolbar.visibility = View.GONE
            } else {
                titleName.text = mTitle
                if (mTitle == "文书库") {
                    more.visibility = View.VISIBLE
                }
            }
            titleName.text = mTitle
            if (mHasHttp == "no") {

                // Example: path "/school-introduce/", id 12 and tail "&a=1" give the H5 address +
                // "/school-introduce/12/?navBarHeight=75&a=1".
                if (mUrl == "/school-introduce/") {
                    mShareType = "college"
                    mUrl = Constant.SERVER_ADDRESS_H5 + mUrl + mId + "/?navBarHeight=75" + mTail
                } else {
                    // Document pages show the share and collect buttons; that visibility is what
                    // initData checks before fetching the detail.
                    if (mUrl == "/essays-details/") {
                        mShareType = "document"
                        share1.visibility = View.VISIBLE
                        collection.visibility = View.VISIBLE
                    }
                    // For other paths a non-empty id adds "id/" and the tail is appended as is,
                    // e.g. "/essays-details/" with id 7 and no tail becomes the H5 address +
                    // "/essays-details/7/".
                    if (mId == "") {
                        if (TextUtils.isEmpty(mTail)) {
                            mUrl = Constant.SERVER_ADDRESS_H5 + mUrl
                        } else {
                            mUrl = Constant.SERVER_ADDRESS_H5 + mUrl + mTail
                        }
                    } else {
                        if (TextUtils.isEmpty(mTail)) {
                            mUrl = Constant.SERVER_ADDRESS_H5 + mUrl + mId + "/"
                        } else {
                            mUrl = Constant.SERVER_ADDRESS_H5 + mUrl + mId + "/" + mTail
                        }
                    }
                }
            }
            if (mHasShare == "yes") {
                share1.visibility = View.VISIBLE
            }

            LogUtils.e("dev test", "mUrl == $mUrl")
            wv.loadUrl(mUrl)
            // Toggles collection from the icon's current selected state; the success callbacks
            // update the icon only while isDetail is true.
            collection.setOnClickListener {
                if (isLogined()) {
                    //如果登录
                    if (collection.isSelected) {
                        //如果原来 收藏
                        mPresenter.cancelCollectionDocument(mId)
                    } else {
                        //如果原来没有收藏
                        mPresenter.collectionDocument(mId)
                    }
                } else {
                    //去登录
                    this@WebActivity.startActivity(Intent(this@WebActivity, LoginActivity::class.java))
                }

            }
            more.setOnClickListener {
                //弹出菜单
                wv.callHandler("H5CallbackPopView", "", PopViewCallback)
            }
            back_white.setOnClickListener {
                this.onBackPressed()
            }

            // This button always shares as "college", whatever mShareType holds.
            share.setOnClickListener {
                mPresenter.share(mId, "college")
            }
            // Uses the share data from the extras when it exists; otherwise the presenter is asked
            // to share using mShareType.
            share1.setOnClickListener {
                if (mHasShare == "yes") {
                    if (shareModel != null) {
                        share(shareModel!!)
                    } else {
                        mPresenter.share(mId, mShareType)
                    }
                } else {
                    mPresenter.share(mId, mShareType)
                }

            }
        } else {
            toolbar.visibility = View.VISIBLE
            val mParams = view_system.layoutParams
            mParams.height = CommonUtils.getSystemStatusBarHeight()
            view_system.layoutParams = mParams
            if (mTitle == "") {
                toolbar.visibility = View.GONE
            } else {
                titleName.text = mTitle
            }
            wv.loadUrl(mUrl)
        }

        back_blue.setOnClickListener {
            this.onBackPressed()
        }
    }

    /**
     * The icon changes only when the request came from the native button, not from the page
     * bridge.
     */
    override fun collectionDocumentSuccess() {
        if (isDetail)
            collection.isSelected = true
    }


    override fun cancelCollectionDocumentSuccess() {
        if (isDetail)
            collection.isSelected = false
    }

    override fun toLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    /**
     * Sets the collect icon from the presenter's state string; any value other than "yes" shows it
     * as not collected.
     */
    override fun showShareState(str: String) {
        //更新收藏
        collection.isSelected = str == "yes"

    }

    /**
     * Builds one web share item and shows the bottom share dialog; each platform row shares that
     * item through the Umeng ShareAction, with umShareListener reporting the result.
     */
    override fun share(share: Request.ShareModel) {
        val web = UMWeb(share.url)
        // Any Ψ in the title or subtitle is turned back into "#".
        web.title = share.title.replace("Ψ", "#")
        web.description = share.subtitle.replace("Ψ", "#")
        web.setThumb(UMImage(this, share.img))
        // dialog_share is created only in initView's normal branch, so this call needs that branch
        // to have run.
        dialog_share!!.contentView(R.layout.dialog_share_and_report)
                .layoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .gravity(Gravity.BOTTOM)
                .animType(BaseDialog.AnimInType.BOTTOM)
                .canceledOnTouchOutside(true)
                .show()
        dialog_share!!.findViewById<View>(R.id.ll_line).visibility = View.GONE
        dialog_share!!.findViewById<LinearLayout>(R.id.ll_other).visibility = View.GONE
        dialog_share!!.findViewById<TextView>(R.id.cancel).setOnClickListener {
            dialog_share!!.dismiss()
        }
        dialog_share!!.findViewById<LinearLayout>(R.id.ll_wechat).setOnClickListener {
            // The WeChat and QQ rows first check that the client is installed; if it is not, they
            // show a toast and keep the dialog open, while Sina shares without a check.
            if (SystemUtil.isWeixinAvilible(this@WebActivity)) {
                dialog_share!!.dismiss()
                ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(umShareListener).share()
            } else {
                Toast.makeText(this@WebActivity, "您手机尚未安装微信，请安装后再分享", Toast.LENGTH_SHORT).show()
            }
        }
        dialog_share!!.findViewById<LinearLayout>(R.id.ll_wxcircle).setOnClickListener {
            if (SystemUtil.isWeixinAvilible(this@WebActivity)) {
                dialog_share!!.dismiss()
                ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(umShareListener).share()
            } else {
                Toast.makeText(this@WebActivity, "您手机尚未安装微信，请安装后再分享", Toast.LENGTH_SHORT).show()
            }
        }
        dialog_share!!.findViewById<LinearLayout>(R.id.ll_sina).setOnClickListener {
            dialog_share!!.dismiss()
            ShareAction(this).setPlatform(SHARE_MEDIA.SINA).withMedia(web).setCallback(umShareListener).share()
        }
        dialog_share!!.findViewById<LinearLayout>(R.id.ll_qq).setOnClickListener {
            if (SystemUtil.isQQClientAvailable(this@WebActivity)) {
                dialog_share!!.dismiss()
                ShareAction(this).setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(umShareListener).share()
            } else {
                Toast.makeText(this@WebActivity, "您手机尚未安装QQ，请安装后再分享", Toast.LENGTH_SHORT).show()
            }
        }
        dialog_share!!.findViewById<LinearLayout>(R.id.ll_qzone).setOnClickListener {
            if (SystemUtil.isQQClientAvailable(this@WebActivity)) {
                dialog_share!!.dismiss()
                ShareAction(this).setPlatform(SHARE_MEDIA.QZONE).withMedia(web).setCallback(umShareListener).share()
            } else {
                Toast.makeText(this@WebActivity, "您手机尚未安装QQ，请安装后再分享", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Walks back through the WebView history first and leaves the screen only when there is none;
     * clearing isShow stops a pending 111 message from showing the loader.
     */
    override fun onBackPressed() {
        isShow = "no"
        CommonUtils.closeKeyBoard(this)
        if (wv.canGoBack()) {

            wv.goBack()
        } else {
            finish()
            super.onBackPressed()
        }
    }


    /**
     * Routes the back key into onBackPressed without calling super, and returns false for every
     * key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
        }
        return false
    }

    override fun onResume() {
        // Each resume schedules 111 after 200 ms and 222 after 5 s, so the loader shows at most
        // once (on a resume with isShow "yes") and is hidden five seconds after every resume.
        handler.sendEmptyMessageDelayed(111, 200)
        handler.sendEmptyMessageDelayed(222, 5 * 1000)
        wv.onResume()
        super.onResume()
    }

    // 111: show the loading view once if requested, 222: hide it
    val handler = android.os.Handler(android.os.Handler.Callback {
        when (it.what) {
            111 -> {
                if (isFrist) {
                    if (isShow == "yes") {
                        showLoading(Z_TYPE.SNAKE_CIRCLE)
                        isFrist = false
                    }
                }
            }
            222 -> {
                hideLoading()
            }
        }

        return@Callback false
    })

    override fun onPause() {
        isShow = "no"
        // Resetting isDetail here brings back native icon updates after a page-driven collect.
        isDetail = true
        wv.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // Drops pending 111 and 222 messages so they cannot touch views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        wv.clearCache(true)
        wv.destroy()
        super.onDestroy()
    }
}
