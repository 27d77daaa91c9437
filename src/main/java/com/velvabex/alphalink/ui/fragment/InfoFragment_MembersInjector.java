/*
 * Gives an InfoFragment an InfoPresenter through Dagger. The stored provider yields the presenter
 * on injection, and AppMvpFragment_MembersInjector sets it.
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
public final class InfoFragment_MembersInjector implements MembersInjector<InfoFragment> {
  private final Provider<InfoPresenter> mPresenterProvider;

  public InfoFragment_MembersInjector(Provider<InfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InfoFragment> create(Provider<InfoPresenter> mPresenterProvider) {
    return new InfoFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InfoFragment instance) {
    // One provider read per call. The injector holds no presenter itself.
    AppMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
