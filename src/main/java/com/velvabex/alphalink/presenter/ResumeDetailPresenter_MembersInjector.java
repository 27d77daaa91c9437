/*
 * Fills the injectable members of an existing ResumeDetailPresenter. Each injectMembers call takes
 * one value from each stored provider, sets the base presenter members through
 * AppPresenter_MembersInjector, then sets mainService. ResumeDetailPresenter_Factory calls the
 * static injectMainService too.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResumeDetailPresenter_MembersInjector implements MembersInjector<ResumeDetailPresenter> {
  /**
   * Read only in injectMembers; each provider's get() runs once per injected instance.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public ResumeDetailPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  public static MembersInjector<ResumeDetailPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new ResumeDetailPresenter_MembersInjector(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Any values the instance already holds for these members are overwritten.
   */
  @Override
  public void injectMembers(ResumeDetailPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMainService(instance, mainServiceProvider.get());
  }

  /**
   * Direct field write, so mainService has to stay accessible from this package. A null instance
   * throws NullPointerException; a null mainService is assigned without a check.
   */
  public static void injectMainService(ResumeDetailPresenter instance, MainService mainService) {
    instance.mainService = mainService;
  }
}
