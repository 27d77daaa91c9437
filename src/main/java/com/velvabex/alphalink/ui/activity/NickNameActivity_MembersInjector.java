/*
 * Injects an UploadUserPresenter into NickNameActivity. injectMembers pulls one presenter from the
 * Provider saved by the constructor and hands it to the static injectMPresenter of
 * AppMvpActivity_MembersInjector.
 */
package com.velvabex.alphalink.ui.activity;

import cn.teltenor.common.presenter.activity.AppMvpActivity_MembersInjector;

import com.velvabex.alphalink.presenter.UploadUserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NickNameActivity_MembersInjector implements MembersInjector<NickNameActivity> {
  private final Provider<UploadUserPresenter> mPresenterProvider;

  public NickNameActivity_MembersInjector(Provider<UploadUserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NickNameActivity> create(
      Provider<UploadUserPresenter> mPresenterProvider) {
    return new NickNameActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NickNameActivity instance) {
    // The Provider is asked once per call, so whether repeated injection reuses the presenter
    // depends entirely on the binding's scope.
    AppMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
