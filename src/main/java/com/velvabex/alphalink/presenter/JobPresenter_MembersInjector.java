/*
 * Fills the injectable members of a JobPresenter that was constructed elsewhere, in the same order
 * the factory uses: lifecycle provider and context first, then MainService. A value is fetched
 * from each Provider on every injectMembers call, so injecting the same instance twice repeats all
 * three steps.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JobPresenter_MembersInjector implements MembersInjector<JobPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public JobPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  public static MembersInjector<JobPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new JobPresenter_MembersInjector(lifecycleProvider, contextProvider, mainServiceProvider);
  }

  @Override
  public void injectMembers(JobPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMainService(instance, mainServiceProvider.get());
  }

  /**
   * Assigns the field directly, so mainService must stay non-private and in this package;
   * JobPresenter_Factory also calls this for its final injection step.
   */
  public static void injectMainService(JobPresenter instance, MainService mainService) {
    instance.mainService = mainService;
  }
}
