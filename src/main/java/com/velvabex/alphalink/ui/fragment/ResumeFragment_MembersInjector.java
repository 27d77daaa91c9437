/*
 * Supplies a ResumeFragment with a ResumePresenter. create keeps the provider, and injectMembers
 * passes the presenter it returns to AppMvpFragment_MembersInjector.
 */
package com.velvabex.alphalink.ui.fragment;

import cn.teltenor.common.presenter.fragment.AppMvpFragment_MembersInjector;

import com.velvabex.alphalink.presenter.ResumePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResumeFragment_MembersInjector implements MembersInjector<ResumeFragment> {
  private final Provider<ResumePresenter> mPresenterProvider;

  public ResumeFragment_MembersInjector(Provider<ResumePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ResumeFragment> create(
      Provider<ResumePresenter> mPresenterProvider) {
    return new ResumeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ResumeFragment instance) {
    // A presenter is requested only here. Its lifetime follows the binding's scope rather than
    // this injector.
    AppMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
