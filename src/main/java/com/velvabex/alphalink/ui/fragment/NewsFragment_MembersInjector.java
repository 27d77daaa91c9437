/*
 * Dagger members injector that hands a NewsFragment its FragmentNewsPresenter. The provider kept
 * at construction is asked once per injectMembers call.
 */
package com.velvabex.alphalink.ui.fragment;

import cn.teltenor.common.presenter.fragment.AppMvpFragment_MembersInjector;

import com.velvabex.alphalink.presenter.FragmentNewsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  private final Provider<FragmentNewsPresenter> mPresenterProvider;

  public NewsFragment_MembersInjector(Provider<FragmentNewsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewsFragment> create(
      Provider<FragmentNewsPresenter> mPresenterProvider) {
    return new NewsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    // The base fragment injector performs the actual field assignment. This class stores only the
    // provider.
    AppMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
