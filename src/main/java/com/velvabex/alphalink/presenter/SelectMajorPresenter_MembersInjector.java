/*
 * Fills the injected fields of a SelectMajorPresenter that was constructed elsewhere.
 * injectMembers reads the three stored providers, writes a lifecycle provider and a Context
 * through AppPresenter_MembersInjector, and then writes a MainService through this class's own
 * static method. SelectMajorPresenter_Factory calls that same static method, so both paths write
 * mainService the same way.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectMajorPresenter_MembersInjector implements MembersInjector<SelectMajorPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public SelectMajorPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<MainService> mainServiceProvider) {  
    this.lifecycleProvider = lifecycleProvider;  
    this.contextProvider = contextProvider;  
    this.mainServiceProvider = mainServiceProvider;  
  }

  public static MembersInjector<SelectMajorPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new SelectMajorPresenter_MembersInjector(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Each provider is read once per call. Calling this again on the same instance repeats all three
   * reads and writes.
   */
  @Override
  public void injectMembers(SelectMajorPresenter instance) {  
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMainService(instance, mainServiceProvider.get());
  }

  /**
   * Assigns the field directly, so mainService must be reachable from this package. A null
   * argument is stored unchanged.
   */
  public static void injectMainService(SelectMajorPresenter instance, MainService mainService) {
    instance.mainService = mainService;
  }
}
