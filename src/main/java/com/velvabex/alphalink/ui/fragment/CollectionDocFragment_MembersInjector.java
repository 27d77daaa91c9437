/*
 * Attaches a CollectionDocPresenter to a CollectionDocFragment for Dagger. The factory keeps the
 * provider, and injectMembers delegates the field assignment to the common
 * AppMvpFragment_MembersInjector.
 */
package com.velvabex.alphalink.ui.fragment;

import cn.teltenor.common.presenter.fragment.AppMvpFragment_MembersInjector;

import com.velvabex.alphalink.presenter.CollectionDocPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CollectionDocFragment_MembersInjector implements MembersInjector<CollectionDocFragment> {
  private final Provider<CollectionDocPresenter> mPresenterProvider;

  public CollectionDocFragment_MembersInjector(
      Provider<CollectionDocPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CollectionDocFragment> create(
      Provider<CollectionDocPresenter> mPresenterProvider) {
    return new CollectionDocFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CollectionDocFragment instance) {
    // One presenter is obtained per injectMembers call. The fragment's presenter field is set by
    // the shared helper rather than here.
    AppMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
