/*
 * Singleton registry of live activities kept in push order. The most recently added activity
 * counts as the current one, and all of them can be finished together when the app exits.
 */
package cn.teltenor.common.common

import android.app.Activity
import android.app.ActivityManager
import android.content.Context

import java.util.Stack

/**
 * @description: AppManager : Activity 管理器
 */
class AppManager private constructor() {

    private val activityStack = Stack<Activity>() // Activity 栈



    companion object {
        // lazy defaults to synchronized initialization, so every caller gets the same instance.
        val instance: AppManager by lazy { AppManager() }
    }

    /**
     * 添加Activity 到堆栈
     */
    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    /**
     * 结束指定的Activity
     */
    fun finishActivity(activity: Activity){
        activity.finish()
        activityStack.remove(activity)
    }


    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    fun currentActivity(): Activity {
        // Throws NoSuchElementException when the stack is empty.
        return activityStack.lastElement()
    }

    /**
     * 结束所有Activity
     */
    fun finishAllActivity() {
        for (activity in activityStack) {
            activity.finish()
        }
        activityStack.clear()
    }


    /**
     * 退出应用程序
     */
    fun exitApp(context: Context) {
        finishAllActivity()
        val activityMgr = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // This call needs the KILL_BACKGROUND_PROCESSES permission; System.exit then ends this
        // process.
        activityMgr.killBackgroundProcesses(context.packageName)
        System.exit(0)
    }
}
