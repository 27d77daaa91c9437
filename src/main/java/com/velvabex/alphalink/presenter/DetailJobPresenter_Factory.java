/*
 * Produces DetailJobPresenter objects. get() forwards the three providers to provideInstance,
 * which builds the presenter with its no-argument constructor and then sets the lifecycle provider
 * and context via AppPresenter_MembersInjector and mainService via
 * DetailJobPresenter_MembersInjector. Because nothing is stored between calls, each get() makes a
 * separate presenter and calls each provider once.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailJobPresenter_Factory implements Factory<DetailJobPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public DetailJobPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  @Override
  public DetailJobPresenter get() {
    return provideInstance(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  public static DetailJobPresenter provideInstance(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    // Order is lifecycle provider, context, then main service; should any Provider.get() throw,
    // the partly filled presenter is never returned.
    DetailJobPresenter instance = new DetailJobPresenter();
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    DetailJobPresenter_MembersInjector.injectMainService(instance, mainServiceProvider.get());
    return instance;
  }

  public static DetailJobPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new DetailJobPresenter_Factory(
        lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * The result has none of the three dependencies set by this method; it must go through
   * DetailJobPresenter_MembersInjector.injectMembers or equivalent injection before its lifecycle,
   * context or service are used.
   */
  public static DetailJobPresenter newDetailJobPresenter() {
    return new DetailJobPresenter();
  }
}
