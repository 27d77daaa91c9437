/*
 * Application entry point: it installs MultiDex first, then in onCreate builds the Dagger
 * AppComponent, publishes the application Context through the companion object, configures and
 * initializes ARouter, and selects the release environment. switchVersionState writes server
 * addresses and the debug flag into Constant's companion and subscribes the device to a push
 * topic. Code that reads those addresses, such as the Retrofit base URL, therefore has to run
 * after onCreate has finished.
 */
package cn.teltenor.common

import android.app.ActivityManager
import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

import cn.teltenor.common.common.Constant
import cn.teltenor.common.common.Constant.Companion.VERSION_BETA
import cn.teltenor.common.common.Constant.Companion.VERSION_RELEASE
import cn.teltenor.common.common.Constant.Companion.VERSION_STATE
import cn.teltenor.common.common.Constant.Companion.isDebug
import cn.teltenor.common.injection.component.AppComponent
import cn.teltenor.common.injection.component.DaggerAppComponent
import cn.teltenor.common.injection.module.AppModule

import com.alibaba.android.arouter.launcher.ARouter
import com.xiaomi.mipush.sdk.MiPushClient

class App : Application() {

    /**
     * Set by initAppInJection as the first step of onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appComponent: AppComponent

    companion object {
        /**
         * Assigned in onCreate, so any static access before the Application is created throws.
         */
        lateinit var context: Context
        var isNeedLogin : Boolean = false
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext so secondary dex files are loaded before onCreate or any class
        // that needs them executes.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        initAppInJection()
        App.context = this
        // 这两行必须写在init之前，否则这些配置在init过程中将无效
        ARouter.openLog()     // 打开日志
        ARouter.openDebug()   // 开启调试模式(如果在InstantRun模式下运行，必须开启调试模式！线上版本需要关闭,否则有安全风险)
        ARouter.init(this)

        switchVersionState(VERSION_RELEASE)

    }

    /**
     * beta 内测版本  release 正式版本
     */
    fun switchVersionState(name: String){
        // Any name other than the two version constants matches no branch and leaves every setting
        // unchanged.
        when {
            name == VERSION_BETA -> {
                Constant.SERVER_ADDRESS = "http://api.stg.service.example"
                Constant.SERVER_ADDRESS_H5 = "http://h5.beta.portal.example"
                isDebug = true
                VERSION_STATE = VERSION_BETA
                MiPushClient.subscribe(this, "beta", null)
            }
            name == VERSION_RELEASE -> {
                Constant.SERVER_ADDRESS = "https://api.service.example"
                Constant.SERVER_ADDRESS_H5 = "http://h5.portal.example"
                isDebug = false
                VERSION_STATE = VERSION_RELEASE
                MiPushClient.subscribe(this, "rc", null)
            }
        }
    }

    /**
     * 判断是否初始化
     */
    private fun shouldInit(): Boolean {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val infoList = manager.runningAppProcesses
        val packageName = packageName
        val myPid = android.os.Process.myPid()
        for (info in infoList) {
            // True only for the entry whose pid is this process and whose process name equals the
            // package name, that is, when running in the default process.
            if (info.pid == myPid && packageName == info.processName) {
                return true
            }
        }
        return false
    }

    private fun initAppInJection() {
        appComponent = DaggerAppComponent.builder().appModule(AppModule(this))
                .build()
    }

}
