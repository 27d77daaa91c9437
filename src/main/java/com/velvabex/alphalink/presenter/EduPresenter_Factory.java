/*
 * Builds EduPresenter objects: get() hands the stored providers to provideInstance, which creates
 * a bare presenter and then injects the lifecycle provider and context through
 * AppPresenter_MembersInjector and the MainService through EduPresenter_MembersInjector. Nothing
 * is cached, so every get() returns a new presenter and calls each provider once.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EduPresenter_Factory implements Factory<EduPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public EduPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  @Override
  public EduPresenter get() {
    return provideInstance(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  public static EduPresenter provideInstance(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    // Dependencies are read in the order lifecycle, context, main service; if any Provider.get()
    // throws, the partly filled presenter is not returned.
    EduPresenter instance = new EduPresenter();
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    EduPresenter_MembersInjector.injectMainService(instance, mainServiceProvider.get());
    return instance;
  }

  public static EduPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new EduPresenter_Factory(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * None of the three fields are set by this method, so the presenter needs injection, for example
   * through EduPresenter_MembersInjector.injectMembers, before its context or service are used.
   */
  public static EduPresenter newEduPresenter() {
    return new EduPresenter();
  }
}
