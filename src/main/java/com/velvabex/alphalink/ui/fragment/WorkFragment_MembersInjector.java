/*
 * Injects a FragmentWorkPresenter into a WorkFragment through Dagger. The stored provider supplies
 * the presenter, and the shared fragment helper sets it.
 */
package com.velvabex.alphalink.ui.fragment;

import cn.teltenor.common.presenter.fragment.AppMvpFragment_MembersInjector;

import com.velvabex.alphalink.presenter.FragmentWorkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WorkFragment_MembersInjector implements MembersInjector<WorkFragment> {
  private final Provider<FragmentWorkPresenter> mPresenterProvider;

  public WorkFragment_MembersInjector(Provider<FragmentWorkPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkFragment> create(
      Provider<FragmentWorkPresenter> mPresenterProvider) {
    return new WorkFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkFragment instance) {
    // Each injection reads the provider once, and no presenter is cached in this class.
    AppMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
