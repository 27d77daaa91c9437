/*
 * Fills the injectable fields of a JSPresenter that already exists. injectMembers reads each
 * stored provider, passes the lifecycle provider and context to AppPresenter_MembersInjector, then
 * sets mainService through the static injectMainService. JSPresenter_Factory calls that same
 * static method when it builds a presenter.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JSPresenter_MembersInjector implements MembersInjector<JSPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public JSPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  public static MembersInjector<JSPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new JSPresenter_MembersInjector(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Reads every provider again on each call, so injecting one presenter twice replaces the
   * mainService it got before.
   */
  @Override
  public void injectMembers(JSPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMainService(instance, mainServiceProvider.get());
  }

  /**
   * Writes the field directly, so mainService must be visible within this package. Any value, null
   * included, is stored without a check.
   */
  public static void injectMainService(JSPresenter instance, MainService mainService) {
    instance.mainService = mainService;
  }
}
