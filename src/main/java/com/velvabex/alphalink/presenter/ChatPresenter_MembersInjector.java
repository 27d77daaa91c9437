/*
 * Sets the dependencies of an existing ChatPresenter. injectMembers fetches a lifecycle provider,
 * a Context and a MainService from its providers and passes them on, the first two through
 * AppPresenter_MembersInjector and the MainService through the static injectMainService, which
 * ChatPresenter_Factory reuses when it builds presenters.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatPresenter_MembersInjector implements MembersInjector<ChatPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public ChatPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  public static MembersInjector<ChatPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new ChatPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mainServiceProvider);
  }

  @Override
  public void injectMembers(ChatPresenter instance) {
    // Each call queries the providers again rather than caching their results, so repeated
    // injection can hand the instance different objects.
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMainService(instance, mainServiceProvider.get());
  }

  /**
   * A plain field write, so mainService must not be private to ChatPresenter; null is accepted and
   * stored.
   */
  public static void injectMainService(ChatPresenter instance, MainService mainService) {
    instance.mainService = mainService;
  }
}
