/*
 * Hands DetailCompanyActivity its DetailCompanyPresenter for Dagger. The Provider is fixed at
 * construction, and injectMembers takes one presenter from it per call and delegates to the static
 * injectMPresenter of AppMvpActivity_MembersInjector.
 */
package com.velvabex.alphalink.ui.activity;

import cn.teltenor.common.presenter.activity.AppMvpActivity_MembersInjector;

import com.velvabex.alphalink.presenter.DetailCompanyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailCompanyActivity_MembersInjector implements MembersInjector<DetailCompanyActivity> {
  private final Provider<DetailCompanyPresenter> mPresenterProvider;

  public DetailCompanyActivity_MembersInjector(
      Provider<DetailCompanyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DetailCompanyActivity> create(
      Provider<DetailCompanyPresenter> mPresenterProvider) {
    return new DetailCompanyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DetailCompanyActivity instance) {
    // A new get() happens on each injection, so the presenter object received depends on the scope
    // of the binding that backs the Provider.
    AppMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
