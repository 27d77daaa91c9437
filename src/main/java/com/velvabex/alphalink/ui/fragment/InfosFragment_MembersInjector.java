/*
 * Injects an InfoPresenter into an InfosFragment, the same presenter type InfoFragment receives.
 * create keeps the provider, and the fragment helper does the assignment.
 */
package com.velvabex.alphalink.ui.fragment;

import cn.teltenor.common.presenter.fragment.AppMvpFragment_MembersInjector;

import com.velvabex.alphalink.presenter.InfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InfosFragment_MembersInjector implements MembersInjector<InfosFragment> {
  private final Provider<InfoPresenter> mPresenterProvider;

  public InfosFragment_MembersInjector(Provider<InfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InfosFragment> create(Provider<InfoPresenter> mPresenterProvider) {
    return new InfosFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InfosFragment instance) {
    // The presenter comes from the provider at this moment. Scope settings decide whether it is
    // shared.
    AppMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
