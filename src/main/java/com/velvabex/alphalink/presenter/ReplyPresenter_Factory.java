/*
 * Builds ReplyPresenter objects. get() delegates to provideInstance, which constructs a presenter
 * and sets its lifecycle provider, context and main service, taking one value from each stored
 * provider. Base presenter members are set through AppPresenter_MembersInjector, and mainService
 * through ReplyPresenter_MembersInjector.injectMainService.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReplyPresenter_Factory implements Factory<ReplyPresenter> {
  /**
   * Held unresolved until a presenter is built; each provider's get() is then called once for that
   * presenter.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public ReplyPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  /**
   * Returns a newly constructed presenter on every call.
   */
  @Override
  public ReplyPresenter get() {
    return provideInstance(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  public static ReplyPresenter provideInstance(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    ReplyPresenter instance = new ReplyPresenter();
    // Base members come first and mainService last, matching
    // ReplyPresenter_MembersInjector.injectMembers.
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    ReplyPresenter_MembersInjector.injectMainService(instance, mainServiceProvider.get());
    return instance;
  }

  /**
   * Just wraps the constructor; no provider is resolved here.
   */
  public static ReplyPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new ReplyPresenter_Factory(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Returns a presenter with no injection applied, so its injectable fields keep whatever the
   * constructor gives them.
   */
  public static ReplyPresenter newReplyPresenter() {
    return new ReplyPresenter();
  }
}
