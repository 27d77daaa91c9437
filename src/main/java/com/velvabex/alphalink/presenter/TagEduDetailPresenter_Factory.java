/*
 * Builds TagEduDetailPresenter objects for Dagger. get() calls the no-argument constructor and
 * then injects a lifecycle provider, a Context and a MainService drawn from the three stored
 * providers. The injection uses the static methods of AppPresenter_MembersInjector and
 * TagEduDetailPresenter_MembersInjector, so a presenter from this factory and one filled by the
 * members injector end up with the same fields set.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TagEduDetailPresenter_Factory implements Factory<TagEduDetailPresenter> {
  /**
   * The providers are stored unread until provideInstance runs. Whether dependencies are shared
   * between presenters is up to each provider's scope.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public TagEduDetailPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<MainService> mainServiceProvider) {  
    this.lifecycleProvider = lifecycleProvider;  
    this.contextProvider = contextProvider;  
    this.mainServiceProvider = mainServiceProvider;  
  }

  @Override
  public TagEduDetailPresenter get() {  
    return provideInstance(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Makes a new presenter per call and reads each provider exactly once, in the order lifecycle
   * provider, Context, MainService.
   */
  public static TagEduDetailPresenter provideInstance(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    TagEduDetailPresenter instance = new TagEduDetailPresenter();
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    TagEduDetailPresenter_MembersInjector.injectMainService(instance, mainServiceProvider.get());
    return instance;
  }

  public static TagEduDetailPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new TagEduDetailPresenter_Factory(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Creates the object without injection. None of the three fields that get() fills is set.
   */
  public static TagEduDetailPresenter newTagEduDetailPresenter() {
    return new TagEduDetailPresenter();
  }
}
