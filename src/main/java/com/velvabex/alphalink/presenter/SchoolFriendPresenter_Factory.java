/*
 * Produces SchoolFriendPresenter objects with their dependencies in place. get() forwards the
 * three stored providers to provideInstance. provideInstance creates the presenter, assigns the
 * lifecycle provider and Context declared on the base presenter through
 * AppPresenter_MembersInjector, and then assigns mainService. Providers are read once per built
 * instance, so successive get() calls can receive different objects if the providers hand out new
 * ones.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchoolFriendPresenter_Factory implements Factory<SchoolFriendPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public SchoolFriendPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  @Override
  public SchoolFriendPresenter get() {
    // Yields a distinct presenter each time. Only the injected dependencies may be shared.
    return provideInstance(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  public static SchoolFriendPresenter provideInstance(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    SchoolFriendPresenter instance = new SchoolFriendPresenter();
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Reuses SchoolFriendPresenter_MembersInjector.injectMainService, so both injection paths set
    // this field the same way.
    SchoolFriendPresenter_MembersInjector.injectMainService(instance, mainServiceProvider.get());
    return instance;
  }

  public static SchoolFriendPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new SchoolFriendPresenter_Factory(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Skips all injection. The returned presenter has no lifecycle provider, Context or MainService
   * from this factory.
   */
  public static SchoolFriendPresenter newSchoolFriendPresenter() {
    return new SchoolFriendPresenter();
  }
}
