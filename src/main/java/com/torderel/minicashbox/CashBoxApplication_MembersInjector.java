/*
 * Fills the injected fields of a CashBoxApplication. Twelve providers, one per field, are held
 * from construction. injectMembers takes one object from each provider and writes it straight into
 * the matching field. Because the fields are assigned directly, they must be non-private and sit
 * in the same package as this class. Nothing here registers or calls the interceptors and
 * lifecycle callbacks it sets, so the application can rely on those fields only after
 * injectMembers has run.
 */
package com.torderel.minicashbox;

import com.torderel.cashbox_net_lib.interceptor.UserAgentInterceptor;
import com.torderel.minicashbox.customer.CustomerServiceFloatWindowManager;
import com.torderel.minicashbox.lifecycle.activitylifecallback.ActivityLifecycleCallbackManager;
import com.torderel.minicashbox.lifecycle.activitylifecallback.AppStartLifeCallBack;
import com.torderel.minicashbox.lifecycle.activitylifecallback.CountlyLifeCallBack;
import com.torderel.minicashbox.lifecycle.activitylifecallback.CurrentActivityLifeCallBack;
import com.torderel.minicashbox.lifecycle.activitylifecallback.ScreenLifeCallback;
import com.torderel.minicashbox.lifecycle.activitylifecallback.TencentAdvertiseLifeCallBack;
import com.torderel.minicashbox.network.interceptor.ClientTypeInterceptor;
import com.torderel.minicashbox.network.interceptor.PhoneModelInterceptor;
import com.torderel.minicashbox.network.interceptor.SysTypeInterceptor;
import com.torderel.minicashbox.network.interceptor.TokenInterceptor;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * The suppression covers unchecked and raw-type warnings for this class's generic provider
 * handling.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CashBoxApplication_MembersInjector implements MembersInjector<CashBoxApplication> {
  // Providers are stored rather than objects, so each injectMembers call asks them again. Whether
  // that gives a new instance or a shared one depends on how each binding is scoped.
  private final Provider<TokenInterceptor> tokenInterceptorProvider;

  private final Provider<SysTypeInterceptor> sysTypeInterceptorProvider;

  private final Provider<ClientTypeInterceptor> clientTypeInterceptorProvider;

  private final Provider<PhoneModelInterceptor> phoneModelInterceptorProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  // Named after the target field activityLifeManager on CashBoxApplication rather than after its
  // type.
  private final Provider<ActivityLifecycleCallbackManager> activityLifeManagerProvider;

  private final Provider<CountlyLifeCallBack> countlyLifeCallBackProvider;

  private final Provider<CurrentActivityLifeCallBack> currentActivityLifeCallBackProvider;

  private final Provider<TencentAdvertiseLifeCallBack> tencentAdvertiseLifeCallBackProvider;

  private final Provider<AppStartLifeCallBack> appStartLifeCallBackProvider;

  private final Provider<CustomerServiceFloatWindowManager> customerServiceFloatWindowManagerProvider;

  private final Provider<ScreenLifeCallback> screenLifeCallbackProvider;

  // Each parameter has a distinct type, so passing providers in the wrong order fails to compile
  // instead of silently crossing fields. The order here must match the order create() forwards
  // them in.
  public CashBoxApplication_MembersInjector(
      Provider<TokenInterceptor> tokenInterceptorProvider,
      Provider<SysTypeInterceptor> sysTypeInterceptorProvider,
      Provider<ClientTypeInterceptor> clientTypeInterceptorProvider,
      Provider<PhoneModelInterceptor> phoneModelInterceptorProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<ActivityLifecycleCallbackManager> activityLifeManagerProvider,
      Provider<CountlyLifeCallBack> countlyLifeCallBackProvider,
      Provider<CurrentActivityLifeCallBack> currentActivityLifeCallBackProvider,
      Provider<TencentAdvertiseLifeCallBack> tencentAdvertiseLifeCallBackProvider,
      Provider<AppStartLifeCallBack> appStartLifeCallBackProvider,
      Provider<CustomerServiceFloatWindowManager> customerServiceFloatWindowManagerProvider,
      Provider<ScreenLifeCallback> screenLifeCallbackProvider) {
    this.tokenInterceptorProvider = tokenInterceptorProvider;
    this.sysTypeInterceptorProvider = sysTypeInterceptorProvider;
    this.clientTypeInterceptorProvider = clientTypeInterceptorProvider;
    this.phoneModelInterceptorProvider = phoneModelInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.activityLifeManagerProvider = activityLifeManagerProvider;
    this.countlyLifeCallBackProvider = countlyLifeCallBackProvider;
    this.currentActivityLifeCallBackProvider = currentActivityLifeCallBackProvider;
    this.tencentAdvertiseLifeCallBackProvider = tencentAdvertiseLifeCallBackProvider;
    this.appStartLifeCallBackProvider = appStartLifeCallBackProvider;
    this.customerServiceFloatWindowManagerProvider = customerServiceFloatWindowManagerProvider;
    this.screenLifeCallbackProvider = screenLifeCallbackProvider;
  }

  // Static factory that forwards all twelve providers unchanged. Its return type is
  // MembersInjector, so callers do not depend on this concrete class.
  public static MembersInjector<CashBoxApplication> create(
      Provider<TokenInterceptor> tokenInterceptorProvider,
      Provider<SysTypeInterceptor> sysTypeInterceptorProvider,
      Provider<ClientTypeInterceptor> clientTypeInterceptorProvider,
      Provider<PhoneModelInterceptor> phoneModelInterceptorProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<ActivityLifecycleCallbackManager> activityLifeManagerProvider,
      Provider<CountlyLifeCallBack> countlyLifeCallBackProvider,
      Provider<CurrentActivityLifeCallBack> currentActivityLifeCallBackProvider,
      Provider<TencentAdvertiseLifeCallBack> tencentAdvertiseLifeCallBackProvider,
      Provider<AppStartLifeCallBack> appStartLifeCallBackProvider,
      Provider<CustomerServiceFloatWindowManager> customerServiceFloatWindowManagerProvider,
      Provider<ScreenLifeCallback> screenLifeCallbackProvider) {
    return new CashBoxApplication_MembersInjector(tokenInterceptorProvider, sysTypeInterceptorProvider, clientTypeInterceptorProvider, phoneModelInterceptorProvider, userAgentInterceptorProvider, activityLifeManagerProvider, countlyLifeCallBackProvider, currentActivityLifeCallBackProvider, tencentAdvertiseLifeCallBackProvider, appStartLifeCallBackProvider, customerServiceFloatWindowManagerProvider, screenLifeCallbackProvider);
  }

  @Override
  public void injectMembers(CashBoxApplication instance) {
    // Providers are queried at injection time, one per statement, in field order. If a get()
    // throws, the fields before it are already assigned and the rest stay unset. With a null
    // instance, the token provider is still called first, and the assignment inside
    // injectTokenInterceptor then throws NullPointerException.
    injectTokenInterceptor(instance, tokenInterceptorProvider.get());
    injectSysTypeInterceptor(instance, sysTypeInterceptorProvider.get());
    injectClientTypeInterceptor(instance, clientTypeInterceptorProvider.get());
    injectPhoneModelInterceptor(instance, phoneModelInterceptorProvider.get());
    injectUserAgentInterceptor(instance, userAgentInterceptorProvider.get());
    // The lifecycle manager is assigned before the individual callbacks, but nothing in this
    // method adds the callbacks to it.
    injectActivityLifeManager(instance, activityLifeManagerProvider.get());
    injectCountlyLifeCallBack(instance, countlyLifeCallBackProvider.get());
    injectCurrentActivityLifeCallBack(instance, currentActivityLifeCallBackProvider.get());
    injectTencentAdvertiseLifeCallBack(instance, tencentAdvertiseLifeCallBackProvider.get());
    injectAppStartLifeCallBack(instance, appStartLifeCallBackProvider.get());
    injectCustomerServiceFloatWindowManager(instance, customerServiceFloatWindowManagerProvider.get());
    injectScreenLifeCallback(instance, screenLifeCallbackProvider.get());
  }

  // A public static setter that can inject one field without building the whole injector. It makes
  // no null check, so passing null leaves the field null.
  public static void injectTokenInterceptor(CashBoxApplication instance,
      TokenInterceptor tokenInterceptor) {
    instance.tokenInterceptor = tokenInterceptor;
  }

  public static void injectSysTypeInterceptor(CashBoxApplication instance,
      SysTypeInterceptor sysTypeInterceptor) {
    instance.sysTypeInterceptor = sysTypeInterceptor;
  }

  public static void injectClientTypeInterceptor(CashBoxApplication instance,
      ClientTypeInterceptor clientTypeInterceptor) {
    instance.clientTypeInterceptor = clientTypeInterceptor;
  }

  public static void injectPhoneModelInterceptor(CashBoxApplication instance,
      PhoneModelInterceptor phoneModelInterceptor) {
    instance.phoneModelInterceptor = phoneModelInterceptor;
  }

  public static void injectUserAgentInterceptor(CashBoxApplication instance,
      UserAgentInterceptor userAgentInterceptor) {
    instance.userAgentInterceptor = userAgentInterceptor;
  }

  // Sets the manager field only; the callback objects assigned after it are stored in separate
  // fields.
  public static void injectActivityLifeManager(CashBoxApplication instance,
      ActivityLifecycleCallbackManager activityLifeManager) {
    instance.activityLifeManager = activityLifeManager;
  }

  public static void injectCountlyLifeCallBack(CashBoxApplication instance,
      CountlyLifeCallBack countlyLifeCallBack) {
    instance.countlyLifeCallBack = countlyLifeCallBack;
  }

  public static void injectCurrentActivityLifeCallBack(CashBoxApplication instance,
      CurrentActivityLifeCallBack currentActivityLifeCallBack) {
    instance.currentActivityLifeCallBack = currentActivityLifeCallBack;
  }

  public static void injectTencentAdvertiseLifeCallBack(CashBoxApplication instance,
      TencentAdvertiseLifeCallBack tencentAdvertiseLifeCallBack) {
    instance.tencentAdvertiseLifeCallBack = tencentAdvertiseLifeCallBack;
  }

  public static void injectAppStartLifeCallBack(CashBoxApplication instance,
      AppStartLifeCallBack appStartLifeCallBack) {
    instance.appStartLifeCallBack = appStartLifeCallBack;
  }

  // Assigned like the other fields. The window manager is stored and never started or shown here.
  public static void injectCustomerServiceFloatWindowManager(CashBoxApplication instance,
      CustomerServiceFloatWindowManager customerServiceFloatWindowManager) {
    instance.customerServiceFloatWindowManager = customerServiceFloatWindowManager;
  }

  // The last setter injectMembers calls. Once it returns, all twelve fields hold the values the
  // providers returned.
  public static void injectScreenLifeCallback(CashBoxApplication instance,
      ScreenLifeCallback screenLifeCallback) {
    instance.screenLifeCallback = screenLifeCallback;
  }
}
