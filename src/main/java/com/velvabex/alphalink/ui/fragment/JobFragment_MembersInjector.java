/*
 * Attaches a JobPresenter to a JobFragment. The provider passed to create is read in
 * injectMembers, and the common fragment injector sets the presenter.
 */
package com.velvabex.alphalink.ui.fragment;

import cn.teltenor.common.presenter.fragment.AppMvpFragment_MembersInjector;

import com.velvabex.alphalink.presenter.JobPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class JobFragment_MembersInjector implements MembersInjector<JobFragment> {
  private final Provider<JobPresenter> mPresenterProvider;

  public JobFragment_MembersInjector(Provider<JobPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<JobFragment> create(Provider<JobPresenter> mPresenterProvider) {
    return new JobFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(JobFragment instance) {
    // Only this call touches the provider. The field write happens in the shared helper.
    AppMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
