/*
 * Makes FragmentWorkPresenter instances for injection. get passes the three providers to
 * provideInstance, which uses the no-argument constructor and then fills three fields. The
 * lifecycle provider and context are base-presenter fields set through
 * AppPresenter_MembersInjector, and mainService is set through
 * FragmentWorkPresenter_MembersInjector.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragmentWorkPresenter_Factory implements Factory<FragmentWorkPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<MainService> mainServiceProvider;

  public FragmentWorkPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  /**
   * With no caching, each call constructs a new presenter and requests every dependency from its
   * provider again.
   */
  @Override
  public FragmentWorkPresenter get() {
    return provideInstance(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  public static FragmentWorkPresenter provideInstance(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    // The order is fixed: the lifecycle provider, then the context, then mainService. Any
    // exception from a provider stops the method before the presenter is returned.
    FragmentWorkPresenter instance = new FragmentWorkPresenter();
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    FragmentWorkPresenter_MembersInjector.injectMainService(instance, mainServiceProvider.get());
    return instance;
  }

  public static FragmentWorkPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new FragmentWorkPresenter_Factory(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Returns an uninjected presenter, so its lifecycle provider, context and mainService are still
   * unset.
   */
  public static FragmentWorkPresenter newFragmentWorkPresenter() {
    return new FragmentWorkPresenter();
  }
}
