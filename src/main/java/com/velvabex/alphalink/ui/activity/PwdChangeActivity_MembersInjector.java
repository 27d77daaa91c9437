/*
 * Hands PwdChangeActivity its PwdChangePresenter. The held Provider yields one presenter on each
 * injectMembers call, and that presenter is forwarded to the static injectMPresenter of
 * AppMvpActivity_MembersInjector.
 */
package com.velvabex.alphalink.ui.activity;

import cn.teltenor.common.presenter.activity.AppMvpActivity_MembersInjector;

import com.velvabex.alphalink.presenter.PwdChangePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PwdChangeActivity_MembersInjector implements MembersInjector<PwdChangeActivity> {
  private final Provider<PwdChangePresenter> mPresenterProvider;

  public PwdChangeActivity_MembersInjector(Provider<PwdChangePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PwdChangeActivity> create(
      Provider<PwdChangePresenter> mPresenterProvider) {
    return new PwdChangeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PwdChangeActivity instance) {
    // The Provider is queried per call rather than once, so repeated injection may pass a new
    // presenter, depending on the binding's scope.
    AppMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
