/*
 * Fills the fields of an already constructed TagEduPresenter. injectMembers reads one value from
 * each of its three providers. It writes the lifecycle provider and context through the
 * AppPresenter injector helpers, then the main service through injectMainService.
 * TagEduPresenter_Factory calls the same static injectMainService, so both paths set mainService
 * identically.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

/**
 * Used when a presenter exists and only needs its fields set; the factory, by contrast, also
 * constructs it.
 */
public final class TagEduPresenter_MembersInjector implements MembersInjector<TagEduPresenter> {
    private final javax.inject.Provider<LifecycleProvider<?>> lifecycleProvider;

    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<MainService> mainServiceProvider;

    /**
     * Stores the providers without calling them.
     */
    public TagEduPresenter_MembersInjector(javax.inject.Provider<LifecycleProvider<?>> lifecycleProvider,
                                           javax.inject.Provider<Context> contextProvider,
                                           javax.inject.Provider<MainService> mainServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.mainServiceProvider = mainServiceProvider;
    }

    /**
     * Returns the injector typed as the MembersInjector interface.
     */
    public static MembersInjector<TagEduPresenter> create(javax.inject.Provider<LifecycleProvider<?>> lifecycleProvider,
                                                                          javax.inject.Provider<Context> contextProvider,
                                                                          javax.inject.Provider<MainService> mainServiceProvider) {
        return new TagEduPresenter_MembersInjector(lifecycleProvider, contextProvider, mainServiceProvider);
    }

    @Override
    public void injectMembers(TagEduPresenter instance) {
        // Uses the same order as the factory, inherited fields before mainService. Calling this
        // again overwrites all three fields with fresh provider values.
        AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
       injectMainService(instance, mainServiceProvider.get());
    }

    /**
     * Plain field assignment: a null argument is stored as is, and the field must not be private.
     */
    public static void injectMainService(TagEduPresenter instance, MainService mainService) {
        instance.mainService = mainService;
    }
}
