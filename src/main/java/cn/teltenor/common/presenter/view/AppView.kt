package cn.teltenor.common.presenter.view

import com.zyao89.view.zloading.Z_TYPE

/**
 * Base of every screen interface. The MVP activities and fragments implement it; presenters and
 * BaseSubscriber call it.
 */
interface AppView {

    fun showLoading(type: Z_TYPE)

    fun hideLoading()

    fun onError(text: String)

    fun toLogin()
}
