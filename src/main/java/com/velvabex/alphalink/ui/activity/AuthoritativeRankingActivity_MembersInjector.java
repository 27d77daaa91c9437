/*
 * Gives AuthoritativeRankingActivity its presenter for Dagger. The Provider is kept from
 * construction, and each injectMembers call takes one RankingPresenter from it and passes it to
 * AppMvpActivity_MembersInjector.injectMPresenter.
 */
package com.velvabex.alphalink.ui.activity;

import cn.teltenor.common.presenter.activity.AppMvpActivity_MembersInjector;

import com.velvabex.alphalink.presenter.RankingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthoritativeRankingActivity_MembersInjector implements MembersInjector<AuthoritativeRankingActivity> {
  private final Provider<RankingPresenter> mPresenterProvider;

  public AuthoritativeRankingActivity_MembersInjector(
      Provider<RankingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AuthoritativeRankingActivity> create(
      Provider<RankingPresenter> mPresenterProvider) {
    return new AuthoritativeRankingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AuthoritativeRankingActivity instance) {
    // The Provider is asked again on every call, so repeated injection may pass a different
    // presenter object, depending on how the binding is scoped.
    AppMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
