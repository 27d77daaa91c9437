/*
 * Gives MyResumeActivty a MyResumePresenter for Dagger. The stored Provider supplies one presenter
 * per injectMembers call, and that presenter is passed on to
 * AppMvpActivity_MembersInjector.injectMPresenter.
 */
package com.velvabex.alphalink.ui.activity;

import cn.teltenor.common.presenter.activity.AppMvpActivity_MembersInjector;

import com.velvabex.alphalink.presenter.MyResumePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyResumeActivty_MembersInjector implements MembersInjector<MyResumeActivty> {
  private final Provider<MyResumePresenter> mPresenterProvider;

  public MyResumeActivty_MembersInjector(Provider<MyResumePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyResumeActivty> create(
      Provider<MyResumePresenter> mPresenterProvider) {
    return new MyResumeActivty_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyResumeActivty instance) {
    // Because get() runs each time, a second injection may deliver a different presenter unless
    // the binding returns a scoped instance.
    AppMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
