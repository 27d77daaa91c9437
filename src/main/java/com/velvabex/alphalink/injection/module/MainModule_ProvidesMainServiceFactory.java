/*
 * Dagger factory that turns a MainServiceImpl into a MainService through MainModule. Each get()
 * pulls an implementation from the stored provider and hands it to providesMainService. The static
 * proxy lets callers pass an instance directly without a provider.
 */
package com.velvabex.alphalink.injection.module;

import com.velvabex.alphalink.service.MainService;
import com.velvabex.alphalink.service.impl.MainServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvidesMainServiceFactory implements Factory<MainService> {
  private final MainModule module;

  private final Provider<MainServiceImpl> serviceProvider;

  /**
   * Stores both references without null checks, so a null provider fails only when get() is
   * called.
   */
  public MainModule_ProvidesMainServiceFactory(
      MainModule module, Provider<MainServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MainService get() {
    return provideInstance(module, serviceProvider);
  }

  public static MainService provideInstance(
      MainModule module, Provider<MainServiceImpl> serviceProvider) {
    return proxyProvidesMainService(module, serviceProvider.get());
  }

  public static MainModule_ProvidesMainServiceFactory create(
      MainModule module, Provider<MainServiceImpl> serviceProvider) {
    return new MainModule_ProvidesMainServiceFactory(module, serviceProvider);
  }

  /**
   * A null result from providesMainService is turned into a NullPointerException with the given
   * message instead of being returned.
   */
  public static MainService proxyProvidesMainService(MainModule instance, MainServiceImpl service) {
    return Preconditions.checkNotNull(
        instance.providesMainService(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
