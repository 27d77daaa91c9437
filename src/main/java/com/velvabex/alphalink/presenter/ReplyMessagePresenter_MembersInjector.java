/*
 * Fills the injectable members of a ReplyMessagePresenter that already exists. It resolves its
 * three stored providers on each injectMembers call, sets the two base presenter members through
 * AppPresenter_MembersInjector, then sets mainService. The static injectMainService is also used
 * by ReplyMessagePresenter_Factory.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReplyMessagePresenter_MembersInjector implements MembersInjector<ReplyMessagePresenter> {
  /**
   * Read only inside injectMembers; get() is called on each provider once per injected instance.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public ReplyMessagePresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  public static MembersInjector<ReplyMessagePresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new ReplyMessagePresenter_MembersInjector(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Overwrites any values the instance already holds for these three members.
   */
  @Override
  public void injectMembers(ReplyMessagePresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMainService(instance, mainServiceProvider.get());
  }

  /**
   * Assigns the field directly, so mainService must stay visible to this package. A null instance
   * throws NullPointerException; a null mainService is stored as is, with no check.
   */
  public static void injectMainService(ReplyMessagePresenter instance, MainService mainService) {
    instance.mainService = mainService;
  }
}
