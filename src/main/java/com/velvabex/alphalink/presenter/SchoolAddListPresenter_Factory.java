/*
 * Builds SchoolAddListPresenter objects. get() hands the three stored providers to
 * provideInstance, which constructs a presenter and then fills its lifecycle provider, context and
 * main service. The first two are set through AppPresenter_MembersInjector and the last through
 * SchoolAddListPresenter_MembersInjector, so factory-built and member-injected presenters end up
 * with the same fields set.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchoolAddListPresenter_Factory implements Factory<SchoolAddListPresenter> {
  /**
   * Providers stay unresolved until a presenter is built; each one's get() then runs once for it.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public SchoolAddListPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  /**
   * A new presenter is constructed on every call; none is cached.
   */
  @Override
  public SchoolAddListPresenter get() {
    return provideInstance(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  public static SchoolAddListPresenter provideInstance(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    SchoolAddListPresenter instance = new SchoolAddListPresenter();
    // Base members are filled before mainService, the same order
    // SchoolAddListPresenter_MembersInjector.injectMembers follows.
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    SchoolAddListPresenter_MembersInjector.injectMainService(instance, mainServiceProvider.get());
    return instance;
  }

  /**
   * Only wraps the constructor; the providers are first used when get() runs.
   */
  public static SchoolAddListPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new SchoolAddListPresenter_Factory(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Performs no injection, so lifecycle provider, context and mainService remain as the
   * constructor leaves them.
   */
  public static SchoolAddListPresenter newSchoolAddListPresenter() {
    return new SchoolAddListPresenter();
  }
}
