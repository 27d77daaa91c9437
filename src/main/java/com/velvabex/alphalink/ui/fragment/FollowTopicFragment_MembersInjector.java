/*
 * Dagger injector that equips a FollowTopicFragment with a FollowTopicPresenter. It keeps the
 * provider given to create and uses the common fragment helper to set the presenter.
 */
package com.velvabex.alphalink.ui.fragment;

import cn.teltenor.common.presenter.fragment.AppMvpFragment_MembersInjector;

import com.velvabex.alphalink.presenter.FollowTopicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FollowTopicFragment_MembersInjector implements MembersInjector<FollowTopicFragment> {
  private final Provider<FollowTopicPresenter> mPresenterProvider;

  public FollowTopicFragment_MembersInjector(Provider<FollowTopicPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FollowTopicFragment> create(
      Provider<FollowTopicPresenter> mPresenterProvider) {
    return new FollowTopicFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FollowTopicFragment instance) {
    // Each call draws one presenter. Whether it is new depends on the binding's scope, not on this
    // class.
    AppMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
