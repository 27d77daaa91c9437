/*
 * Dagger component that wires the user-flow activities. Each inject call builds a fresh presenter,
 * sets its lifecycle provider and context from the parent ActivityComponent, and gives it a newly
 * built UserService. It then stores that presenter in the activity. The service chain is rebuilt
 * every time: a new UserServiceImpl receives a new UserRepository, then UserModule wraps it as the
 * UserService. Nothing is cached, so two inject calls never share a presenter, service or
 * repository. The Builder must be given an ActivityComponent before build(); UserModule falls back
 * to a new instance.
 */
package com.velvabex.alphalink.injection.component;

import cn.teltenor.common.injection.component.ActivityComponent;
import cn.teltenor.common.presenter.AppPresenter_MembersInjector;
import cn.teltenor.common.presenter.activity.AppMvpActivity_MembersInjector;

import com.velvabex.alphalink.data.repository.UserRepository;
import com.velvabex.alphalink.injection.module.UserModule;
import com.velvabex.alphalink.injection.module.UserModule_ProvidesUserServiceFactory;
import com.velvabex.alphalink.presenter.BindPhonePresenter;
import com.velvabex.alphalink.presenter.BindPhonePresenter_Factory;
import com.velvabex.alphalink.presenter.BindPhonePresenter_MembersInjector;
import com.velvabex.alphalink.presenter.CountryPhonePresenter;
import com.velvabex.alphalink.presenter.CountryPhonePresenter_Factory;
import com.velvabex.alphalink.presenter.CountryPhonePresenter_MembersInjector;
import com.velvabex.alphalink.presenter.LoginPresenter;
import com.velvabex.alphalink.presenter.LoginPresenter_Factory;
import com.velvabex.alphalink.presenter.LoginPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.RegisterPresenter;
import com.velvabex.alphalink.presenter.RegisterPresenter_Factory;
import com.velvabex.alphalink.presenter.RegisterPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.UserInfoFillPresenter;
import com.velvabex.alphalink.presenter.UserInfoFillPresenter_Factory;
import com.velvabex.alphalink.presenter.UserInfoFillPresenter_MembersInjector;
import com.velvabex.alphalink.service.UserService;
import com.velvabex.alphalink.service.impl.UserServiceImpl;
import com.velvabex.alphalink.service.impl.UserServiceImpl_Factory;
import com.velvabex.alphalink.service.impl.UserServiceImpl_MembersInjector;
import com.velvabex.alphalink.ui.activity.BindPhoneActivity;
import com.velvabex.alphalink.ui.activity.LoginActivity;
import com.velvabex.alphalink.ui.activity.RegisterActivity;
import com.velvabex.alphalink.ui.activity.SelectCountryCodeActivity;
import com.velvabex.alphalink.ui.activity.UserInfoFillActivity;

import dagger.internal.Preconditions;

public final class DaggerUserComponent implements UserComponent {
  /**
   * Parent component, read by every presenter injector for lifecycleProvider() and context(); the
   * Builder refuses to build without it.
   */
  private ActivityComponent activityComponent;

  /**
   * Module whose providesUserService wraps each UserServiceImpl; the Builder supplies a default
   * instance when none was set.
   */
  private UserModule userModule;

  /**
   * Private, so instances come only from Builder.build() after its checks have passed.
   */
  private DaggerUserComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new UserServiceImpl and fills it with its own UserRepository; it runs again for
   * every service request.
   */
  private UserServiceImpl getUserServiceImpl() {
    return injectUserServiceImpl(UserServiceImpl_Factory.newUserServiceImpl());
  }

  /**
   * Passes a fresh implementation straight through the module's proxy, skipping any Provider; a
   * null from providesUserService becomes a NullPointerException.
   */
  private UserService getUserService() {
    return UserModule_ProvidesUserServiceFactory.proxyProvidesUserService(
        userModule, getUserServiceImpl());
  }

  /**
   * Each presenter getter takes the same two steps: the generated factory makes a bare instance,
   * then the matching private inject method fills its fields.
   */
  private LoginPresenter getLoginPresenter() {
    return injectLoginPresenter(LoginPresenter_Factory.newLoginPresenter());
  }

  private RegisterPresenter getRegisterPresenter() {
    return injectRegisterPresenter(RegisterPresenter_Factory.newRegisterPresenter());
  }

  private UserInfoFillPresenter getUserInfoFillPresenter() {
    return injectUserInfoFillPresenter(UserInfoFillPresenter_Factory.newUserInfoFillPresenter());
  }

  private BindPhonePresenter getBindPhonePresenter() {
    return injectBindPhonePresenter(BindPhonePresenter_Factory.newBindPhonePresenter());
  }

  private CountryPhonePresenter getCountryPhonePresenter() {
    return injectCountryPhonePresenter(CountryPhonePresenter_Factory.newCountryPhonePresenter());
  }

