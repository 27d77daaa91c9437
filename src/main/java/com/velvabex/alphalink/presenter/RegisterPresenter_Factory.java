/*
 * Produces RegisterPresenter objects for Dagger, calling the no-argument constructor and then
 * filling in three dependencies from stored providers. get() forwards to the static
 * provideInstance, which reads each provider once. It gives the lifecycle provider and context to
 * AppPresenter_MembersInjector and sets userService via RegisterPresenter_MembersInjector. Unlike
 * the neighbouring presenters, the third dependency here is a UserService rather than a
 * MainService.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.UserService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  public RegisterPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public RegisterPresenter get() {
    // A fresh presenter is built for each call; the providers alone decide whether the injected
    // values are shared.
    return provideInstance(
        lifecycleProvider, contextProvider, userServiceProvider);
  }

  public static RegisterPresenter provideInstance(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    // The constructor runs first, so it cannot see any of the values assigned below.
    RegisterPresenter instance = new RegisterPresenter();
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    RegisterPresenter_MembersInjector.injectUserService(instance, userServiceProvider.get());
    return instance;
  }

  public static RegisterPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    return new RegisterPresenter_Factory(
        lifecycleProvider, contextProvider, userServiceProvider);
  }

  /**
   * Returns a presenter whose lifecycle provider, context and userService have not been set by
   * this method.
   */
  public static RegisterPresenter newRegisterPresenter() {
    return new RegisterPresenter();
  }
}
