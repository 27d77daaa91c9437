/*
 * Injects members into a ReplyPresenter built elsewhere. On each injectMembers call it takes one
 * value from each stored provider, sets the base presenter members through
 * AppPresenter_MembersInjector, then sets mainService. ReplyPresenter_Factory reuses the static
 * injectMainService.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReplyPresenter_MembersInjector implements MembersInjector<ReplyPresenter> {
  /**
   * Only resolved inside injectMembers, once per injected instance.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public ReplyPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  public static MembersInjector<ReplyPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new ReplyPresenter_MembersInjector(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Replaces any lifecycle provider, context or mainService the instance already holds.
   */
  @Override
  public void injectMembers(ReplyPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMainService(instance, mainServiceProvider.get());
  }

  /**
   * Writes the field directly, so mainService cannot be made private without breaking this line. A
   * null instance throws NullPointerException; a null mainService is stored unchecked.
   */
  public static void injectMainService(ReplyPresenter instance, MainService mainService) {
    instance.mainService = mainService;
  }
}
