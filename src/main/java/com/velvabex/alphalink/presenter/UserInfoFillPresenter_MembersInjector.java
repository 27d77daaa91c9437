/*
 * Fills the injected fields of a UserInfoFillPresenter that has already been built. injectMembers
 * calls get() on each stored Provider. It writes the lifecycle provider and context through the
 * base-class injector, and then writes the user service through the static injectUserService. The
 * factory in this package also calls injectUserService directly.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.UserService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoFillPresenter_MembersInjector implements MembersInjector<UserInfoFillPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  public UserInfoFillPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<UserInfoFillPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    return new UserInfoFillPresenter_MembersInjector(lifecycleProvider, contextProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(UserInfoFillPresenter instance) {
    // The base-class fields come first, so the presenter's shared state is in place before its own
    // dependency. The factory uses the same order.
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserService(instance, userServiceProvider.get());
  }

  /**
   * Writes the argument unchanged into the package-visible userService field, so a null argument
   * is stored as null.
   */
  public static void injectUserService(UserInfoFillPresenter instance,
      UserService userService) {
    instance.userService = userService;
  }
}
