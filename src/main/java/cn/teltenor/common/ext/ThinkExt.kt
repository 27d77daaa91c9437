/*
 * Kotlin extensions shared by screens: helpers for clicks, launching activities, colors, images
 * and visibility. It also has adapters that use flatMap to turn an Observable of Think wrappers
 * into an Observable of the payload or a Boolean, and execute, which subscribes a request with
 * thread switching and lifecycle binding. Because execute accepts any Observable, a chain can
 * apply convert or convertBoolean first and then execute.
 */
package cn.teltenor.common.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import androidx.core.content.ContextCompat

import cn.teltenor.common.data.protocol.Think
import cn.teltenor.common.rx.BaseFunc
import cn.teltenor.common.rx.BaseFuncBoolean
import cn.teltenor.common.rx.BaseSubscriber

import com.kotlin.base.widgets.DefaultTextWatcher
import com.kotlin.common.utils.GlideUtils
import com.trello.rxlifecycle.LifecycleProvider

import org.jetbrains.anko.internals.AnkoInternals

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

fun View.onClick(listener: View.OnClickListener) = setOnClickListener(listener)

/**
 * Wraps the lambda in a listener, and each call replaces any click listener set on this view
 * before.
 */
fun View.onClick(method: () -> Unit) = setOnClickListener { method() }

/**
 * 启动activity扩展
 */
inline fun <reified T> Activity.start() {
    startActivity(Intent(this, T::class.java))
}

/**
 * 以SINGLE_TOP和CLEAR_TOP方式启动activity
 */
inline fun <reified activity : Activity> Activity.startTop() {
    // With SINGLE_TOP and CLEAR_TOP together, an instance already in the task has the activities
    // above it closed and gets the intent through onNewIntent instead of being recreated.
    val intent = AnkoInternals.createIntent(this, activity::class.java, arrayOf())
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    startActivity(intent)
}

/**
 * 处理返回结果是Think<T>类型数据的请求
 */
fun <T: Any> Observable<Think<T>>.convert():Observable<T> = flatMap(BaseFunc())

/**
 * Function form of convert(), for callers that write convert(observable)
 */
@JvmName("convertObservable")
fun <T : Any> convert(observable: Observable<Think<T>>): Observable<T> = observable.convert()

//Boolean类型扩展
fun <T : Any> Observable<Think<T>>.convertBoolean(): Observable<Boolean> {
    return flatMap(BaseFuncBoolean())
}

//网络请求执行扩展函数
fun <T> Observable<T>.execute(subscriber: BaseSubscriber<T>, lifecycleProvider: LifecycleProvider<out Any>): Subscription {
    // Subscribers run on the main thread, and the request itself runs on io. Delivery stops when
    // the provider's lifecycle ends, or when the returned Subscription is unsubscribed.
    return observeOn(AndroidSchedulers.mainThread())//切换线程
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .subscribe(subscriber)
}

/**
 * Function form of the execute extension, for callers that write execute(observable, subscriber, lifecycleProvider)
 */
@JvmName("executeObservable")
fun <T> execute(observable: Observable<T>, subscriber: BaseSubscriber<T>, lifecycleProvider: LifecycleProvider<out Any>): Subscription {
    // The JvmName on this function and on the function form of convert avoids a JVM signature
    // clash: an extension compiles to a static method that takes its receiver as the first
    // argument, which matches this parameter list.
    return observable.execute(subscriber, lifecycleProvider)
}

fun Context.takeColor(colorId: Int): Int = ContextCompat.getColor(this, colorId)

fun Button.enable(et: EditText, method: () -> Boolean) {
    et.addTextChangedListener(object : DefaultTextWatcher() {

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // The check runs again on every text change, and the button keeps its current state
            // until the first edit, since nothing runs the check up front.
            isEnabled = method()
        }
    })
}

fun ImageView.loadUrl(url: String) {
    GlideUtils.loadUrlImage(context, url, this)
}

fun View.setVisible(visible: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}
