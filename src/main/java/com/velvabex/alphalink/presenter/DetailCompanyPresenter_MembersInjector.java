/*
 * Injects dependencies into a DetailCompanyPresenter that already exists. injectMembers reads each
 * of the three held providers once, hands the lifecycle provider and context to
 * AppPresenter_MembersInjector, then assigns mainService via injectMainService.
 * DetailCompanyPresenter_Factory reuses the static injectMainService, so the field is written the
 * same way on both paths.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailCompanyPresenter_MembersInjector implements MembersInjector<DetailCompanyPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public DetailCompanyPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  public static MembersInjector<DetailCompanyPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new DetailCompanyPresenter_MembersInjector(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  @Override
  public void injectMembers(DetailCompanyPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMainService(instance, mainServiceProvider.get());
  }

  /**
   * Assigns straight to the field, which therefore must not be private and must be visible from
   * this package; null is written as given.
   */
  public static void injectMainService(DetailCompanyPresenter instance, MainService mainService) {
    instance.mainService = mainService;
  }
}
