/*
 * Creates TagTopicDetailPresenter instances with their dependencies set. get() forwards the stored
 * providers to provideInstance. That method constructs the presenter, then sets the inherited
 * lifecycle provider and context via AppPresenter_MembersInjector. Last, it sets mainService via
 * TagTopicDetailPresenter_MembersInjector. One value is drawn from each provider for every
 * presenter produced.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

/**
 * Keeps providers, not resolved objects, so each request builds a separate presenter with freshly
 * requested dependencies.
 */
public final class TagTopicDetailPresenter_Factory implements Factory<TagTopicDetailPresenter> {
    /**
     * Supplies the lifecycle provider placed in the presenter's inherited field.
     */
    private final javax.inject.Provider<LifecycleProvider<?>> lifecycleProvider;

    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<MainService> mainServiceProvider;

    /**
     * Only records the providers; resolution is deferred to get().
     */
    public TagTopicDetailPresenter_Factory(javax.inject.Provider<LifecycleProvider<?>> lifecycleProvider,
                                           javax.inject.Provider<Context> contextProvider,
                                           javax.inject.Provider<MainService> mainServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.mainServiceProvider = mainServiceProvider;
    }

    @Override
    public TagTopicDetailPresenter get() {
        // Shares the static construction path so that every caller wires the presenter in the same
        // order.
        return provideInstance(lifecycleProvider, contextProvider, mainServiceProvider);
    }

    public static TagTopicDetailPresenter provideInstance( javax.inject.Provider<LifecycleProvider<?>> lifecycleProvider,
                                                  javax.inject.Provider<Context> contextProvider,
                                                  javax.inject.Provider<MainService> mainServiceProvider) {
        // Built with the no-argument constructor; the constructor cannot see the dependencies,
        // since they are written afterwards.
        TagTopicDetailPresenter instance = new TagTopicDetailPresenter();
        // Inherited fields are filled first, lifecycle provider before context, then the
        // presenter's own mainService.
        AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
        TagTopicDetailPresenter_MembersInjector.injectMainService(instance, mainServiceProvider.get());
        return instance;
    }

    /**
     * Static way to obtain a factory, same as calling the constructor.
     */
    public static TagTopicDetailPresenter_Factory create(javax.inject.Provider<LifecycleProvider<?>> lifecycleProvider,
                                                    javax.inject.Provider<Context> contextProvider,
                                                    javax.inject.Provider<MainService> mainServiceProvider) {
        return new TagTopicDetailPresenter_Factory(lifecycleProvider, contextProvider, mainServiceProvider);
    }

    /**
     * Gives a presenter with nothing injected; its lifecycle provider, context and mainService
     * remain unset until an injector fills them.
     */
    public static TagTopicDetailPresenter newTagTopicDetailPresenter() {
        return new TagTopicDetailPresenter();
    }
}