  /**
   * Copies the Builder's references; both are non-null here because build() has already defaulted
   * one and checked the other.
   */
  private void initialize(final Builder builder) {
    this.activityComponent = builder.activityComponent;
    this.userModule = builder.userModule;
  }

  /**
   * Each public inject entry point hands off to a private injector that sets the activity's
   * presenter, building a new presenter graph per call.
   */
  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    injectRegisterActivity(registerActivity);
  }

  @Override
  public void inject(UserInfoFillActivity userInfoFillActivity) {
    injectUserInfoFillActivity(userInfoFillActivity);
  }

  @Override
  public void inject(BindPhoneActivity bindPhoneActivity) {
    injectBindPhoneActivity(bindPhoneActivity);
  }

  @Override
  public void inject(SelectCountryCodeActivity selectCountryCodeActivity) {
    injectSelectCountryCodeActivity(selectCountryCodeActivity);
  }

  /**
   * The repository is made with new rather than taken from a provider, so each service owns a
   * separate UserRepository.
   */
  private UserServiceImpl injectUserServiceImpl(UserServiceImpl instance) {
    UserServiceImpl_MembersInjector.injectRepository(instance, new UserRepository());
    return instance;
  }

  /**
   * Fills the base presenter fields first, lifecycle provider and then context, both taken from
   * the parent component. A null from either throws a NullPointerException carrying the message.
   * Only after that is the UserService set.
   */
  private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(),
            "Cannot return null from a non-@Nullable component method"));
    LoginPresenter_MembersInjector.injectUserService(instance, getUserService());
    return instance;
  }

  /**
   * Stores a newly injected LoginPresenter in the activity's mPresenter field through the base
   * activity's injector.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getLoginPresenter());
    return instance;
  }

  /**
   * Same order as the login presenter: lifecycle provider, context, then a newly built
   * UserService.
   */
  private RegisterPresenter injectRegisterPresenter(RegisterPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(),
            "Cannot return null from a non-@Nullable component method"));
    RegisterPresenter_MembersInjector.injectUserService(instance, getUserService());
    return instance;
  }

  /**
   * Gives the activity its own new RegisterPresenter each time it is injected.
   */
  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getRegisterPresenter());
    return instance;
  }

  /**
   * Same three steps as the other presenters, with the parent component supplying lifecycle
   * provider and context.
   */
  private UserInfoFillPresenter injectUserInfoFillPresenter(UserInfoFillPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(),
            "Cannot return null from a non-@Nullable component method"));
    UserInfoFillPresenter_MembersInjector.injectUserService(instance, getUserService());
    return instance;
  }

  /**
   * Sets a new UserInfoFillPresenter as the activity's presenter.
   */
  private UserInfoFillActivity injectUserInfoFillActivity(UserInfoFillActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getUserInfoFillPresenter());
    return instance;
  }

  /**
   * Same sequence again; a null from the parent component stops injection before the service is
   * built.
   */
  private BindPhonePresenter injectBindPhonePresenter(BindPhonePresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(),
            "Cannot return null from a non-@Nullable component method"));
    BindPhonePresenter_MembersInjector.injectUserService(instance, getUserService());
    return instance;
  }

  /**
   * Sets a new BindPhonePresenter as the activity's presenter.
   */
  private BindPhoneActivity injectBindPhoneActivity(BindPhoneActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getBindPhonePresenter());
    return instance;
  }

  /**
   * Same sequence again, ending with a fresh UserService for the country-code presenter.
   */
  private CountryPhonePresenter injectCountryPhonePresenter(CountryPhonePresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(),
            "Cannot return null from a non-@Nullable component method"));
    CountryPhonePresenter_MembersInjector.injectUserService(instance, getUserService());
    return instance;
  }

  /**
   * SelectCountryCodeActivity receives a CountryPhonePresenter, whose name does not follow the
   * activity's.
   */
  private SelectCountryCodeActivity injectSelectCountryCodeActivity(
      SelectCountryCodeActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getCountryPhonePresenter());
    return instance;
  }

  /**
   * Collects the two dependencies; the setters reject null at once, so a missing value can reach
   * build() only as an unset field.
   */
  public static final class Builder {
    private UserModule userModule;

    private ActivityComponent activityComponent;

    private Builder() {}

    /**
     * UserModule is optional and gets a default, while a missing ActivityComponent throws
     * IllegalStateException naming that class. Example: builder().build() throws, but
     * builder().activityComponent(c).build() succeeds with a new UserModule.
     */
    public UserComponent build() {
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (activityComponent == null) {
        throw new IllegalStateException(
            ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserComponent(this);
    }

    /**
     * Returns this for chaining; a null argument throws NullPointerException from checkNotNull.
     */
    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    /**
     * Required before build(); calling it again replaces the earlier value.
     */
    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }
}
