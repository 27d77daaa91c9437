/*
 * Settings screen whose rows open other screens, toggle a chat switch through the presenter, or
 * log the user out. The switch sends the opposite of its current selected state to
 * SettingPresenter.showChat. Its look changes only when changeUI, part of SettingView, is called.
 * Logout unbinds the push account, blanks the stored login keys, drops the draft, opens
 * LoginActivity and closes this screen.
 */
package com.velvabex.alphalink.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import cn.teltenor.common.common.Constant
import cn.teltenor.common.presenter.activity.AppMvpActivity
import com.velvabex.alphalink.R
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.SettingPresenter
import com.velvabex.alphalink.presenter.view.SettingView
import com.kotlin.common.utils.AppPrefsUtils
import com.xiaomi.mipush.sdk.MiPushClient
import crossoverone.statuslib.StatusUtil
import kotlinx.android.synthetic.main.activity_setting.*
import org.jetbrains.anko.bundleOf

class SettingActivity : AppMvpActivity<SettingPresenter>(), SettingView {


    /**
     * Builds the Dagger graph so mPresenter is injected, then passes this view to it; the
     * presenter is used only after inject has run.
     */
    override fun injectComponent() {
        DaggerMainComponent.builder().activityComponent(activityComponent).mainModule(MainModule())
            .build()
            .inject(this)
        mPresenter.setMView(this)
    }

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.common_white)
        StatusUtil.setSystemStatus(this, true, true)
        toolbar.setNavigationOnClickListener { finish() }
        // Sends "YES" while the switch is not selected and "NO" while it is. The switch itself is
        // not flipped here.
        lswitch.setOnClickListener { mPresenter.showChat(if (lswitch.isSelected) "NO" else "YES") }
        change_pwd.setOnClickListener { startActivity(PwdChangeActivity::class.java, bundleOf("type" to "change"))}
        change_tel.setOnClickListener { startActivity(Intent(this, MobileChangeActivity::class.java))}
        feedback.setOnClickListener { startActivity(Intent(this, FeedBackActivity::class.java))}
        about_us.setOnClickListener { startActivity(Intent(this, AboutActivity::class.java)) }
        privacy.setOnClickListener { startActivity(Intent(this, PrivacyActivity::class.java)) }
        clear_cache.setOnClickListener { Toast.makeText(this, "清除缓存", Toast.LENGTH_SHORT).show() }
        logout.setOnClickListener {
            // Push unbinding is skipped when no user id is stored. The account name is the id with
            // a prefix chosen by Constant.VERSION_STATE: id 42 gives rc_42 in release and beta_42
            // otherwise.
            if (!TextUtils.isEmpty(AppPrefsUtils.getString("sp_user_id"))) {
                if (Constant.VERSION_STATE == Constant.VERSION_RELEASE) {
                    MiPushClient.unsetUserAccount(
                        this,
                        "rc_" + AppPrefsUtils.getString("sp_user_id"),
                        null
                    )
                } else {
                    MiPushClient.unsetUserAccount(this, "beta_" + AppPrefsUtils.getString("sp_user_id"), null)
                }
            }
            // Token and user id are set to empty strings rather than removed, so a later logout
            // fails the empty check above and skips unbinding.
            startActivity(Intent(this, LoginActivity::class.java))
                AppPrefsUtils.putString("token", "")
                AppPrefsUtils.putString("sp_user_id", "")
            AppPrefsUtils.remove("laola_info_draft")
            Toast.makeText(this, "退出登录", Toast.LENGTH_SHORT).show()
            finish()

        }
    }

    /**
     * The next click reads this selected state to choose between YES and NO.
     */
    override fun changeUI() {
        lswitch.isSelected = !lswitch.isSelected
    }

    override fun initData() {
    }

    override fun layoutId() = R.layout.activity_setting
}
