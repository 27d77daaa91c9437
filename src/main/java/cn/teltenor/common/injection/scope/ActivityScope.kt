package cn.teltenor.common.injection.scope

import javax.inject.Scope

/**
 * One instance per ActivityComponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
