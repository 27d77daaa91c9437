/*
 * Completes a CollectionDocPresenter that was built elsewhere. injectMembers draws a lifecycle
 * provider, a Context and a MainService from its three providers and assigns them, the base values
 * through AppPresenter_MembersInjector and the service through the static injectMainService, which
 * CollectionDocPresenter_Factory also uses.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectionDocPresenter_MembersInjector implements MembersInjector<CollectionDocPresenter> {
  /**
   * Not queried at construction; each provider is called once per injectMembers call.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public CollectionDocPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  public static MembersInjector<CollectionDocPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new CollectionDocPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mainServiceProvider);
  }

  @Override
  public void injectMembers(CollectionDocPresenter instance) {
    // The order of the three steps is fixed; a throwing provider stops the later ones, leaving the
    // instance partly filled.
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMainService(instance, mainServiceProvider.get());
  }

  /**
   * Writes the field with no check, so null or a second call simply replaces the previous
   * mainService.
   */
  public static void injectMainService(
      CollectionDocPresenter instance, MainService mainService) {
    instance.mainService = mainService;
  }
}
