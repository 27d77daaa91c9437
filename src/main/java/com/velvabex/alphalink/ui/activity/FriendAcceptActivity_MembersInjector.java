/*
 * Supplies FriendAcceptActivity with a FriendAcceptPresenter. injectMembers reads one presenter
 * from the Provider stored at construction and delegates the assignment to
 * AppMvpActivity_MembersInjector.injectMPresenter.
 */
package com.velvabex.alphalink.ui.activity;

import cn.teltenor.common.presenter.activity.AppMvpActivity_MembersInjector;

import com.velvabex.alphalink.presenter.FriendAcceptPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FriendAcceptActivity_MembersInjector implements MembersInjector<FriendAcceptActivity> {
  private final Provider<FriendAcceptPresenter> mPresenterProvider;

  public FriendAcceptActivity_MembersInjector(
      Provider<FriendAcceptPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FriendAcceptActivity> create(
      Provider<FriendAcceptPresenter> mPresenterProvider) {
    return new FriendAcceptActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FriendAcceptActivity instance) {
    // The Provider is asked on each call rather than once, so injecting twice can pass two
    // different presenters if the binding is unscoped.
    AppMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
