/*
 * Builds ReplyMessagePresenter objects. get() passes the three stored providers to
 * provideInstance, which constructs a presenter and then fills its lifecycle provider, context and
 * main service. The first two go through AppPresenter_MembersInjector and the last through
 * ReplyMessagePresenter_MembersInjector, which writes the field directly.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReplyMessagePresenter_Factory implements Factory<ReplyMessagePresenter> {
  /**
   * The providers are kept unresolved; each one's get() runs once per presenter built, not when
   * the factory is made.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public ReplyMessagePresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  /**
   * Every call constructs a fresh presenter; nothing is cached here.
   */
  @Override
  public ReplyMessagePresenter get() {
    return provideInstance(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  public static ReplyMessagePresenter provideInstance(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    ReplyMessagePresenter instance = new ReplyMessagePresenter();
    // Base presenter members are filled before mainService, the same order
    // ReplyMessagePresenter_MembersInjector.injectMembers uses.
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    ReplyMessagePresenter_MembersInjector.injectMainService(instance, mainServiceProvider.get());
    return instance;
  }

  /**
   * Only wraps the constructor, so the providers are not touched until get() is called.
   */
  public static ReplyMessagePresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new ReplyMessagePresenter_Factory(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Skips all injection, so lifecycle provider, context and mainService stay as the constructor
   * leaves them.
   */
  public static ReplyMessagePresenter newReplyMessagePresenter() {
    return new ReplyMessagePresenter();
  }
}
