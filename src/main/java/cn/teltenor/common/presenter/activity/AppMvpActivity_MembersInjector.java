/*
 * Injects the presenter into an AppMvpActivity. Each injectMembers takes a value from the held
 * provider and hands it to the static injectMPresenter, which writes the lateinit field directly.
 */
package cn.teltenor.common.presenter.activity;

import cn.teltenor.common.presenter.AppPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of the shared base activity; the per-activity injectors call
 * injectMPresenter.
 */
public final class AppMvpActivity_MembersInjector<T extends AppPresenter<?>>
    implements MembersInjector<AppMvpActivity<T>> {
  private final Provider<T> mPresenterProvider;

  public AppMvpActivity_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends AppPresenter<?>> MembersInjector<AppMvpActivity<T>> create(
      Provider<T> mPresenterProvider) {
    return new AppMvpActivity_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppMvpActivity<T> instance) {
    // Whether the presenter is shared or new for each activity depends only on the provider given
    // to create.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends AppPresenter<?>> void injectMPresenter(
      AppMvpActivity<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
