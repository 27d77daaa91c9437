/*
 * Dagger module that gives the graph the Activity passed in at construction, under ActivityScope.
 */
package cn.teltenor.common.injection.module

import android.app.Activity

import cn.teltenor.common.injection.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class ActivityModule( private val activity: Activity) {

    @ActivityScope
    @Provides
    fun providesActivity() = activity

}
