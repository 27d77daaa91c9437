/*
 * Builds UserInfoFillPresenter objects for Dagger. get() passes the three stored Providers to
 * provideInstance. provideInstance creates the presenter with its no-argument constructor and then
 * fills its fields. The lifecycle provider and context go in through the base-class injector, and
 * then the user service goes in through this presenter's own injector. injectMembers uses the same
 * order. Each get() call asks the Providers for new values, so any scoping depends on the
 * Providers given to create.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.UserService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoFillPresenter_Factory implements Factory<UserInfoFillPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  public UserInfoFillPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public UserInfoFillPresenter get() {
    return provideInstance(
        lifecycleProvider, contextProvider, userServiceProvider);
  }

  public static UserInfoFillPresenter provideInstance(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    // Fields are set only after construction, so the presenter's constructor cannot rely on the
    // lifecycle provider, context or user service being present.
    UserInfoFillPresenter instance = new UserInfoFillPresenter();
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    UserInfoFillPresenter_MembersInjector.injectUserService(instance, userServiceProvider.get());
    return instance;
  }

  public static UserInfoFillPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    return new UserInfoFillPresenter_Factory(lifecycleProvider, contextProvider, userServiceProvider);
  }

  /**
   * Returns a presenter with none of its injected fields set. The caller must inject them
   * separately, for example through UserInfoFillPresenter_MembersInjector.
   */
  public static UserInfoFillPresenter newUserInfoFillPresenter() {
    return new UserInfoFillPresenter();
  }
}
