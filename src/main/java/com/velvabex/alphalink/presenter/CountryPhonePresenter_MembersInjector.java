/*
 * Completes a CountryPhonePresenter constructed elsewhere. injectMembers fetches a lifecycle
 * provider, a Context and a UserService from its three providers and passes them on in that order,
 * the base values through AppPresenter_MembersInjector and the service through the static
 * injectUserService, which CountryPhonePresenter_Factory also uses.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.UserService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountryPhonePresenter_MembersInjector implements MembersInjector<CountryPhonePresenter> {
  /**
   * None of the providers is called until injectMembers runs.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  public CountryPhonePresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<CountryPhonePresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    return new CountryPhonePresenter_MembersInjector(
        lifecycleProvider, contextProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(CountryPhonePresenter instance) {
    // Repeated injection fetches all three values again and replaces the userService set before.
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserService(instance, userServiceProvider.get());
  }

  /**
   * Writes the field directly, so userService must stay visible to this package; a null argument
   * is stored as is.
   */
  public static void injectUserService(
      CountryPhonePresenter instance, UserService userService) {
    instance.userService = userService;
  }
}
