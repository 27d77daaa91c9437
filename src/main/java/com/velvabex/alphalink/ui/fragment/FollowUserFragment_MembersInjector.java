/*
 * Supplies a FollowUserFragment with a GoodFriendPresenter rather than a presenter named after the
 * fragment. The provider is stored at creation and read when injectMembers runs.
 */
package com.velvabex.alphalink.ui.fragment;

import cn.teltenor.common.presenter.fragment.AppMvpFragment_MembersInjector;

import com.velvabex.alphalink.presenter.GoodFriendPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FollowUserFragment_MembersInjector implements MembersInjector<FollowUserFragment> {
  private final Provider<GoodFriendPresenter> mPresenterProvider;

  public FollowUserFragment_MembersInjector(Provider<GoodFriendPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FollowUserFragment> create(
      Provider<GoodFriendPresenter> mPresenterProvider) {
    return new FollowUserFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FollowUserFragment instance) {
    // The shared fragment helper performs the assignment. This class keeps only the provider.
    AppMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
