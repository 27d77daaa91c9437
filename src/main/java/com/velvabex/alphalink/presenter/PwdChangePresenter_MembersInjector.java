/*
 * Injects dependencies into a PwdChangePresenter created elsewhere, as Dagger's MembersInjector
 * for that type. injectMembers takes one value from each stored provider, routes the lifecycle
 * provider and context through AppPresenter_MembersInjector, and finally sets mainService. The
 * static injectMainService is shared with PwdChangePresenter_Factory, so one method decides how
 * that field is written.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PwdChangePresenter_MembersInjector implements MembersInjector<PwdChangePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public PwdChangePresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  public static MembersInjector<PwdChangePresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new PwdChangePresenter_MembersInjector(
        lifecycleProvider, contextProvider, mainServiceProvider);
  }

  @Override
  public void injectMembers(PwdChangePresenter instance) {
    // The base-class members go first and mainService last, the same sequence the factory uses.
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMainService(instance, mainServiceProvider.get());
  }

  /**
   * Assigns the field directly, which requires mainService to be visible within this package; null
   * is accepted and stored.
   */
  public static void injectMainService(
      PwdChangePresenter instance, MainService mainService) {
    instance.mainService = mainService;
  }
}
