/*
 * Base activity for screens with an injected presenter. It builds an ActivityComponent from the
 * application's AppComponent and this activity, and lets the subclass inject itself before the
 * base onCreate runs. It also implements AppView with a loading dialog, toasts and a jump to the
 * login screen, which presenters reach through mView.
 */
package cn.teltenor.common.presenter.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast

import cn.teltenor.common.App
import cn.teltenor.common.injection.component.ActivityComponent
import cn.teltenor.common.injection.component.DaggerActivityComponent
import cn.teltenor.common.injection.module.ActivityModule
import cn.teltenor.common.injection.module.LifecycleProviderModule
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.presenter.view.AppView

import com.zyao89.view.zloading.ZLoadingDialog
import com.zyao89.view.zloading.Z_TYPE

import javax.inject.Inject

abstract class AppMvpActivity<T : AppPresenter<*>> : AppActivity(), AppView {

    @Inject
    lateinit var mPresenter: T

    lateinit var activityComponent: ActivityComponent

    private var mLoadingDialog: ZLoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before AppActivity.onCreate runs onExtraBundleReceived and initView, so both
        // may already use mPresenter.
        initActivityInjection()
        injectComponent()
        super.onCreate(savedInstanceState)
    }

    private fun initActivityInjection() {
        // A new component is built on every onCreate, including for each new instance when the
        // activity is recreated. This activity goes to both modules, so activity() and
        // lifecycleProvider() refer to the same screen.
        activityComponent = DaggerActivityComponent.builder()
                .appComponent((application as App).appComponent)
                .activityModule(ActivityModule(this))
                .lifecycleProviderModule(LifecycleProviderModule(this))
                .build()
    }

    /**
     * Builds the screen component from activityComponent, injects this activity and sets
     * mPresenter.mView.
     */
    abstract fun injectComponent()

    override fun showLoading(type: Z_TYPE) {
        // The dialog is created once per activity and reused. Each call applies the style again
        // with the given animation type and shows it again.
        if (mLoadingDialog == null) {
            mLoadingDialog = ZLoadingDialog(this)
        }
        mLoadingDialog!!
                .setLoadingBuilder(type)
                .setLoadingColor(Color.BLACK)
                .setHintText("Loading...")
                .setHintTextColor(Color.GRAY)
                .setDurationTime(1.0)
                .setCanceledOnTouchOutside(false)
                .show()
    }

    override fun hideLoading() {
        // The safe call means hiding before any showLoading does nothing.
        mLoadingDialog?.cancel()
    }

    override fun onError(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * LoginActivity is in the app, not in this library, so it is started by class name.
     */
    override fun toLogin() {
        // The component is named inside this app's own package, taken from the context passed to
        // setClassName.
        startActivity(Intent().setClassName(this, LOGIN_ACTIVITY))
    }

    companion object {
        const val LOGIN_ACTIVITY = "com.velvabex.alphalink.ui.activity.LoginActivity"
    }
}
