/*
 * Creates FeedBackPresenter objects on request. get() passes the three stored providers to
 * provideInstance, which calls the no-argument constructor, sets the lifecycle provider and
 * context through AppPresenter_MembersInjector and sets mainService through
 * FeedBackPresenter_MembersInjector. No instance is held between calls, so each get() makes a new
 * presenter and draws one value from each provider.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedBackPresenter_Factory implements Factory<FeedBackPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public FeedBackPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  @Override
  public FeedBackPresenter get() {
    return provideInstance(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  public static FeedBackPresenter provideInstance(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    // The base-class values are assigned before mainService, and the presenter is returned only
    // after all three are set; an exception from any provider means no presenter comes back.
    FeedBackPresenter instance = new FeedBackPresenter();
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    FeedBackPresenter_MembersInjector.injectMainService(instance, mainServiceProvider.get());
    return instance;
  }

  public static FeedBackPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new FeedBackPresenter_Factory(
        lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Leaves lifecycle provider, context and mainService unset by this method, so a caller must
   * inject them, for example with FeedBackPresenter_MembersInjector, before the presenter is used.
   */
  public static FeedBackPresenter newFeedBackPresenter() {
    return new FeedBackPresenter();
  }
}
