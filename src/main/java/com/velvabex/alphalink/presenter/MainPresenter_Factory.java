/*
 * Builds a fully wired MainPresenter on each get() call: the no-argument constructor runs first,
 * then the lifecycle provider and context are set through AppPresenter_MembersInjector, and last
 * the MainService is set through MainPresenter_MembersInjector. The three Provider fields are
 * fixed at construction, and each one is queried exactly once per presenter built.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public MainPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  @Override
  public MainPresenter get() {
    return provideInstance(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Members are injected only after the constructor returns, so the constructor cannot rely on
   * them; the shared lifecycle and context members go in before mainService.
   */
  public static MainPresenter provideInstance(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<MainService> mainServiceProvider) {
    MainPresenter instance = new MainPresenter();
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    MainPresenter_MembersInjector.injectMainService(instance, mainServiceProvider.get());
    return instance;
  }

  public static MainPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<MainService> mainServiceProvider) {
    return new MainPresenter_Factory(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Returns a presenter with nothing injected; the caller must fill its members, for example
   * through MainPresenter_MembersInjector.injectMembers.
   */
  public static MainPresenter newMainPresenter() {
    return new MainPresenter();
  }
}
