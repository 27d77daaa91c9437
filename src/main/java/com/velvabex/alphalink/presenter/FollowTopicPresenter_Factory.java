/*
 * Produces FollowTopicPresenter instances for injection. get passes the stored providers to
 * provideInstance, which calls the no-argument constructor and then sets three fields. The
 * lifecycle provider and context are set through the base presenter's
 * AppPresenter_MembersInjector, and mainService is set through
 * FollowTopicPresenter_MembersInjector.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowTopicPresenter_Factory implements Factory<FollowTopicPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<MainService> mainServiceProvider;

  public FollowTopicPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  /**
   * There is no caching here, so each call yields a separate presenter and calls get on every
   * provider again.
   */
  @Override
  public FollowTopicPresenter get() {
    return provideInstance(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  public static FollowTopicPresenter provideInstance(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    // Injection runs in a fixed order: the base-class fields first, then mainService. If a
    // provider throws, the method returns nothing.
    FollowTopicPresenter instance = new FollowTopicPresenter();
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    FollowTopicPresenter_MembersInjector.injectMainService(instance, mainServiceProvider.get());
    return instance;
  }

  public static FollowTopicPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new FollowTopicPresenter_Factory(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Returns a bare presenter whose lifecycle provider, context and mainService have not been
   * injected.
   */
  public static FollowTopicPresenter newFollowTopicPresenter() {
    return new FollowTopicPresenter();
  }
}
