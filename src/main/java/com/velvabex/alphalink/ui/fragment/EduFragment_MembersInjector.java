/*
 * Gives an EduFragment its EduPresenter. create stores the provider, and injectMembers fetches the
 * presenter and hands it to the base fragment injector.
 */
package com.velvabex.alphalink.ui.fragment;

import cn.teltenor.common.presenter.fragment.AppMvpFragment_MembersInjector;

import com.velvabex.alphalink.presenter.EduPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EduFragment_MembersInjector implements MembersInjector<EduFragment> {
  private final Provider<EduPresenter> mPresenterProvider;

  public EduFragment_MembersInjector(Provider<EduPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EduFragment> create(Provider<EduPresenter> mPresenterProvider) {
    return new EduFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EduFragment instance) {
    // Assignment happens in the shared helper, so no presenter is held by this injector.
    AppMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
