/*
 * Builds ResumeDetailPresenter objects. get() hands the three stored providers to provideInstance,
 * which constructs a presenter and then fills its lifecycle provider, context and main service.
 * The first two are set through AppPresenter_MembersInjector and the last through
 * ResumeDetailPresenter_MembersInjector, so factory-built and member-injected presenters get the
 * same fields.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResumeDetailPresenter_Factory implements Factory<ResumeDetailPresenter> {
  /**
   * Kept unresolved; get() on each runs once for each presenter built.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public ResumeDetailPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  /**
   * Constructs a new presenter each time; no instance is reused.
   */
  @Override
  public ResumeDetailPresenter get() {
    return provideInstance(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  public static ResumeDetailPresenter provideInstance(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    ResumeDetailPresenter instance = new ResumeDetailPresenter();
    // Base members are filled before mainService, in the same order as
    // ResumeDetailPresenter_MembersInjector.injectMembers.
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    ResumeDetailPresenter_MembersInjector.injectMainService(instance, mainServiceProvider.get());
    return instance;
  }

  /**
   * Only wraps the constructor; the providers are first used by get().
   */
  public static ResumeDetailPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new ResumeDetailPresenter_Factory(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Applies no injection, so lifecycle provider, context and mainService stay as the constructor
   * sets them.
   */
  public static ResumeDetailPresenter newResumeDetailPresenter() {
    return new ResumeDetailPresenter();
  }
}
