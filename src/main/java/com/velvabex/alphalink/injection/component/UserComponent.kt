/*
 * Fills @Inject members of LoginActivity, RegisterActivity, BindPhoneActivity,
 * SelectCountryCodeActivity and UserInfoFillActivity from UserModule and the bindings
 * ActivityComponent exposes.
 */
package com.velvabex.alphalink.injection.component

import cn.teltenor.common.injection.component.ActivityComponent
import cn.teltenor.common.injection.scope.PreComponentScope

import com.velvabex.alphalink.injection.module.UserModule
import com.velvabex.alphalink.ui.activity.BindPhoneActivity
import com.velvabex.alphalink.ui.activity.LoginActivity
import com.velvabex.alphalink.ui.activity.RegisterActivity
import com.velvabex.alphalink.ui.activity.SelectCountryCodeActivity
import com.velvabex.alphalink.ui.activity.UserInfoFillActivity

import dagger.Component

/**
 * Shares PreComponentScope with MainComponent, yet each built instance keeps its own scoped
 * objects, so nothing scoped is shared between the two graphs.
 */
@PreComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [UserModule::class])
interface UserComponent {
    fun inject(activity: LoginActivity)
    fun inject(activity: RegisterActivity)
    fun inject(activity: BindPhoneActivity)
    fun inject(activity: SelectCountryCodeActivity)
    fun inject(activity: UserInfoFillActivity)
}
