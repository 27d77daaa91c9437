/*
 * Injects the lifecycle provider, context and mainService into a FollowTopicPresenter that already
 * exists. The first two go through AppPresenter_MembersInjector. mainService goes through the
 * static injectMainService, which FollowTopicPresenter_Factory also calls after constructing a
 * presenter.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowTopicPresenter_MembersInjector implements MembersInjector<FollowTopicPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<MainService> mainServiceProvider;

  public FollowTopicPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  public static MembersInjector<FollowTopicPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new FollowTopicPresenter_MembersInjector(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  /**
   * Each call takes one value from each provider and replaces the current field values, with the
   * base-class fields set before mainService.
   */
  @Override
  public void injectMembers(FollowTopicPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMainService(instance, mainServiceProvider.get());
  }

  /**
   * Writes the field directly without checking for null, so mainService in FollowTopicPresenter
   * must be visible to this package.
   */
  public static void injectMainService(FollowTopicPresenter instance, MainService mainService) {
    instance.mainService = mainService;
  }
}
