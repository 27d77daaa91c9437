package cn.teltenor.common.injection.component

import android.app.Activity
import android.content.Context

import cn.teltenor.common.injection.module.ActivityModule
import cn.teltenor.common.injection.module.LifecycleProviderModule
import cn.teltenor.common.injection.scope.ActivityScope

import com.trello.rxlifecycle.LifecycleProvider

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [ActivityModule::class, LifecycleProviderModule::class])
interface ActivityComponent {

    fun activity(): Activity

    /**
     * The application context, taken from AppComponent.
     */
    fun context(): Context

    /**
     * The activity or fragment the component was built for; requests are bound to its lifecycle.
     */
    fun lifecycleProvider(): LifecycleProvider<*>
}
