/*
 * Injects a GoodFriendPresenter into GoodFriendActivity for Dagger. The Provider is kept from
 * construction, and each injectMembers call obtains one presenter and forwards it to
 * AppMvpActivity_MembersInjector.injectMPresenter.
 */
package com.velvabex.alphalink.ui.activity;

import cn.teltenor.common.presenter.activity.AppMvpActivity_MembersInjector;

import com.velvabex.alphalink.presenter.GoodFriendPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodFriendActivity_MembersInjector implements MembersInjector<GoodFriendActivity> {
  private final Provider<GoodFriendPresenter> mPresenterProvider;

  public GoodFriendActivity_MembersInjector(Provider<GoodFriendPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GoodFriendActivity> create(
      Provider<GoodFriendPresenter> mPresenterProvider) {
    return new GoodFriendActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GoodFriendActivity instance) {
    // get() is called once per injection, so whether the activity sees the same presenter after
    // re-injection depends on the scope of the binding.
    AppMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
