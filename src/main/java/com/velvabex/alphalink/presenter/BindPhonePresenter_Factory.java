/*
 * Builds BindPhonePresenter objects. get() delegates to provideInstance, which creates the
 * presenter with its no-argument constructor and then fills in a lifecycle provider, a Context and
 * a UserService taken from the three stored providers. The first two values go through
 * AppPresenter_MembersInjector and the UserService through
 * BindPhonePresenter_MembersInjector.injectUserService, so this factory and that injector must set
 * the same members.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.UserService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindPhonePresenter_Factory implements Factory<BindPhonePresenter> {
  /**
   * The providers are only stored here; none is queried until get() runs.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<UserService> userServiceProvider;

  public BindPhonePresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public BindPhonePresenter get() {
    // Each call builds a new presenter and queries every provider once, so whether dependencies
    // are shared depends on the providers passed in.
    return provideInstance(lifecycleProvider, contextProvider, userServiceProvider);
  }

  public static BindPhonePresenter provideInstance(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    // The values are set only after construction, so the constructor cannot rely on them.
    BindPhonePresenter instance = new BindPhonePresenter();
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    BindPhonePresenter_MembersInjector.injectUserService(instance, userServiceProvider.get());
    return instance;
  }

  public static BindPhonePresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    return new BindPhonePresenter_Factory(lifecycleProvider, contextProvider, userServiceProvider);
  }

  /**
   * Returns a presenter with nothing injected; the caller must run the members injector before
   * using it.
   */
  public static BindPhonePresenter newBindPhonePresenter() {
    return new BindPhonePresenter();
  }
}
