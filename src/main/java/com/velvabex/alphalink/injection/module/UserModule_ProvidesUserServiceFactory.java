/*
 * Dagger factory that turns a UserServiceImpl into a UserService through UserModule. Each get()
 * pulls an implementation from the stored provider and hands it to providesUserService.
 * DaggerUserComponent uses only the static proxy, passing a freshly built implementation directly.
 */
package com.velvabex.alphalink.injection.module;

import com.velvabex.alphalink.service.UserService;
import com.velvabex.alphalink.service.impl.UserServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvidesUserServiceFactory implements Factory<UserService> {
  private final UserModule module;

  private final Provider<UserServiceImpl> serviceProvider;

  /**
   * Stores both references without null checks, so a null provider fails only when get() is
   * called.
   */
  public UserModule_ProvidesUserServiceFactory(
      UserModule module, Provider<UserServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserService get() {
    return provideInstance(module, serviceProvider);
  }

  public static UserService provideInstance(
      UserModule module, Provider<UserServiceImpl> serviceProvider) {
    return proxyProvidesUserService(module, serviceProvider.get());
  }

  public static UserModule_ProvidesUserServiceFactory create(
      UserModule module, Provider<UserServiceImpl> serviceProvider) {
    return new UserModule_ProvidesUserServiceFactory(module, serviceProvider);
  }

  /**
   * A null result from providesUserService is turned into a NullPointerException with the given
   * message instead of being returned.
   */
  public static UserService proxyProvidesUserService(UserModule instance, UserServiceImpl service) {
    return Preconditions.checkNotNull(
        instance.providesUserService(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
