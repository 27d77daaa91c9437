/*
 * Injects a DetailJobPresenter into DetailJobActivity. On each injectMembers call, the presenter
 * is taken from the Provider held since construction and forwarded to
 * AppMvpActivity_MembersInjector.injectMPresenter.
 */
package com.velvabex.alphalink.ui.activity;

import cn.teltenor.common.presenter.activity.AppMvpActivity_MembersInjector;

import com.velvabex.alphalink.presenter.DetailJobPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailJobActivity_MembersInjector implements MembersInjector<DetailJobActivity> {
  private final Provider<DetailJobPresenter> mPresenterProvider;

  public DetailJobActivity_MembersInjector(Provider<DetailJobPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DetailJobActivity> create(
      Provider<DetailJobPresenter> mPresenterProvider) {
    return new DetailJobActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DetailJobActivity instance) {
    // The Provider is queried per call, so a repeated injection may supply a different presenter
    // instance unless the binding is scoped.
    AppMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
