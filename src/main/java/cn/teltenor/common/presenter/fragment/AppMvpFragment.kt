/*
 * Fragment counterpart of AppMvpActivity. After the fragment's own onCreate, it builds an
 * ActivityComponent from the host activity and this fragment, then lets the subclass inject the
 * presenter. It implements AppView with a loading dialog, toasts and the login jump. Because
 * injection happens in onCreate, mPresenter is ready before onCreateView and before the initData
 * call from onActivityCreated.
 */
package cn.teltenor.common.presenter.fragment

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
import cn.teltenor.common.presenter.activity.AppFragment
import cn.teltenor.common.presenter.activity.AppMvpActivity
import cn.teltenor.common.presenter.view.AppView

import com.zyao89.view.zloading.ZLoadingDialog
import com.zyao89.view.zloading.Z_TYPE

import javax.inject.Inject

abstract class AppMvpFragment<T : AppPresenter<*>> : AppFragment(), AppView {

    @Inject
    lateinit var mPresenter: T

    /**
     * Field plus getter, so both activityComponent and getActivityComponent() compile. Set in
     * onCreate, before the view exists.
     */
    @JvmField
    var activityComponent: ActivityComponent? = null

    fun getActivityComponent(): ActivityComponent? = activityComponent

    private var mLoadingDialog: ZLoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate follows attachment, so requireActivity() inside this call has a host to return.
        initActivityInjection()
        injectComponent()
    }

    /**
     * Requests made by the presenter are bound to this fragment's lifecycle.
     */
    private fun initActivityInjection() {
        // The activity module gets the host activity while the lifecycle module gets this
        // fragment, so activity() and lifecycleProvider() of this component refer to different
        // objects.
        activityComponent = DaggerActivityComponent.builder()
                .appComponent((requireActivity().application as App).appComponent)
                .activityModule(ActivityModule(requireActivity()))
                .lifecycleProviderModule(LifecycleProviderModule(this))
                .build()
    }

    /**
     * Builds the screen component from activityComponent, injects this fragment and sets
     * mPresenter.mView.
     */
    abstract fun injectComponent()

    override fun showLoading(type: Z_TYPE) {
        if (mLoadingDialog == null) {
            // The dialog is tied to the host activity and kept for the fragment's lifetime, then
            // reused on later calls.
            mLoadingDialog = ZLoadingDialog(requireActivity())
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
        mLoadingDialog?.cancel()
    }

    override fun onError(text: String) {
        // The application context is used, so the toast does not depend on the fragment still
        // having a host activity.
        Toast.makeText(App.context, text, Toast.LENGTH_SHORT).show()
    }

    override fun toLogin() {
        startActivity(Intent().setClassName(App.context, AppMvpActivity.LOGIN_ACTIVITY))
    }
}
