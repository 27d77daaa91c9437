/*
 * Creates DetailCompanyPresenter objects on demand. get() passes the stored providers to
 * provideInstance, which calls the no-argument constructor, sets the lifecycle provider and
 * context through AppPresenter_MembersInjector and sets mainService through
 * DetailCompanyPresenter_MembersInjector. No instance is kept, so each get() yields a new
 * presenter and draws a fresh value from each of the three providers.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailCompanyPresenter_Factory implements Factory<DetailCompanyPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public DetailCompanyPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  @Override
  public DetailCompanyPresenter get() {
    return provideInstance(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  public static DetailCompanyPresenter provideInstance(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    // The base-class values are set before mainService, and the presenter leaves this method only
    // after all three assignments; an exception from any provider means no presenter is returned.
    DetailCompanyPresenter instance = new DetailCompanyPresenter();
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    DetailCompanyPresenter_MembersInjector.injectMainService(instance, mainServiceProvider.get());
    return instance;
  }

  public static DetailCompanyPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new DetailCompanyPresenter_Factory(
        lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Skips all injection: lifecycle provider, context and mainService are left as the constructor
   * sets them, so a caller must inject them, for example with
   * DetailCompanyPresenter_MembersInjector, before use.
   */
  public static DetailCompanyPresenter newDetailCompanyPresenter() {
    return new DetailCompanyPresenter();
  }
}
