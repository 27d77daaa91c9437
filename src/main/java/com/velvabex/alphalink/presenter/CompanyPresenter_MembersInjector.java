/*
 * Fills in an existing CompanyPresenter. injectMembers takes a lifecycle provider, a Context and a
 * MainService from its providers and assigns them, the first two through
 * AppPresenter_MembersInjector and the MainService through the static injectMainService, the same
 * path CompanyPresenter_Factory takes when it builds presenters.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyPresenter_MembersInjector implements MembersInjector<CompanyPresenter> {
  /**
   * Queried anew on every injectMembers call rather than once at construction.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public CompanyPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  public static MembersInjector<CompanyPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new CompanyPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mainServiceProvider);
  }

  @Override
  public void injectMembers(CompanyPresenter instance) {
    // If a provider throws partway through, the members already assigned stay on the instance and
    // the rest stay unset.
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMainService(instance, mainServiceProvider.get());
  }

  /**
   * Overwrites any earlier mainService without a check, including with null.
   */
  public static void injectMainService(
      CompanyPresenter instance, MainService mainService) {
    instance.mainService = mainService;
  }
}
