/*
 * Builds SchoolAuthByArtificialPresenter objects for Dagger and fills in their dependencies: a
 * lifecycle provider, an Android Context and a MainService. get() hands its three stored providers
 * to the static provideInstance. That method constructs the presenter with its no-argument
 * constructor and sets the two base-class fields through AppPresenter_MembersInjector. It then
 * sets mainService through the matching members injector. The providers are kept for the factory's
 * lifetime, and each one is asked for a value on every get() call.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchoolAuthByArtificialPresenter_Factory
    implements Factory<SchoolAuthByArtificialPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public SchoolAuthByArtificialPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  @Override
  public SchoolAuthByArtificialPresenter get() {
    // Every call constructs a new presenter. Whether the injected values are shared between
    // presenters depends only on what the providers return.
    return provideInstance(
        lifecycleProvider,
        contextProvider,
        mainServiceProvider);
  }

  public static SchoolAuthByArtificialPresenter provideInstance(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    SchoolAuthByArtificialPresenter instance = new SchoolAuthByArtificialPresenter();
    // The base-class fields are set first and mainService last, so all three are assigned before
    // the instance is returned.
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    SchoolAuthByArtificialPresenter_MembersInjector.injectMainService(instance, mainServiceProvider.get());
    return instance;
  }

  public static SchoolAuthByArtificialPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new SchoolAuthByArtificialPresenter_Factory(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Returns a presenter with none of its fields injected. A caller must set them, for example
   * through the members injector, before the presenter relies on them.
   */
  public static SchoolAuthByArtificialPresenter newSchoolAuthByArtificialPresenter() {
    return new SchoolAuthByArtificialPresenter();
  }
}
