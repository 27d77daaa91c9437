/*
 * Supplies MobileChangeActivity with a MobileChangePresenter. The constructor keeps the Provider,
 * and each injectMembers call draws one presenter from it and delegates to the static
 * injectMPresenter of AppMvpActivity_MembersInjector.
 */
package com.velvabex.alphalink.ui.activity;

import cn.teltenor.common.presenter.activity.AppMvpActivity_MembersInjector;

import com.velvabex.alphalink.presenter.MobileChangePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileChangeActivity_MembersInjector implements MembersInjector<MobileChangeActivity> {
  private final Provider<MobileChangePresenter> mPresenterProvider;

  public MobileChangeActivity_MembersInjector(
      Provider<MobileChangePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MobileChangeActivity> create(
      Provider<MobileChangePresenter> mPresenterProvider) {
    return new MobileChangeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MobileChangeActivity instance) {
    // A fresh get() runs per injection, so injecting the same activity twice can pass it two
    // presenter objects if the binding is unscoped.
    AppMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
