/*
 * Hands HomeDetailActivity its HomeDetailPresenter. The held Provider is read once on every
 * injectMembers call, and the presenter goes to the static injectMPresenter of
 * AppMvpActivity_MembersInjector.
 */
package com.velvabex.alphalink.ui.activity;

import cn.teltenor.common.presenter.activity.AppMvpActivity_MembersInjector;

import com.velvabex.alphalink.presenter.HomeDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeDetailActivity_MembersInjector implements MembersInjector<HomeDetailActivity> {
  private final Provider<HomeDetailPresenter> mPresenterProvider;

  public HomeDetailActivity_MembersInjector(Provider<HomeDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeDetailActivity> create(
      Provider<HomeDetailPresenter> mPresenterProvider) {
    return new HomeDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeDetailActivity instance) {
    // The Provider is not cached here, so each injection may produce a different presenter unless
    // the binding behind it is scoped.
    AppMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
