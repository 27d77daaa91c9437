/*
 * Produces CommonPresenter objects. get() calls provideInstance, which constructs the presenter,
 * then passes a lifecycle provider and a Context to AppPresenter_MembersInjector and a MainService
 * to CommonPresenter_MembersInjector.injectMainService. The factory holds only providers, and
 * builds and fills a new presenter each time it is asked.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonPresenter_Factory implements Factory<CommonPresenter> {
  /**
   * The providers are stored as given; a null provider would fail only when get() runs.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<MainService> mainServiceProvider;

  public CommonPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  @Override
  public CommonPresenter get() {
    // Each call produces a separate presenter with freshly fetched dependencies.
    return provideInstance(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  public static CommonPresenter provideInstance(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    // Members are set after construction, so code in the constructor sees mainService as null.
    CommonPresenter instance = new CommonPresenter();
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    CommonPresenter_MembersInjector.injectMainService(instance, mainServiceProvider.get());
    return instance;
  }

  public static CommonPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    // Equivalent to the constructor; the providers are kept unqueried.
    return new CommonPresenter_Factory(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Bypasses injection entirely; the caller must fill the members before use.
   */
  public static CommonPresenter newCommonPresenter() {
    return new CommonPresenter();
  }
}
