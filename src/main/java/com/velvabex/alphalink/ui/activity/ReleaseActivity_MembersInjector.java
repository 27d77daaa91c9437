/*
 * Gives ReleaseActivity a ReleasePresenter for Dagger. injectMembers reads one presenter from the
 * Provider stored at construction and passes it to
 * AppMvpActivity_MembersInjector.injectMPresenter.
 */
package com.velvabex.alphalink.ui.activity;

import cn.teltenor.common.presenter.activity.AppMvpActivity_MembersInjector;

import com.velvabex.alphalink.presenter.ReleasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReleaseActivity_MembersInjector implements MembersInjector<ReleaseActivity> {
  private final Provider<ReleasePresenter> mPresenterProvider;

  public ReleaseActivity_MembersInjector(Provider<ReleasePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReleaseActivity> create(
      Provider<ReleasePresenter> mPresenterProvider) {
    return new ReleaseActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReleaseActivity instance) {
    // get() is invoked on every injection, so the presenter received after re-injection depends on
    // whether the binding is scoped.
    AppMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
