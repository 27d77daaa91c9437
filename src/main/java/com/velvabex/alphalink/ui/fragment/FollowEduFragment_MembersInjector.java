/*
 * Injects a FollowEduPresenter into a FollowEduFragment. create saves the provider, and
 * injectMembers takes one presenter from it and passes it to AppMvpFragment_MembersInjector for
 * assignment.
 */
package com.velvabex.alphalink.ui.fragment;

import cn.teltenor.common.presenter.fragment.AppMvpFragment_MembersInjector;

import com.velvabex.alphalink.presenter.FollowEduPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FollowEduFragment_MembersInjector implements MembersInjector<FollowEduFragment> {
  private final Provider<FollowEduPresenter> mPresenterProvider;

  public FollowEduFragment_MembersInjector(Provider<FollowEduPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FollowEduFragment> create(
      Provider<FollowEduPresenter> mPresenterProvider) {
    return new FollowEduFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FollowEduFragment instance) {
    // The presenter is fetched per injection, and the shared base helper writes the field.
    AppMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
