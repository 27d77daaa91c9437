/*
 * Builds InfoPresenter objects for Dagger. get() passes the three stored providers to the static
 * provideInstance. That method calls the no-argument constructor, hands the lifecycle provider and
 * context to AppPresenter_MembersInjector, and sets mainService through
 * InfoPresenter_MembersInjector. The factory caches nothing, so every get() returns a new
 * presenter.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InfoPresenter_Factory implements Factory<InfoPresenter> {
  /**
   * These are set once in the constructor and read again on each get(), so what a presenter
   * receives depends on how these providers are bound.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public InfoPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  @Override
  public InfoPresenter get() {
    return provideInstance(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Static, so code that already holds the providers can build a presenter without a factory
   * object. The base-class values are set before mainService, in the same order as injectMembers.
   */
  public static InfoPresenter provideInstance(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    InfoPresenter instance = new InfoPresenter();
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    InfoPresenter_MembersInjector.injectMainService(instance, mainServiceProvider.get());
    return instance;
  }

  public static InfoPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new InfoPresenter_Factory(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Returns a presenter with none of the three values injected. Pass it to
   * InfoPresenter_MembersInjector.injectMembers to fill them.
   */
  public static InfoPresenter newInfoPresenter() {
    return new InfoPresenter();
  }
}
