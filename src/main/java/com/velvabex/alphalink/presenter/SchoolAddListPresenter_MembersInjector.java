/*
 * Fills the injectable members of an existing SchoolAddListPresenter. Each injectMembers call
 * takes one value from each stored provider, sets the base presenter members through
 * AppPresenter_MembersInjector, then sets mainService. SchoolAddListPresenter_Factory also calls
 * the static injectMainService.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchoolAddListPresenter_MembersInjector implements MembersInjector<SchoolAddListPresenter> {
  /**
   * Read only in injectMembers; get() on each provider runs once per injected instance.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public SchoolAddListPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  public static MembersInjector<SchoolAddListPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new SchoolAddListPresenter_MembersInjector(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Overwrites whatever the instance already holds for these three members.
   */
  @Override
  public void injectMembers(SchoolAddListPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMainService(instance, mainServiceProvider.get());
  }

  /**
   * Assigns the field directly, so mainService has to stay visible to this package. A null
   * instance throws NullPointerException; a null mainService is stored unchecked.
   */
  public static void injectMainService(SchoolAddListPresenter instance, MainService mainService) {
    instance.mainService = mainService;
  }
}
