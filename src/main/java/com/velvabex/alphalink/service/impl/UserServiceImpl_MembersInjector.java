/*
 * Sets the repository field on a UserServiceImpl that has already been built. injectMembers pulls
 * one UserRepository from the Provider on every call and hands it to the static injectRepository,
 * which UserServiceImpl_Factory also calls.
 */
package com.velvabex.alphalink.service.impl;

import com.velvabex.alphalink.data.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserServiceImpl_MembersInjector implements MembersInjector<UserServiceImpl> {
  private final Provider<UserRepository> repositoryProvider;

  public UserServiceImpl_MembersInjector(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<UserServiceImpl> create(
      Provider<UserRepository> repositoryProvider) {
    return new UserServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(UserServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(UserServiceImpl instance, UserRepository repository) {
    // This writes the field directly, so a second call overwrites the previous repository.
    instance.repository = repository;
  }
}
