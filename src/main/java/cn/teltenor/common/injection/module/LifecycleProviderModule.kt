/*
 * Dagger module that exposes the LifecycleProvider passed in, so injected code can bind requests
 * to it through execute.
 */
package cn.teltenor.common.injection.module

import com.trello.rxlifecycle.LifecycleProvider

import dagger.Module
import dagger.Provides

/**
 * 生命周期提供提供器
 */
@Module
class LifecycleProviderModule(private val lifecycleProvider: LifecycleProvider<out Any>) {

    @Provides
    fun providesLifecycleProvider() = lifecycleProvider
}
