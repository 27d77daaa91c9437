/*
 * Fills the repository field of a MainServiceImpl that already exists. Each injectMembers call
 * takes one MainRepository from the stored Provider and passes it to the static injectRepository,
 * which the factory also calls directly.
 */
package com.velvabex.alphalink.service.impl;

import com.velvabex.alphalink.data.repository.MainRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainServiceImpl_MembersInjector implements MembersInjector<MainServiceImpl> {
  private final Provider<MainRepository> repositoryProvider;

  public MainServiceImpl_MembersInjector(Provider<MainRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MainServiceImpl> create(
      Provider<MainRepository> repositoryProvider) {
    return new MainServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(MainServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(MainServiceImpl instance, MainRepository repository) {
    // This is a plain field write, so calling it again replaces any repository set earlier.
    instance.repository = repository;
  }
}
