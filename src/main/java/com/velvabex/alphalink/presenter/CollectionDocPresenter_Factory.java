/*
 * Creates CollectionDocPresenter objects. get() forwards to provideInstance, which builds the
 * presenter with its no-argument constructor, then supplies a lifecycle provider and a Context
 * through AppPresenter_MembersInjector and a MainService through
 * CollectionDocPresenter_MembersInjector.injectMainService. The static provideInstance can also be
 * called directly with providers, without a factory object.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionDocPresenter_Factory implements Factory<CollectionDocPresenter> {
  /**
   * Held as providers rather than values, so each get() can obtain current objects.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<MainService> mainServiceProvider;

  public CollectionDocPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  @Override
  public CollectionDocPresenter get() {
    // No caching here: two calls give two distinct presenters.
    return provideInstance(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  public static CollectionDocPresenter provideInstance(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    // Construction comes first because members can only be assigned on an existing object; the
    // constructor therefore sees none of them.
    CollectionDocPresenter instance = new CollectionDocPresenter();
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    CollectionDocPresenter_MembersInjector.injectMainService(instance, mainServiceProvider.get());
    return instance;
  }

  public static CollectionDocPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    // Equivalent to calling the constructor with the same providers.
    return new CollectionDocPresenter_Factory(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Returns an uninjected presenter; mainService and the base values stay unset until injection.
   */
  public static CollectionDocPresenter newCollectionDocPresenter() {
    return new CollectionDocPresenter();
  }
}
