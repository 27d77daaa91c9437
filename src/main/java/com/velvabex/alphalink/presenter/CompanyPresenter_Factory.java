/*
 * Builds CompanyPresenter objects. get() passes the stored providers to provideInstance, which
 * creates the presenter with its no-argument constructor, then sets a lifecycle provider and a
 * Context through AppPresenter_MembersInjector and a MainService through
 * CompanyPresenter_MembersInjector.injectMainService. Both this factory and that injector must
 * change when the presenter gains or loses an injected member.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompanyPresenter_Factory implements Factory<CompanyPresenter> {
  /**
   * Stored only; nothing is fetched until a presenter is requested.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<MainService> mainServiceProvider;

  public CompanyPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  @Override
  public CompanyPresenter get() {
    // Always creates a new CompanyPresenter; whether the injected services are shared depends on
    // the providers.
    return provideInstance(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  public static CompanyPresenter provideInstance(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    CompanyPresenter instance = new CompanyPresenter();
    // Lifecycle, then context, then service; an exception from a provider leaves the instance
    // unreturned.
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    CompanyPresenter_MembersInjector.injectMainService(instance, mainServiceProvider.get());
    return instance;
  }

  public static CompanyPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new CompanyPresenter_Factory(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Returns an empty presenter whose members are still unset.
   */
  public static CompanyPresenter newCompanyPresenter() {
    return new CompanyPresenter();
  }
}
