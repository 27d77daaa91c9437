/*
 * Builds a fully wired LoginPresenter on each get() call: the no-argument constructor runs first,
 * then the lifecycle provider and context are set through AppPresenter_MembersInjector, and last
 * the UserService is set through LoginPresenter_MembersInjector. Unlike the other presenter
 * factories here, the third dependency is a UserService rather than a MainService. Each Provider
 * is queried exactly once per presenter built.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.UserService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  public LoginPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public LoginPresenter get() {
    return provideInstance(lifecycleProvider, contextProvider, userServiceProvider);
  }

  /**
   * Members are injected only after the constructor returns, so the constructor cannot rely on
   * them; the shared lifecycle and context members go in before the user service.
   */
  public static LoginPresenter provideInstance(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<UserService> userServiceProvider) {
    LoginPresenter instance = new LoginPresenter();
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    LoginPresenter_MembersInjector.injectUserService(instance, userServiceProvider.get());
    return instance;
  }

  public static LoginPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<UserService> userServiceProvider) {
    return new LoginPresenter_Factory(lifecycleProvider, contextProvider, userServiceProvider);
  }

  /**
   * Returns a presenter with nothing injected; the caller must supply the lifecycle provider,
   * context and user service before use.
   */
  public static LoginPresenter newLoginPresenter() {
    return new LoginPresenter();
  }
}
