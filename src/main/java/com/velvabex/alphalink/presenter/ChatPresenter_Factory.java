/*
 * Builds ChatPresenter objects. get() hands the three stored providers to provideInstance, which
 * constructs the presenter and then sets a lifecycle provider and a Context through
 * AppPresenter_MembersInjector and a MainService through
 * ChatPresenter_MembersInjector.injectMainService. Changes to the presenter's members need
 * matching changes in both this factory and that injector.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatPresenter_Factory implements Factory<ChatPresenter> {
  /**
   * Kept unqueried until get(), so building the factory has no side effects on the providers.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<MainService> mainServiceProvider;

  public ChatPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  @Override
  public ChatPresenter get() {
    // A new ChatPresenter comes back on every call; sharing depends only on how the providers
    // cache.
    return provideInstance(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  public static ChatPresenter provideInstance(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    ChatPresenter instance = new ChatPresenter();
    // Values are fetched in the order lifecycle, context, service; if a provider throws, the
    // partly filled instance is never returned.
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    ChatPresenter_MembersInjector.injectMainService(instance, mainServiceProvider.get());
    return instance;
  }

  public static ChatPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new ChatPresenter_Factory(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * No members are set here, so mainService stays unset until an injector runs.
   */
  public static ChatPresenter newChatPresenter() {
    return new ChatPresenter();
  }
}
