/*
 * Builds SearchMainPresenter objects with their dependencies assigned. get() passes the held
 * providers to provideInstance. provideInstance constructs the presenter, fills the base-class
 * lifecycle provider and Context via AppPresenter_MembersInjector, and stores a MainService via
 * SearchMainPresenter_MembersInjector. Providers are read anew on each get() call, since the
 * factory keeps no built instance.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchMainPresenter_Factory implements Factory<SearchMainPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public SearchMainPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  @Override
  public SearchMainPresenter get() {
    // Produces a separate presenter per call. Shared state can only come through the injected
    // dependencies.
    return provideInstance(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  public static SearchMainPresenter provideInstance(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    SearchMainPresenter instance = new SearchMainPresenter();
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Goes through the same static setter as the members injector, so both routes assign
    // mainService identically.
    SearchMainPresenter_MembersInjector.injectMainService(instance, mainServiceProvider.get());
    return instance;
  }

  public static SearchMainPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new SearchMainPresenter_Factory(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Constructs the presenter without reading any provider, so none of its dependencies are set
   * here.
   */
  public static SearchMainPresenter newSearchMainPresenter() {
    return new SearchMainPresenter();
  }
}
