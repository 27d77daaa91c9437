/*
 * Dagger module that supplies the App instance given at construction as the Context binding, kept
 * as a singleton.
 */
package cn.teltenor.common.injection.module

import android.content.Context

import cn.teltenor.common.App

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AppModule( private val context: App) {

    /**
     * 单例提供应用上下文
     */
    @Provides
    @Singleton
    fun providesContext(): Context = context
}
