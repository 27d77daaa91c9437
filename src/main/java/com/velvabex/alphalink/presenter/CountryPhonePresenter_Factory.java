/*
 * Creates CountryPhonePresenter objects. get() forwards to provideInstance, which constructs the
 * presenter, then supplies a lifecycle provider and a Context through AppPresenter_MembersInjector
 * and a UserService through CountryPhonePresenter_MembersInjector.injectUserService. Unlike the
 * presenters that take a MainService, this one is built around a UserService, so its providers
 * differ in type and the same three steps run.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.UserService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryPhonePresenter_Factory implements Factory<CountryPhonePresenter> {
  /**
   * Held unqueried; each get() calls every provider exactly once.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<UserService> userServiceProvider;

  public CountryPhonePresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public CountryPhonePresenter get() {
    // Produces a new presenter on each call, never a cached one.
    return provideInstance(lifecycleProvider, contextProvider, userServiceProvider);
  }

  public static CountryPhonePresenter provideInstance(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    // Members are assigned after the constructor returns, so the constructor cannot use
    // userService.
    CountryPhonePresenter instance = new CountryPhonePresenter();
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    CountryPhonePresenter_MembersInjector.injectUserService(instance, userServiceProvider.get());
    return instance;
  }

  public static CountryPhonePresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    // Same result as calling the constructor with these providers.
    return new CountryPhonePresenter_Factory(
        lifecycleProvider, contextProvider, userServiceProvider);
  }

  /**
   * Skips injection; userService and the base values stay unset until an injector runs.
   */
  public static CountryPhonePresenter newCountryPhonePresenter() {
    return new CountryPhonePresenter();
  }
}
