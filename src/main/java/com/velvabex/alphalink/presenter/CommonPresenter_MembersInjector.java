/*
 * Sets the dependencies of an existing CommonPresenter. injectMembers fetches a lifecycle
 * provider, a Context and a MainService and assigns them in that order, the first two through
 * AppPresenter_MembersInjector and the third through the static injectMainService, which
 * CommonPresenter_Factory calls as well.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonPresenter_MembersInjector implements MembersInjector<CommonPresenter> {
  /**
   * Each provider is called once per injectMembers call, never at construction.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public CommonPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  public static MembersInjector<CommonPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new CommonPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mainServiceProvider);
  }

  @Override
  public void injectMembers(CommonPresenter instance) {
    // Injecting an instance again fetches every value anew and overwrites mainService.
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMainService(instance, mainServiceProvider.get());
  }

  /**
   * Direct assignment needs mainService to be reachable from this package; null is stored
   * unchanged.
   */
  public static void injectMainService(
      CommonPresenter instance, MainService mainService) {
    instance.mainService = mainService;
  }
}
