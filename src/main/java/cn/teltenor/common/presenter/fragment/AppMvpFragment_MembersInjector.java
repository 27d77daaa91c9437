/*
 * Injects the presenter into an AppMvpFragment. Each injectMembers takes one value from the held
 * provider and hands it to the static injectMPresenter, which writes the lateinit field directly.
 */
package cn.teltenor.common.presenter.fragment;

import cn.teltenor.common.presenter.AppPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of the shared base fragment; the per-fragment injectors call
 * injectMPresenter.
 */
public final class AppMvpFragment_MembersInjector<T extends AppPresenter<?>>
    implements MembersInjector<AppMvpFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public AppMvpFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends AppPresenter<?>> MembersInjector<AppMvpFragment<T>> create(
      Provider<T> mPresenterProvider) {
    return new AppMvpFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppMvpFragment<T> instance) {
    // Whether the presenter is new or shared is decided only by the provider given to create; the
    // injector keeps no instance itself.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends AppPresenter<?>> void injectMPresenter(
      AppMvpFragment<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
