/*
 * Creates PwdChangePresenter instances for Dagger: the presenter is built with its no-argument
 * constructor, and its dependencies are then set from three stored providers. get() forwards to
 * the static provideInstance, which reads each provider once. It passes the lifecycle provider and
 * context to AppPresenter_MembersInjector, then sets mainService via
 * PwdChangePresenter_MembersInjector. No instance is kept between calls.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PwdChangePresenter_Factory implements Factory<PwdChangePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public PwdChangePresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  @Override
  public PwdChangePresenter get() {
    // A new presenter is returned on every call; sharing of the injected values is decided by the
    // providers, not here.
    return provideInstance(
        lifecycleProvider, contextProvider, mainServiceProvider);
  }

  public static PwdChangePresenter provideInstance(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    // The constructor runs before any of the three values is assigned, so it must not depend on
    // them.
    PwdChangePresenter instance = new PwdChangePresenter();
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    PwdChangePresenter_MembersInjector.injectMainService(instance, mainServiceProvider.get());
    return instance;
  }

  public static PwdChangePresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new PwdChangePresenter_Factory(
        lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Gives a bare presenter with lifecycle provider, context and mainService all left unassigned by
   * this method.
   */
  public static PwdChangePresenter newPwdChangePresenter() {
    return new PwdChangePresenter();
  }
}
