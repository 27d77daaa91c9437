/*
 * Assembles the activity-level object graph from an application component and two per-screen
 * modules, and hands out the activity, the application context and the lifecycle provider to
 * components built on top of it. The Builder collects the three parts, build() checks them, and
 * the private constructor copies them into fields through initialize. Each accessor asks its
 * source again on every call and null-checks the result, so the component itself caches nothing.
 */
package cn.teltenor.common.injection.component;

import android.app.Activity;
import android.content.Context;

import cn.teltenor.common.injection.module.ActivityModule;
import cn.teltenor.common.injection.module.LifecycleProviderModule;

import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Preconditions;

/**
 * Both modules return the instance given to their constructor on every call, so the scoped
 * Activity binding needs no caching here. The context comes from the AppComponent dependency.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  private AppComponent appComponent;

  private ActivityModule activityModule;

  private LifecycleProviderModule lifecycleProviderModule;

  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The fields are written only here, once per instance, and nothing reassigns them afterwards.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.activityModule = builder.activityModule;
    this.lifecycleProviderModule = builder.lifecycleProviderModule;
  }

  @Override
  public Activity activity() {
    // A null from the module fails here with NullPointerException on the first call, not at build
    // time.
    return Preconditions.checkNotNull(
        activityModule.providesActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context context() {
    // The context is delegated to the parent component, so every ActivityComponent built on one
    // AppComponent returns what that component returns.
    return Preconditions.checkNotNull(
        appComponent.context(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LifecycleProvider<?> lifecycleProvider() {
    return Preconditions.checkNotNull(
        lifecycleProviderModule.providesLifecycleProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private LifecycleProviderModule lifecycleProviderModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * All three are required: neither module has a no-argument constructor, and appComponent is a
     * component dependency. A missing one throws IllegalStateException here.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (lifecycleProviderModule == null) {
        throw new IllegalStateException(
            LifecycleProviderModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Each setter rejects null at once, so build() only sees null for a part that was never set.
      // Calling a setter twice keeps the last value.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder lifecycleProviderModule(LifecycleProviderModule lifecycleProviderModule) {
      this.lifecycleProviderModule = Preconditions.checkNotNull(lifecycleProviderModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
