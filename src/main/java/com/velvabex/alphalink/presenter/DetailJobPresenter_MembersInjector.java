/*
 * Sets the dependencies of a DetailJobPresenter created elsewhere. injectMembers takes one value
 * from each stored provider, assigns the lifecycle provider and context through
 * AppPresenter_MembersInjector and then mainService through injectMainService. The same static
 * injectMainService is called by DetailJobPresenter_Factory, keeping both creation paths
 * consistent.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailJobPresenter_MembersInjector implements MembersInjector<DetailJobPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public DetailJobPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  public static MembersInjector<DetailJobPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new DetailJobPresenter_MembersInjector(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  @Override
  public void injectMembers(DetailJobPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMainService(instance, mainServiceProvider.get());
  }

  /**
   * Plain field assignment, so DetailJobPresenter.mainService has to stay non-private and
   * reachable from this package; null is kept as is.
   */
  public static void injectMainService(DetailJobPresenter instance, MainService mainService) {
    instance.mainService = mainService;
  }
}
