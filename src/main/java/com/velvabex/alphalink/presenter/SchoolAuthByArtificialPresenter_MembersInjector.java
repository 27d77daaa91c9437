/*
 * Fills the dependencies of an already constructed SchoolAuthByArtificialPresenter instead of
 * building one. injectMembers asks each stored provider for a value and assigns the results in
 * order. The lifecycle provider and Context go in through AppPresenter_MembersInjector, then
 * mainService through the static injectMainService, which the matching factory also calls. Calling
 * injectMembers again on the same object overwrites all three fields with fresh provider results.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchoolAuthByArtificialPresenter_MembersInjector
    implements MembersInjector<SchoolAuthByArtificialPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public SchoolAuthByArtificialPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  /**
   * Only stores the providers. Nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<SchoolAuthByArtificialPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
      return new SchoolAuthByArtificialPresenter_MembersInjector(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  @Override
  public void injectMembers(SchoolAuthByArtificialPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMainService(instance, mainServiceProvider.get());
  }

  /**
   * Writes the field directly, so the presenter's mainService must be visible to this package. A
   * null argument is stored as it is.
   */
  public static void injectMainService(SchoolAuthByArtificialPresenter instance, MainService mainService) {
    instance.mainService = mainService;
  }
}
