package cn.teltenor.common.injection.component;

import android.content.Context;

import cn.teltenor.common.injection.module.AppModule;

import dagger.internal.Preconditions;

/**
 * AppModule hands out the same App instance on every call, so the singleton binding needs no
 * caching here.
 */
public final class DaggerAppComponent implements AppComponent {
  private AppModule appModule;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appModule = builder.appModule;
  }

  @Override
  public Context context() {
    return Preconditions.checkNotNull(
        appModule.providesContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * appModule has no default, since AppModule needs the App; leaving it unset throws here.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
