/*
 * Builds MainServiceImpl objects for Dagger. get() makes a new instance with the no-argument
 * constructor, then sets its repository from the stored Provider by calling the static
 * injectRepository in MainServiceImpl_MembersInjector.
 */
package com.velvabex.alphalink.service.impl;

import com.velvabex.alphalink.data.repository.MainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainServiceImpl_Factory implements Factory<MainServiceImpl> {
  private final Provider<MainRepository> repositoryProvider;

  public MainServiceImpl_Factory(Provider<MainRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MainServiceImpl get() {
    return provideInstance(repositoryProvider);
  }

  public static MainServiceImpl provideInstance(Provider<MainRepository> repositoryProvider) {
    // The repository is a field, not a constructor argument, so construction has to finish before
    // injectRepository can run.
    MainServiceImpl instance = new MainServiceImpl();
    MainServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static MainServiceImpl_Factory create(Provider<MainRepository> repositoryProvider) {
    return new MainServiceImpl_Factory(repositoryProvider);
  }

  /**
   * Returns an object whose repository is never assigned here, so a caller has to set it, for
   * example through injectRepository.
   */
  public static MainServiceImpl newMainServiceImpl() {
    return new MainServiceImpl();
  }
}
