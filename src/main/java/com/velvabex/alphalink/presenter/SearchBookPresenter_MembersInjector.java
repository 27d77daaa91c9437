/*
 * Injects dependencies into an existing SearchBookPresenter. injectMembers reads each provider
 * once per call and assigns the lifecycle provider and Context through
 * AppPresenter_MembersInjector. It then assigns mainService through injectMainService. Each repeat
 * call replaces all three fields with new provider results.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchBookPresenter_MembersInjector implements MembersInjector<SearchBookPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public SearchBookPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  /**
   * Stores the providers without reading them. Resolution happens in injectMembers.
   */
  public static MembersInjector<SearchBookPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
      return new SearchBookPresenter_MembersInjector(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  @Override
  public void injectMembers(SearchBookPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMainService(instance, mainServiceProvider.get());
  }

  /**
   * Plain field write, shared with SearchBookPresenter_Factory. A null MainService is stored
   * unchanged.
   */
  public static void injectMainService(SearchBookPresenter instance, MainService mainService) {
    instance.mainService = mainService;
  }
}
