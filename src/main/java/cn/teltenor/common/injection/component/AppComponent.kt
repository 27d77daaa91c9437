/*
 * Singleton Dagger component that exposes the application Context supplied by AppModule.
 */
package cn.teltenor.common.injection.component

import android.content.Context

import cn.teltenor.common.injection.module.AppModule

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules=[AppModule::class])
interface AppComponent {

    fun context(): Context
}
