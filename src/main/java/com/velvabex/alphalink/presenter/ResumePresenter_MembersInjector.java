/*
 * Injects members into a ResumePresenter created elsewhere. Each injectMembers call takes one
 * value from each stored provider, sets the base presenter members through
 * AppPresenter_MembersInjector, then sets mainService. ResumePresenter_Factory reuses the static
 * injectMainService.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResumePresenter_MembersInjector implements MembersInjector<ResumePresenter> {
  /**
   * Resolved only in injectMembers, once per injected instance.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public ResumePresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  public static MembersInjector<ResumePresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new ResumePresenter_MembersInjector(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Replaces any lifecycle provider, context or mainService already on the instance.
   */
  @Override
  public void injectMembers(ResumePresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMainService(instance, mainServiceProvider.get());
  }

  /**
   * Writes the field directly, so mainService must not become private. A null instance throws
   * NullPointerException; a null mainService is stored without a check.
   */
  public static void injectMainService(ResumePresenter instance, MainService mainService) {
    instance.mainService = mainService;
  }
}
