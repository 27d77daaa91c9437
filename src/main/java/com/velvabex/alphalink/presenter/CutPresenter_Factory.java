/*
 * Builds CutPresenter objects: get() hands its three stored providers to provideInstance, which
 * constructs a bare presenter and then fills it. The lifecycle provider and context go in through
 * AppPresenter_MembersInjector and the MainService through CutPresenter_MembersInjector. Nothing
 * is cached, so every get() returns a new presenter and calls each provider once.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CutPresenter_Factory implements Factory<CutPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public CutPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  @Override
  public CutPresenter get() {
    return provideInstance(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  public static CutPresenter provideInstance(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    // Dependencies are pulled in the order lifecycle, context, main service; if any Provider.get()
    // throws, the half-filled presenter is dropped and nothing is returned.
    CutPresenter instance = new CutPresenter();
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    CutPresenter_MembersInjector.injectMainService(instance, mainServiceProvider.get());
    return instance;
  }

  public static CutPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new CutPresenter_Factory(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * The presenter returned here has none of the three fields set by this method, so a caller must
   * inject them, for example with CutPresenter_MembersInjector.injectMembers, before using it.
   */
  public static CutPresenter newCutPresenter() {
    return new CutPresenter();
  }
}
