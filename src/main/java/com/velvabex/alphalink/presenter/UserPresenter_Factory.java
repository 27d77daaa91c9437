/*
 * Creates UserPresenter objects for Dagger. get() hands the stored Providers to provideInstance.
 * provideInstance calls the no-argument constructor and then sets the lifecycle provider and
 * context through the base-class injector, followed by the main service through
 * UserPresenter_MembersInjector. A new Provider lookup happens on each get(), so any reuse of
 * objects comes from the Providers given to create.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPresenter_Factory implements Factory<UserPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public UserPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  @Override
  public UserPresenter get() {
    return provideInstance(
        lifecycleProvider, contextProvider, mainServiceProvider);
  }

  public static UserPresenter provideInstance(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    // Injection happens after construction, so the three fields are unset while the UserPresenter
    // constructor runs.
    UserPresenter instance = new UserPresenter();
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    UserPresenter_MembersInjector.injectMainService(instance, mainServiceProvider.get());
    return instance;
  }

  public static UserPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new UserPresenter_Factory(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Gives back a presenter with no dependencies set. A members injector must fill the lifecycle
   * provider, context and main service before the presenter is used.
   */
  public static UserPresenter newUserPresenter() {
    return new UserPresenter();
  }
}
