/*
 * Builds SchoolAddPresenter objects. get() delegates to provideInstance, which constructs a
 * presenter and sets its lifecycle provider, context and main service, taking one value from each
 * stored provider. Base presenter members go through AppPresenter_MembersInjector, and mainService
 * through SchoolAddPresenter_MembersInjector.injectMainService.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchoolAddPresenter_Factory implements Factory<SchoolAddPresenter> {
  /**
   * Held unresolved; each provider's get() is called once for every presenter built.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public SchoolAddPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  /**
   * Returns a newly constructed presenter each call.
   */
  @Override
  public SchoolAddPresenter get() {
    return provideInstance(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  public static SchoolAddPresenter provideInstance(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    SchoolAddPresenter instance = new SchoolAddPresenter();
    // Base members first, mainService last, matching the order in
    // SchoolAddPresenter_MembersInjector.injectMembers.
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    SchoolAddPresenter_MembersInjector.injectMainService(instance, mainServiceProvider.get());
    return instance;
  }

  /**
   * Just wraps the constructor; no provider is resolved at this point.
   */
  public static SchoolAddPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new SchoolAddPresenter_Factory(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Returns a presenter with no injection applied, so its injectable fields keep what the
   * constructor sets.
   */
  public static SchoolAddPresenter newSchoolAddPresenter() {
    return new SchoolAddPresenter();
  }
}
