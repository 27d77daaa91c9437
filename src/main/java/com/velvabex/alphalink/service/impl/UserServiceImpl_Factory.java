/*
 * Builds UserServiceImpl objects for Dagger. Each get() creates an instance with the no-argument
 * constructor, then assigns its repository from the held Provider through
 * UserServiceImpl_MembersInjector.injectRepository.
 */
package com.velvabex.alphalink.service.impl;

import com.velvabex.alphalink.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserServiceImpl_Factory implements Factory<UserServiceImpl> {
  private final Provider<UserRepository> repositoryProvider;

  public UserServiceImpl_Factory(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserServiceImpl get() {
    return provideInstance(repositoryProvider);
  }

  public static UserServiceImpl provideInstance(Provider<UserRepository> repositoryProvider) {
    // Injection runs only after the constructor returns, because the repository is set as a field
    // and is not passed to the constructor.
    UserServiceImpl instance = new UserServiceImpl();
    UserServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static UserServiceImpl_Factory create(Provider<UserRepository> repositoryProvider) {
    return new UserServiceImpl_Factory(repositoryProvider);
  }

  /**
   * Skips injection, so the returned object has no repository from this method. The caller must
   * supply one, for example through injectRepository.
   */
  public static UserServiceImpl newUserServiceImpl() {
    return new UserServiceImpl();
  }
}
