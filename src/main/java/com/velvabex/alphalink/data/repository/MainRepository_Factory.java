/*
 * Dagger factory that returns a brand-new MainRepository on every get(), newMainRepository() or
 * provideInstance() call.
 */
package com.velvabex.alphalink.data.repository;

import dagger.internal.Factory;

public final class MainRepository_Factory implements Factory<MainRepository> {
  /**
   * One stateless shared factory, handed out by create(), because the factory has no fields.
   */
  private static final MainRepository_Factory INSTANCE = new MainRepository_Factory();

  @Override
  public MainRepository get() {
    return provideInstance();
  }

  public static MainRepository provideInstance() {
    return new MainRepository();
  }

  public static MainRepository_Factory create() {
    return INSTANCE;
  }

  public static MainRepository newMainRepository() {
    return new MainRepository();
  }
}
