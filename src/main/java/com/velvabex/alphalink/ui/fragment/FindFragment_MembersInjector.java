/*
 * Wires a FindFragment to a FragmentFindPresenter through Dagger. The Provider kept at
 * construction is read during injectMembers, and the fragment helper sets the result.
 */
package com.velvabex.alphalink.ui.fragment;

import cn.teltenor.common.presenter.fragment.AppMvpFragment_MembersInjector;

import com.velvabex.alphalink.presenter.FragmentFindPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FindFragment_MembersInjector implements MembersInjector<FindFragment> {
  private final Provider<FragmentFindPresenter> mPresenterProvider;

  public FindFragment_MembersInjector(Provider<FragmentFindPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FindFragment> create(
      Provider<FragmentFindPresenter> mPresenterProvider) {
    return new FindFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FindFragment instance) {
    // No presenter exists until this call asks the provider for one. Building the injector alone
    // creates none.
    AppMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
