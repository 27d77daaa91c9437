/*
 * Dagger members injector for CompanyFragment. It holds a CompanyPresenter Provider and, on
 * injection, gives the fragment the presenter through
 * AppMvpFragment_MembersInjector.injectMPresenter.
 */
package com.velvabex.alphalink.ui.fragment;

import cn.teltenor.common.presenter.fragment.AppMvpFragment_MembersInjector;

import com.velvabex.alphalink.presenter.CompanyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CompanyFragment_MembersInjector implements MembersInjector<CompanyFragment> {
  private final Provider<CompanyPresenter> mPresenterProvider;

  public CompanyFragment_MembersInjector(Provider<CompanyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompanyFragment> create(
      Provider<CompanyPresenter> mPresenterProvider) {
    return new CompanyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompanyFragment instance) {
    // The provider is consulted only at this point. Scoping decides whether repeated calls share
    // one presenter.
    AppMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
