/*
 * Writes the injected lifecycle provider and context into an AppPresenter's public fields. An
 * instance holds one provider for each value. On injectMembers it pulls one value from each and
 * passes it to the static setters, which other injectors may call directly with values they
 * already hold.
 */
package cn.teltenor.common.presenter;

import android.content.Context;

import cn.teltenor.common.presenter.view.AppView;

import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the two fields every presenter inherits. The per-presenter injectors and factories call the
 * static methods before setting their own services.
 */
public final class AppPresenter_MembersInjector<T extends AppView> implements MembersInjector<AppPresenter<T>> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  public AppPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
  }

  public static <T extends AppView> MembersInjector<AppPresenter<T>> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider) {
    return new AppPresenter_MembersInjector<T>(lifecycleProvider, contextProvider);
  }

  @Override
  public void injectMembers(AppPresenter<T> instance) {
    // Both providers are queried on every injection, lifecycle provider first and then context, so
    // each presenter gets whatever they return at that moment.
    injectLifecycleProvider(instance, lifecycleProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static <T extends AppView> void injectLifecycleProvider(
      AppPresenter<T> instance, LifecycleProvider<?> lifecycleProvider) {
    instance.lifecycleProvider = lifecycleProvider;
  }

  public static <T extends AppView> void injectContext(AppPresenter<T> instance, Context context) {
    instance.context = context;
  }
}
