package cn.teltenor.common.injection.scope

import javax.inject.Scope

/**
 * Scope of the screen components (MainComponent, UserComponent) that depend on ActivityComponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PreComponentScope
