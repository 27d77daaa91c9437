/*
 * Injects a ReplyPresenter into ReplyActivity. Each injectMembers call takes one presenter from
 * the Provider held since construction and delegates to the static injectMPresenter of
 * AppMvpActivity_MembersInjector.
 */
package com.velvabex.alphalink.ui.activity;

import cn.teltenor.common.presenter.activity.AppMvpActivity_MembersInjector;

import com.velvabex.alphalink.presenter.ReplyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReplyActivity_MembersInjector implements MembersInjector<ReplyActivity> {
  private final Provider<ReplyPresenter> mPresenterProvider;

  public ReplyActivity_MembersInjector(Provider<ReplyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReplyActivity> create(
      Provider<ReplyPresenter> mPresenterProvider) {
    return new ReplyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReplyActivity instance) {
    // The Provider is consulted on each call, so injecting twice may supply two separate
    // presenters unless the binding is scoped.
    AppMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
