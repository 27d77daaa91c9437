/*
 * Base activity that registers itself with AppManager, sets the layout and the status bar, and
 * calls subclass hooks in order. Extras reach onExtraBundleReceived before initView in onCreate
 * and again in onNewIntent, and initData runs in each onStart.
 */
package cn.teltenor.common.presenter.activity

import android.content.Intent
import android.os.Bundle

import cn.teltenor.common.R
import cn.teltenor.common.common.AppManager

import com.trello.rxlifecycle.components.support.RxAppCompatActivity

import crossoverone.statuslib.StatusUtil

abstract class AppActivity : RxAppCompatActivity() {


    private var mBundle: Bundle? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //activity管理
        AppManager.instance.addActivity(this)
        //设置布局
        setContentView(layoutId())
        //统一设置状态栏文字为黑色
        StatusUtil.setUseStatusBarColor(this, 0, R.color.common_white)
        StatusUtil.setSystemStatus(this, true, true)

        //数据接受
        mBundle = intent.extras
        // Extras are passed on before initView, so view setup can use them, and with no extras the
        // hook is skipped.
        mBundle?.let { onExtraBundleReceived(it) }
        //执行下子类初始化
        initView()
    }

    /**
     * 布局ID
     */
    abstract fun layoutId(): Int

    /**
     * 数据初始化
     */
    abstract fun initData()

    /**
     * 视图初始化
     */
    abstract fun initView()

     protected open  fun onExtraBundleReceived(bundle: Bundle) {}

    override fun onStart() {
        // initData runs on every start, including a return from another activity, so it may run
        // many times in one activity's life.
        super.onStart()
        //执行数据初始化
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        AppManager.instance.finishActivity(this@AppActivity)
    }

    fun startActivity(claz: Class<*>, bundle: Bundle?) {
        val intent = Intent(this, claz)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    //bundle相关
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this new intent rather than the one the
        // activity was created with.
        setIntent(intent)
        mBundle = intent.extras
        mBundle?.let { onExtraBundleReceived(it) }
    }

}
