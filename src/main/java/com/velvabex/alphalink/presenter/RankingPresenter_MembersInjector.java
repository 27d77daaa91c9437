/*
 * Sets the dependencies of an existing RankingPresenter when Dagger performs members injection.
 * injectMembers reads each provider once and sends the lifecycle provider and context to
 * AppPresenter_MembersInjector. It then writes mainService. RankingPresenter_Factory calls the
 * same static injectMainService, which keeps the field assignment identical on both paths.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RankingPresenter_MembersInjector implements MembersInjector<RankingPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public RankingPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  public static MembersInjector<RankingPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new RankingPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mainServiceProvider);
  }

  @Override
  public void injectMembers(RankingPresenter instance) {
    // The inherited fields are injected ahead of mainService, mirroring provideInstance in the
    // factory.
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMainService(instance, mainServiceProvider.get());
  }

  /**
   * Direct field write: mainService must not become private or move out of reach of this package,
   * and a null service is stored unchecked.
   */
  public static void injectMainService(
      RankingPresenter instance, MainService mainService) {
    instance.mainService = mainService;
  }
}
