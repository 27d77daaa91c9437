/*
 * Gives JobOtherActivity a JobOtherPresenter for Dagger. injectMembers takes one presenter from
 * the Provider stored by the constructor and passes it to
 * AppMvpActivity_MembersInjector.injectMPresenter.
 */
package com.velvabex.alphalink.ui.activity;

import cn.teltenor.common.presenter.activity.AppMvpActivity_MembersInjector;

import com.velvabex.alphalink.presenter.JobOtherPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JobOtherActivity_MembersInjector implements MembersInjector<JobOtherActivity> {
  private final Provider<JobOtherPresenter> mPresenterProvider;

  public JobOtherActivity_MembersInjector(Provider<JobOtherPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<JobOtherActivity> create(
      Provider<JobOtherPresenter> mPresenterProvider) {
    return new JobOtherActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(JobOtherActivity instance) {
    // The Provider is queried on every call, so repeated injection may hand over a new presenter,
    // depending on the binding's scope.
    AppMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
