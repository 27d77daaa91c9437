/*
 * Builds ResumePresenter objects. get() delegates to provideInstance, which constructs a presenter
 * and sets its lifecycle provider, context and main service from one value per stored provider.
 * Base presenter members go through AppPresenter_MembersInjector, and mainService through
 * ResumePresenter_MembersInjector.injectMainService.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResumePresenter_Factory implements Factory<ResumePresenter> {
  /**
   * Stored unresolved; each provider's get() runs once for each presenter built.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public ResumePresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  /**
   * Returns a freshly constructed presenter on every call.
   */
  @Override
  public ResumePresenter get() {
    return provideInstance(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  public static ResumePresenter provideInstance(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    ResumePresenter instance = new ResumePresenter();
    // Base members are injected first and mainService last, matching
    // ResumePresenter_MembersInjector.injectMembers.
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    ResumePresenter_MembersInjector.injectMainService(instance, mainServiceProvider.get());
    return instance;
  }

  /**
   * Only calls the constructor; no provider is resolved here.
   */
  public static ResumePresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new ResumePresenter_Factory(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Returns a presenter with no injection applied; its injectable fields keep what the constructor
   * gives them.
   */
  public static ResumePresenter newResumePresenter() {
    return new ResumePresenter();
  }
}
