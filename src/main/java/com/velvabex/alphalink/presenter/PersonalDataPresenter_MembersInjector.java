/*
 * Fills in the dependencies of a PersonalDataPresenter that already exists, for Dagger's
 * members-injection path. injectMembers reads each of the three providers once and passes the
 * lifecycle provider and context to AppPresenter_MembersInjector. It then assigns mainService
 * itself. PersonalDataPresenter_Factory also calls the static injectMainService, so both the
 * factory and the injector set the field the same way.
 */
package com.velvabex.alphalink.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.AppPresenter_MembersInjector;

import com.velvabex.alphalink.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalDataPresenter_MembersInjector
    implements MembersInjector<PersonalDataPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainService> mainServiceProvider;

  public PersonalDataPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  public static MembersInjector<PersonalDataPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MainService> mainServiceProvider) {
    return new PersonalDataPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mainServiceProvider);
  }

  @Override
  public void injectMembers(PersonalDataPresenter instance) {
    // Inherited members are set before mainService, which matches the order in the factory's
    // provideInstance.
    AppPresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    AppPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMainService(instance, mainServiceProvider.get());
  }

  /**
   * Writes the field directly, so mainService must stay reachable from this package; a null
   * argument is stored without any check.
   */
  public static void injectMainService(
      PersonalDataPresenter instance, MainService mainService) {
    instance.mainService = mainService;
  }
}
