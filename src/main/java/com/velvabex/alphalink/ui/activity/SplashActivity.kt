/*
 * Entry screen with two routes out. In initView, a launch carrying a data URI has its query
 * parameters parsed into a Request.MsgParamsBean. That bean is passed to JumpUtil.goActivity and
 * the splash finishes. Otherwise the handler's message 999 moves on after 2000 ms, going to
 * GuideActivity until isFrist_app is true and to MainActivity after. While isFrist_app is false
 * the timer waits for check to be selected, and selecting it navigates at once. Both onResume and
 * onDestroy clear message 999, so a stale jump does not fire.
 */
package com.velvabex.alphalink.ui.activity

import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import cn.teltenor.common.presenter.activity.AppMvpActivity
import cn.teltenor.common.utils.LogUtils
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.CommonPresenter
import com.velvabex.alphalink.presenter.view.CommonView
import com.velvabex.alphalink.utlis.JumpUtil
import com.kotlin.common.utils.AppPrefsUtils
import com.xiaomi.mipush.sdk.MiPushClient
import kotlinx.android.synthetic.main.activity_splash.*

class SplashActivity : AppMvpActivity<CommonPresenter>(), CommonView {

    override fun injectComponent() {
        DaggerMainComponent.builder().activityComponent(activityComponent).mainModule(MainModule())
            .build()
            .inject(this)
        mPresenter.setMView(this)
    }

    override fun initData() {
        // Each tap toggles check. Only a tap that leaves it selected navigates, right away,
        // without the 2000 ms delay.
        check.setOnClickListener {
            check.isSelected = !check.isSelected
            if (check.isSelected) {

                if (!AppPrefsUtils.getBoolean("isFrist_app")) {
                    startActivity(Intent(this, GuideActivity::class.java))
                } else {
                    startActivity(Intent(this, MainActivity::class.java))
                }
                finish()
            }
        }
        // Opens the privacy screen without finishing the splash.
        p.setOnClickListener {
            startActivity(Intent(this, PrivacyActivity::class.java))
        }
    }

    // Message 999 leaves the splash for the guide (first launch) or the main screen
    val handler: Handler = Handler(Handler.Callback {
        // Returning false lets the Handler fall through to its own handleMessage. Any message
        // other than 999 does nothing here.
        when (it.what) {
            999 -> {

                if (!AppPrefsUtils.getBoolean("isFrist_app")) {
                    startActivity(Intent(this, GuideActivity::class.java))
                } else {
                    startActivity(Intent(this, MainActivity::class.java))
                }
                finish()

            }

        }
        false
    })

    override fun initView() {
        // Without a data URI nothing below runs, and navigation is left to check and message 999.
        val data=intent?.data
        if(data!=null){
            val url = data.toString()
            LogUtils.e("deeplink test","url: $url")
            val scheme = data.scheme
            LogUtils.e("deeplink test","scheme: $scheme")
            try {
                val type = data.getQueryParameter("action")
                LogUtils.e("deeplink test","type: $type")
                var action_id = data.getQueryParameter("action_id")
                LogUtils.e("deeplink test","action_id: $action_id")


                val title = data.getQueryParameter("title")
                LogUtils.e("deeplink test","title: $title")


                val urls = data.getQueryParameter("url")
                LogUtils.e("deeplink test","urls: $urls")


                val info_id = data.getQueryParameter("info_id")
                var i = 0
                LogUtils.e("deeplink test","info_id: $i")

                val review_id = data.getQueryParameter("review_id")
                var j = 0
                LogUtils.e("deeplink test","review_id: $j")


                // i and j stay 0 when their parameter is missing or not an integer. Parse errors
                // are caught and only printed.
                try {
                    if (review_id != null) {
                        j = Integer.parseInt(review_id)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    if (info_id != null) {
                        i = Integer.parseInt(info_id)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (TextUtils.isEmpty(info_id)) {
                    i = 0
                }

                var msgParamsBean: Request.MsgParamsBean? = null
                // A missing or empty action_id becomes "0", so the action_id!! below cannot fail.
                if (TextUtils.isEmpty(action_id)) action_id = "0"
                // When none of these four is given, a bean of zeros and empty strings is sent.
                // Example: ?action=H5&url=x has no title, so it schedules 999 and returns without
                // jumping.
                if (TextUtils.isEmpty(title) && TextUtils.isEmpty(urls) && TextUtils.isEmpty(info_id) && TextUtils.isEmpty(
                        review_id
                    )
                ) {
                    msgParamsBean = Request.MsgParamsBean(0, 0, "", "")
                } else {
                    if (type == "H5") {
                        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(urls)) {
                            handler.sendEmptyMessageDelayed(999, 2000)
                            return
                        }
                    }
                    // review_id goes in first as j, then info_id as i; a missing url becomes "".
                    // Example: ?action=X&title=T&info_id=7 gives MsgParamsBean(0, 7, "T", "").
                    if (title != null) {
                        msgParamsBean = Request.MsgParamsBean(j, i, title, urls ?: "")
                    } else {
                        msgParamsBean = Request.MsgParamsBean(j, i, "", urls ?: "")
                    }
                }

                // type!! throws when the action parameter is absent. The catch below logs it, so
                // finish is skipped and the splash stays.
                JumpUtil.goActivity(this, type!!, action_id!!, msgParamsBean!!)
                finish()
            } catch (e: java.lang.Exception) {
                LogUtils.e("deeplink test","Scheme 跳转: $e")
                e.printStackTrace()
            }
        }
    }

    // Clearing 999 before scheduling leaves at most one pending jump. On first launch the timer
    // starts only if check is already selected. Otherwise check, p and agree are hidden and the
    // jump comes 2000 ms later.
    override fun onResume() {
        super.onResume()
        MiPushClient.resumePush(this,null)
        handler.removeMessages(999)
        if (!AppPrefsUtils.getBoolean("isFrist_app")) {
            if(check.isSelected) {
                handler.sendEmptyMessageDelayed(999, 2000)
            }
        } else {
            check.visibility = View.GONE
            p.visibility = View.GONE
            agree.visibility = View.GONE
            handler.sendEmptyMessageDelayed(999, 2000)
        }
    }


    override fun layoutId() = R.layout.activity_splash

    // Every key press is reported as unhandled, and the base onKeyDown is not called.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    // Drops the pending 999 so its callback cannot start another screen after this one is
    // destroyed.
    override fun onDestroy() {
        super.onDestroy()
        handler.removeMessages(999)
    }
}
