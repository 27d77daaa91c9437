/*
 * Supplies a UserInfoFillActivity with its UserInfoFillPresenter through Dagger's members
 * injection. The stored Provider is asked for a presenter, and the common activity injector helper
 * assigns it.
 */
package com.velvabex.alphalink.ui.activity;

import cn.teltenor.common.presenter.activity.AppMvpActivity_MembersInjector;

import com.velvabex.alphalink.presenter.UserInfoFillPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserInfoFillActivity_MembersInjector implements MembersInjector<UserInfoFillActivity> {
  private final Provider<UserInfoFillPresenter> mPresenterProvider;

  public UserInfoFillActivity_MembersInjector(Provider<UserInfoFillPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserInfoFillActivity> create(Provider<UserInfoFillPresenter> mPresenterProvider) {
    return new UserInfoFillActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserInfoFillActivity instance) {
    // The presenter is pulled from the provider only here, at injection time. Building this
    // injector does not create one.
    AppMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
