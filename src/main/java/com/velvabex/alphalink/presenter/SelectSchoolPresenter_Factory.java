/*
 * Produces SelectSchoolPresenter objects for Dagger. get() constructs a presenter with no
 * arguments and then injects a lifecycle provider, a Context and a MainService, each obtained from
 * one of the stored providers. It reuses the static inject methods of AppPresenter_MembersInjector
 * and SelectSchoolPresenter_MembersInjector, so factory-built and member-injected presenters
 * receive their fields through the same code.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectSchoolPresenter_Factory implements Factory<SelectSchoolPresenter> {
  /**
   * These providers are held without being read; each one is queried only when a presenter is
   * built.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public SelectSchoolPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<MainService> mainServiceProvider) {  
    this.lifecycleProvider = lifecycleProvider;  
    this.contextProvider = contextProvider;  
    this.mainServiceProvider = mainServiceProvider;  
  }

  @Override
  public SelectSchoolPresenter get() {  
    return provideInstance(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Each call returns a new presenter and asks each provider for a value once, in this order:
   * lifecycle provider, Context, MainService.
   */
  public static SelectSchoolPresenter provideInstance(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    SelectSchoolPresenter instance = new SelectSchoolPresenter();
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    SelectSchoolPresenter_MembersInjector.injectMainService(instance, mainServiceProvider.get());
    return instance;
  }

  public static SelectSchoolPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new SelectSchoolPresenter_Factory(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Returns a bare presenter. Its lifecycle provider, Context and mainService stay unset, in
   * contrast to get().
   */
  public static SelectSchoolPresenter newSelectSchoolPresenter() {
    return new SelectSchoolPresenter();
  }
}
