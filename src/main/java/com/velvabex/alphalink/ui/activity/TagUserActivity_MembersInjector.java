/*
 * Supplies a TagUserActivity with its presenter through Dagger. create wraps a TagUserPresenter
 * Provider, and the shared AppMvpActivity_MembersInjector helper places that presenter on the
 * activity.
 */
package com.velvabex.alphalink.ui.activity;

import cn.teltenor.common.presenter.activity.AppMvpActivity_MembersInjector;

import com.velvabex.alphalink.presenter.TagUserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TagUserActivity_MembersInjector implements MembersInjector<TagUserActivity> {
  private final Provider<TagUserPresenter> mPresenterProvider;

  public TagUserActivity_MembersInjector(Provider<TagUserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TagUserActivity> create(Provider<TagUserPresenter> mPresenterProvider) {
    return new TagUserActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TagUserActivity instance) {
    // Each call takes one value from the provider. Whether it is a fresh or shared presenter
    // depends on how the binding is scoped.
    AppMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
