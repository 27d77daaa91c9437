/*
 * Creates fully wired SchoolAuthPresenter instances. get() passes the held providers to
 * provideInstance. provideInstance constructs the presenter, then pulls a lifecycle provider and a
 * Context into the fields the presenter inherits via AppPresenter_MembersInjector. Finally it
 * stores a MainService through SchoolAuthPresenter_MembersInjector.injectMainService. No value is
 * cached here, so each get() resolves all three providers again.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchoolAuthPresenter_Factory implements Factory<SchoolAuthPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public SchoolAuthPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  @Override
  public SchoolAuthPresenter get() {
    // Uses the same static path that create-based callers can reach directly, so building through
    // the factory object and through provideInstance give identical results.
    return provideInstance(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  public static SchoolAuthPresenter provideInstance(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    SchoolAuthPresenter instance = new SchoolAuthPresenter();
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // mainService is assigned after the inherited fields. Any presenter returned from here has all
    // three dependencies set.
    SchoolAuthPresenter_MembersInjector.injectMainService(instance, mainServiceProvider.get());
    return instance;
  }

  public static SchoolAuthPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new SchoolAuthPresenter_Factory(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Plain construction with no dependencies assigned. Inherited fields and mainService stay at
   * whatever the presenter's own constructor leaves them.
   */
  public static SchoolAuthPresenter newSchoolAuthPresenter() {
    return new SchoolAuthPresenter();
  }
}
