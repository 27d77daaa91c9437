/*
 * Injects a MyCompanyPresenter into MyCompangActivity. On every injectMembers call, one presenter
 * is taken from the Provider held since construction and forwarded to
 * AppMvpActivity_MembersInjector.injectMPresenter.
 */
package com.velvabex.alphalink.ui.activity;

import cn.teltenor.common.presenter.activity.AppMvpActivity_MembersInjector;

import com.velvabex.alphalink.presenter.MyCompanyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCompangActivity_MembersInjector implements MembersInjector<MyCompangActivity> {
  private final Provider<MyCompanyPresenter> mPresenterProvider;

  public MyCompangActivity_MembersInjector(Provider<MyCompanyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyCompangActivity> create(
      Provider<MyCompanyPresenter> mPresenterProvider) {
    return new MyCompangActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyCompangActivity instance) {
    // The Provider is read on each call and not kept, so the presenter identity across injections
    // depends on how the binding is scoped.
    AppMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
