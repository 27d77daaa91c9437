/*
 * Supplies ToolPresenter instances with their dependencies set. get() hands the three providers to
 * provideInstance. That method constructs the presenter and injects the lifecycle provider and
 * context through AppPresenter_MembersInjector. It then sets mainService through
 * ToolPresenter_MembersInjector. One value is requested from each provider per presenter.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

/**
 * Stores providers, not results, so every get() call returns a new, separately wired presenter.
 */
public final class ToolPresenter_Factory implements Factory<ToolPresenter> {
    /**
     * Supplies the lifecycle provider written into the inherited field.
     */
    private final javax.inject.Provider<LifecycleProvider<?>> lifecycleProvider;

    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<MainService> mainServiceProvider;

    /**
     * Keeps the providers; resolution waits until get() is called.
     */
    public ToolPresenter_Factory(javax.inject.Provider<LifecycleProvider<?>> lifecycleProvider,
                                          javax.inject.Provider<Context> contextProvider,
                                          javax.inject.Provider<MainService> mainServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.mainServiceProvider = mainServiceProvider;
    }

    @Override
    public ToolPresenter get() {
       // Calls the static path so that every route to a presenter applies the same injection
       // order.
       return provideInstance(lifecycleProvider, contextProvider, mainServiceProvider);
    }

    public static ToolPresenter provideInstance( javax.inject.Provider<LifecycleProvider<?>> lifecycleProvider,
                                                 javax.inject.Provider<Context> contextProvider,
                                                 javax.inject.Provider<MainService> mainServiceProvider) {
        // Dependencies are set after this constructor call, so the constructor has none of them.
        ToolPresenter instance = new ToolPresenter();
        // Inherited fields are set first, lifecycle provider before context, then mainService.
        AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
        ToolPresenter_MembersInjector.injectMainService(instance, mainServiceProvider.get());
        return instance;
    }

    /**
     * Static creation method equivalent to the constructor.
     */
    public static ToolPresenter_Factory create(javax.inject.Provider<LifecycleProvider<?>> lifecycleProvider,
                                                                           javax.inject.Provider<Context> contextProvider,
                                                                           javax.inject.Provider<MainService> mainServiceProvider) {
        return new ToolPresenter_Factory(lifecycleProvider, contextProvider, mainServiceProvider);
    }

    /**
     * Bare presenter: lifecycle provider, context and mainService stay unset until an injector
     * sets them.
     */
    public static ToolPresenter newToolPresenter() {
        return new ToolPresenter();
    }
}
