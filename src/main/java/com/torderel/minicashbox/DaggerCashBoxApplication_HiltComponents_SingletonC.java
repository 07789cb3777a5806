/*
 * Builds and holds the app's dependency graph with Dagger and Hilt: a singleton component owns the
 * long-lived objects, and nested components for the retained activity, activity, fragment, view,
 * view model and service scopes point back to it. Each long-lived binding is a DoubleCheck-wrapped
 * SwitchingProvider that carries an integer id. On its first get() the provider runs the matching
 * private factory method and caches the result, so no object is built until it is asked for.
 * Creation runs Builder.build, then the constructor, then initialize, which only wires providers.
 * View-model lookup relies on three parallel structures kept in step: a provider map keyed by
 * class name, a matching key set, and switch ids.
 */
package com.torderel.minicashbox;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.torderel.cashbox.datasource.sdk.local.AppInfoDataSource;
import com.torderel.cashbox.datasource.sdk.local.CountlyDataSource;
import com.torderel.cashbox.datasource.sdk.local.DeviceDataSource;
import com.torderel.cashbox.datasource.sdk.local.UserDataSource;
import com.torderel.cashbox.datasource.sdk.remote.ImageUploadDataSource;
import com.torderel.cashbox.repository.sdk.AppInfoRepository;
import com.torderel.cashbox.repository.sdk.DeviceRepository;
import com.torderel.cashbox.repository.sdk.ImageUploadRepository;
import com.torderel.cashbox.repository.sdk.UserRepository;
import com.torderel.cashbox.viewmodel.sdk.DeviceViewModel;
import com.torderel.cashbox.viewmodel.sdk.DeviceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.torderel.cashbox.viewmodel.sdk.FirstGuideViewModel;
import com.torderel.cashbox.viewmodel.sdk.FirstGuideViewModel_HiltModules_KeyModule_ProvideFactory;
import com.torderel.cashbox.viewmodel.sdk.UserViewModel;
import com.torderel.cashbox.viewmodel.sdk.UserViewModel_HiltModules_KeyModule_ProvideFactory;
import com.torderel.cashbox_net_lib.di.NetworkModule;
import com.torderel.cashbox_net_lib.di.NetworkModule_ProviderCloudRetrofitFactory;
import com.torderel.cashbox_net_lib.di.NetworkModule_ProviderHeXiaoQuanRetrofitFactory;
import com.torderel.cashbox_net_lib.di.NetworkModule_ProviderLogInterceptorFactory;
import com.torderel.cashbox_net_lib.di.NetworkModule_ProviderOkHttpClientFactory;
import com.torderel.cashbox_net_lib.di.NetworkModule_ProviderQrPaymentCodeRetrofitFactory;
import com.torderel.cashbox_net_lib.di.NetworkModule_ProviderRetrofitBuilderFactory;
import com.torderel.cashbox_net_lib.di.NetworkModule_ProviderSimpleOkHttpClientFactory;
import com.torderel.cashbox_net_lib.interceptor.UserAgentInterceptor;
import com.torderel.commonlib.di.CookieJarModule;
import com.torderel.commonlib.di.CookieJarModule_ProviderCookieJarFactory;
import com.torderel.commonlib.di.DispatchersModule;
import com.torderel.commonlib.di.DispatchersModule_ProviderDefaultDispatcherFactory;
import com.torderel.commonlib.di.DispatchersModule_ProviderIoDispatcherFactory;
import com.torderel.commonlib.di.DispatchersModule_ProviderMainDispatcherFactory;
import com.torderel.commonlib.di.ScopeModule;
import com.torderel.commonlib.di.ScopeModule_ProvideMainScopeFactory;
import com.torderel.commonlib.di.repository.CookieJarRepository;
import com.torderel.commonlib.di.repository.DispatchersRepository;
import com.torderel.commonlib.di.repository.ScopeRepository;
import com.torderel.commonlib.logger.LogWriter;
import com.torderel.commonlib.network.intercepoor.ClientDeviceInterceptor;
import com.torderel.commonlib.network.intercepoor.InterceptorManager;
import com.torderel.commonlib.network.intercepoor.LogInterceptor;
import com.torderel.commonlib.network.intercepoor.RetryInterceptor;
import com.torderel.commonlib.network.intercepoor.TimeoutInterceptor;
import com.torderel.minicashbox.business.s0trading.RiskTakePhotoActivity;
import com.torderel.minicashbox.customer.CustomerServiceApiProvider;
import com.torderel.minicashbox.customer.CustomerServiceConfigCache;
import com.torderel.minicashbox.customer.CustomerServiceFloatWindowManager;
import com.torderel.minicashbox.customer.CustomerServiceNavigator;
import com.torderel.minicashbox.customer.CustomerServicePageTypeResolver;
import com.torderel.minicashbox.customer.CustomerServiceRepository;
import com.torderel.minicashbox.customer.CustomerServiceUserSession;
import com.torderel.minicashbox.customer.CustomerServiceVisibilityPolicy;
import com.torderel.minicashbox.datasource.local.AccountPageDataSource;
import com.torderel.minicashbox.datasource.local.AdvertiseDataSource;
import com.torderel.minicashbox.datasource.local.AgreementInfoDataSource;
import com.torderel.minicashbox.datasource.local.AreaDataSource;
import com.torderel.minicashbox.datasource.local.BiometricDataSource;
import com.torderel.minicashbox.datasource.local.GuideDataSource;
import com.torderel.minicashbox.datasource.local.HomePageDataSource;
import com.torderel.minicashbox.datasource.local.HomePayPageDataSource;
import com.torderel.minicashbox.datasource.local.LoginDataSource;
import com.torderel.minicashbox.datasource.local.MerchantInfoDataSource;
import com.torderel.minicashbox.datasource.local.NotificationLocalDataSource;
import com.torderel.minicashbox.datasource.local.PayDataSource;
import com.torderel.minicashbox.datasource.local.PrivacyProtocolLocalDataSource;
import com.torderel.minicashbox.datasource.local.SafeSettingDataSource;
import com.torderel.minicashbox.datasource.local.TencentFaceDataSource;
import com.torderel.minicashbox.datasource.remote.AppGlobalDataSource;
import com.torderel.minicashbox.datasource.remote.LocationDataSource;
import com.torderel.minicashbox.datasource.remote.MessageDataSource;
import com.torderel.minicashbox.datasource.remote.PrivacyProtocolRemoteDataSource;
import com.torderel.minicashbox.datasource.remote.UnionPayDataSource;
import com.torderel.minicashbox.datasource.remote.UploadFileDataSource;
import com.torderel.minicashbox.lifecycle.activitylifecallback.ActivityLifecycleCallbackManager;
import com.torderel.minicashbox.lifecycle.activitylifecallback.AppStartLifeCallBack;
import com.torderel.minicashbox.lifecycle.activitylifecallback.CountlyLifeCallBack;
import com.torderel.minicashbox.lifecycle.activitylifecallback.CurrentActivityLifeCallBack;
import com.torderel.minicashbox.lifecycle.activitylifecallback.ScreenLifeCallback_Factory;
import com.torderel.minicashbox.lifecycle.activitylifecallback.TencentAdvertiseLifeCallBack;
import com.torderel.minicashbox.network.interceptor.ClientTypeInterceptor;
import com.torderel.minicashbox.network.interceptor.PhoneModelInterceptor;
import com.torderel.minicashbox.network.interceptor.SysTypeInterceptor;
import com.torderel.minicashbox.network.interceptor.TokenInterceptor;
import com.torderel.minicashbox.repository.AccountPageRepository;
import com.torderel.minicashbox.repository.AdvertiseRepository;
import com.torderel.minicashbox.repository.AgreementRepository;
import com.torderel.minicashbox.repository.AppGlobalRepository;
import com.torderel.minicashbox.repository.AreaRepository;
import com.torderel.minicashbox.repository.BiometricRepository;
import com.torderel.minicashbox.repository.CountlyRepository;
import com.torderel.minicashbox.repository.GuideRepository;
import com.torderel.minicashbox.repository.HomePageRepository;
import com.torderel.minicashbox.repository.HomePayPageRepository;
import com.torderel.minicashbox.repository.LocationRepository;
import com.torderel.minicashbox.repository.LoginRepository;
import com.torderel.minicashbox.repository.MerchantInfoRepository;
import com.torderel.minicashbox.repository.MessageRepository;
import com.torderel.minicashbox.repository.NotificationRepository;
import com.torderel.minicashbox.repository.PayRepository;
import com.torderel.minicashbox.repository.PrivacyProtocolRepository;
import com.torderel.minicashbox.repository.SafeSettingRepository;
import com.torderel.minicashbox.repository.TencentFaceRepository;
import com.torderel.minicashbox.repository.UnionPayRepository;
import com.torderel.minicashbox.repository.UploadFileRepository;
import com.torderel.minicashbox.service.RefreshTokenService;
import com.torderel.minicashbox.service.RefreshTokenService_MembersInjector;
import com.torderel.minicashbox.ui.advertise.AdvertiseActivity;
import com.torderel.minicashbox.ui.advertise.GdtNativeExpressFragment;
import com.torderel.minicashbox.ui.applink.AppLinkActivity;
import com.torderel.minicashbox.ui.failed.PayFailedActivity;
import com.torderel.minicashbox.ui.fragment.AccountFragment;
import com.torderel.minicashbox.ui.fragment.BaseBoxAuthFragment;
import com.torderel.minicashbox.ui.guide.CashBoxGuideFragment;
import com.torderel.minicashbox.ui.guide.GuideActivity;
import com.torderel.minicashbox.ui.guide.PrivacyProtocolFragment;
import com.torderel.minicashbox.ui.home.HomeFragment;
import com.torderel.minicashbox.ui.homepay.HomePayAmountFragment;
import com.torderel.minicashbox.ui.homepay.HomePayFragment;
import com.torderel.minicashbox.ui.homepay.HomePayFragment_MembersInjector;
import com.torderel.minicashbox.ui.login.ChooseLoginChannelKindActivity;
import com.torderel.minicashbox.ui.message.FeaturedEventsFragment;
import com.torderel.minicashbox.ui.message.MessageFragment;
import com.torderel.minicashbox.ui.message.ServiceNotificationFragment;
import com.torderel.minicashbox.ui.message.SystemNotificationFragment;
import com.torderel.minicashbox.ui.pay.PaySettleTypeFragmentV2;
import com.torderel.minicashbox.ui.pay.PayV2Activity;
import com.torderel.minicashbox.ui.paymentcode.PayMoneyFragment;
import com.torderel.minicashbox.ui.paymentcode.PaymentCodeActivity;
import com.torderel.minicashbox.ui.paymentcode.UnionPayCodeFragment;
import com.torderel.minicashbox.ui.paymentcode.UnionPayResultFragment;
import com.torderel.minicashbox.ui.paymentcode.UnionPayResultFragment_MembersInjector;
import com.torderel.minicashbox.ui.permissionsetting.PermissionSettingActivity;
import com.torderel.minicashbox.ui.product.MyProductActivity;
import com.torderel.minicashbox.ui.safesetting.SafeSettingActivity;
import com.torderel.minicashbox.viewmodels.AdvertiseViewModel;
import com.torderel.minicashbox.viewmodels.AdvertiseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.torderel.minicashbox.viewmodels.AgreementViewModel;
import com.torderel.minicashbox.viewmodels.AgreementViewModel_HiltModules_KeyModule_ProvideFactory;
import com.torderel.minicashbox.viewmodels.AppInfoViewModel;
import com.torderel.minicashbox.viewmodels.AppInfoViewModel_HiltModules_KeyModule_ProvideFactory;
import com.torderel.minicashbox.viewmodels.AppPermissionViewModel;
import com.torderel.minicashbox.viewmodels.AppPermissionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.torderel.minicashbox.viewmodels.AppUpdateViewModel;
import com.torderel.minicashbox.viewmodels.AppUpdateViewModel_HiltModules_KeyModule_ProvideFactory;
import com.torderel.minicashbox.viewmodels.BiometricViewModel;
import com.torderel.minicashbox.viewmodels.BiometricViewModel_HiltModules_KeyModule_ProvideFactory;
import com.torderel.minicashbox.viewmodels.CountlyViewModel;
import com.torderel.minicashbox.viewmodels.CountlyViewModel_HiltModules_KeyModule_ProvideFactory;
import com.torderel.minicashbox.viewmodels.GeTuiViewModel;
import com.torderel.minicashbox.viewmodels.GeTuiViewModel_HiltModules_KeyModule_ProvideFactory;
import com.torderel.minicashbox.viewmodels.GuideViewModel;
import com.torderel.minicashbox.viewmodels.GuideViewModel_HiltModules_KeyModule_ProvideFactory;
import com.torderel.minicashbox.viewmodels.HomeLocationViewModel;
import com.torderel.minicashbox.viewmodels.HomeLocationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.torderel.minicashbox.viewmodels.LocationViewModel;
import com.torderel.minicashbox.viewmodels.LocationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.torderel.minicashbox.viewmodels.LoginViewModel;
import com.torderel.minicashbox.viewmodels.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.torderel.minicashbox.viewmodels.MerchantInfoViewModel;
import com.torderel.minicashbox.viewmodels.MerchantInfoViewModel_HiltModules_KeyModule_ProvideFactory;
import com.torderel.minicashbox.viewmodels.MessageViewModel;
import com.torderel.minicashbox.viewmodels.MessageViewModel_HiltModules_KeyModule_ProvideFactory;
import com.torderel.minicashbox.viewmodels.NotificationViewModel;
import com.torderel.minicashbox.viewmodels.NotificationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.torderel.minicashbox.viewmodels.PayViewModel;
import com.torderel.minicashbox.viewmodels.PayViewModel_HiltModules_KeyModule_ProvideFactory;
import com.torderel.minicashbox.viewmodels.PrivacyProtocolViewModel;
import com.torderel.minicashbox.viewmodels.PrivacyProtocolViewModel_HiltModules_KeyModule_ProvideFactory;
import com.torderel.minicashbox.viewmodels.SafeSettingViewModel;
import com.torderel.minicashbox.viewmodels.SafeSettingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.torderel.minicashbox.viewmodels.UnionPayViewModel;
import com.torderel.minicashbox.viewmodels.UnionPayViewModel_HiltModules_KeyModule_ProvideFactory;
import com.torderel.minicashbox.viewmodels.area.AccountAreaViewModel;
import com.torderel.minicashbox.viewmodels.area.AccountAreaViewModel_HiltModules_KeyModule_ProvideFactory;
import com.torderel.minicashbox.viewmodels.area.AreaViewModel;
import com.torderel.minicashbox.viewmodels.area.AreaViewModel_HiltModules_KeyModule_ProvideFactory;
import com.torderel.minicashbox.viewmodels.area.HomePageAreaViewModel;
import com.torderel.minicashbox.viewmodels.area.HomePageAreaViewModel_HiltModules_KeyModule_ProvideFactory;
import com.torderel.minicashbox.viewmodels.area.HomePayAreaViewModel;
import com.torderel.minicashbox.viewmodels.area.HomePayAreaViewModel_HiltModules_KeyModule_ProvideFactory;
import com.torderel.minicashbox.viewmodels.area.MessageAreaViewModel;
import com.torderel.minicashbox.viewmodels.area.MessageAreaViewModel_HiltModules_KeyModule_ProvideFactory;

import java.util.Map;
import java.util.Set;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import javax.inject.Provider;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.MapBuilder;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import kotlinx.coroutines.CoroutineScope;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.internal.SetBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;

/**
 * Overrides the abstract SingletonC. The public accessors below are how application code reaches
 * shared objects. Private methods ending in 2 build a binding whose unsuffixed name is taken by a
 * public accessor or by a second class of the same simple name.
 */
public final class DaggerCashBoxApplication_HiltComponents_SingletonC extends CashBoxApplication_HiltComponents.SingletonC {
  /**
   * Each Provider field in this block is assigned once in initialize. On the first get() it builds
   * its object and then returns that same object for the life of this component. Readers must cast
   * the result because the fields are raw Provider types, so a wrong cast fails only at run time
   * with ClassCastException.
   */
  private Provider advertiseRepositoryProvider;

  private Provider appGlobalRepositoryProvider;

  private Provider areaRepositoryProvider;

  private Provider clientDeviceInterceptorProvider;

  private Provider clientTypeInterceptorProvider;

  private Provider cookieJarRepositoryProvider;

  private Provider currentActivityLifeCallBackProvider;

  private Provider customerServiceFloatWindowManagerProvider;

  private Provider customerServiceRepositoryProvider;

  private Provider deviceRepositoryProvider;

  private Provider dispatchersRepositoryProvider;

  private Provider guideDataSourceProvider;

  private Provider guideRepositoryProvider;

  private Provider interceptorManagerProvider;

  private Provider loginRepositoryProvider;

  private Provider notificationRepositoryProvider;

  private Provider phoneModelInterceptorProvider;

  private Provider provideMainScopeProvider;

  private Provider providerCloudRetrofitProvider;

  private Provider providerCookieJarProvider;

  /**
   * The plain and 2-suffixed dispatcher fields differ only in which module produces the
   * dispatcher. Each consumer below reads a fixed one of them, and some consumers read one from
   * each set.
   */
  private Provider providerDefaultDispatcherProvider;

  private Provider providerDefaultDispatcherProvider2;

  private Provider providerHeXiaoQuanRetrofitProvider;

  private Provider providerIoDispatcherProvider;

  private Provider providerIoDispatcherProvider2;

  private Provider providerLogInterceptorProvider;

  private Provider providerMainDispatcherProvider;

  private Provider providerMainDispatcherProvider2;

  private Provider providerOkHttpClientProvider;

  private Provider providerQrPaymentCodeRetrofitProvider;

  private Provider providerRetrofitBuilderProvider;

  private Provider providerSimpleOkHttpClientProvider;

  private Provider retryInterceptorProvider;

  private Provider scopeRepositoryProvider;

  private Provider sysTypeInterceptorProvider;

  private Provider tencentFaceRepositoryProvider;

  private Provider timeoutInterceptorProvider;

  private Provider tokenInterceptorProvider;

  private Provider userAgentInterceptorProvider;

  /**
   * Passed to the NetworkModule static factory methods that build the log interceptor, the simple
   * OkHttpClient, the Retrofit builder and the three Retrofit instances. It is never null, because
   * Builder.build substitutes a new NetworkModule when none was given.
   */
  private final NetworkModule networkModule;

  /**
   * Source of the Context and the Application handed to most local data sources, interceptors and
   * view models. Builder.build refuses to create the component without it.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Handed to every SwitchingProvider and child builder so they can call this component's private
   * factory methods and read its provider fields. Instance initializers run before the constructor
   * body, so the field already holds this when initialize passes it on.
   */
  private final DaggerCashBoxApplication_HiltComponents_SingletonC singletonC = this;

  /**
   * Reached only through Builder.build, which has already rejected a missing context module and
   * filled in a default network module. Both module fields are stored before initialize runs. No
   * provider executes during initialize, though, so what matters is that both are set before the
   * first get().
   */
  private DaggerCashBoxApplication_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam,
      NetworkModule networkModuleParam) {
    this.networkModule = networkModuleParam;
    this.applicationContextModule = applicationContextModuleParam;
    initialize(applicationContextModuleParam, networkModuleParam);

  }

  /**
   * Each call returns a fresh, empty Builder. Two builds give two independent graphs with separate
   * cached singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Local advertising source built on the application context and the 2-suffixed IO dispatcher. It
   * is built anew on each call, but this method is reached only through advertiseRepository, which
   * id 34 caches, so in practice one instance exists.
   */
  private AdvertiseDataSource advertiseDataSource() {
    return new AdvertiseDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), (CoroutineDispatcher) providerIoDispatcherProvider2.get());
  }

  /**
   * Remote counterpart that shares the local class's simple name, hence the fully qualified type.
   * It takes the cached HeXiaoQuan Retrofit, so it uses the same HTTP client as every other remote
   * source.
   */
  private com.torderel.minicashbox.datasource.remote.AdvertiseDataSource advertiseDataSource2() {
    return new com.torderel.minicashbox.datasource.remote.AdvertiseDataSource((Retrofit) providerHeXiaoQuanRetrofitProvider.get());
  }

  /**
   * Pairs a local and a remote source. SwitchingProvider id 34 is the only caller, so the
   * DoubleCheck wrapper makes this repository one per component.
   */
  private AdvertiseRepository advertiseRepository() {
    return new AdvertiseRepository(advertiseDataSource(), advertiseDataSource2());
  }

  private AppGlobalDataSource appGlobalDataSource() {
    return new AppGlobalDataSource((Retrofit) providerCloudRetrofitProvider.get());
  }

  /**
   * Reached through id 35. GeTuiViewModel is the only reader of the cached result, and each view
   * model built later gets this same repository.
   */
  private AppGlobalRepository appGlobalRepository() {
    return new AppGlobalRepository(appGlobalDataSource());
  }

  /**
   * Called from injectCashBoxApplication2 for each injection, and each call builds a new
   * CountlyRepository with two new data sources. The main scope it receives is the cached one that
   * ScopeRepository and LogWriter also get.
   */
  private AppStartLifeCallBack appStartLifeCallBack() {
    return new AppStartLifeCallBack(countlyRepository(), (CoroutineScope) provideMainScopeProvider.get());
  }

  /**
   * Same wiring as advertiseDataSource: application context plus the 2-suffixed IO dispatcher. It
   * is reached only through areaRepository, which id 33 caches.
   */
  private AreaDataSource areaDataSource() {
    return new AreaDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), (CoroutineDispatcher) providerIoDispatcherProvider2.get());
  }

  /**
   * Needs both the cloud and the HeXiaoQuan Retrofit. Reading either provider may trigger the full
   * client chain on first use.
   */
  private com.torderel.minicashbox.datasource.remote.AreaDataSource areaDataSource2() {
    return new com.torderel.minicashbox.datasource.remote.AreaDataSource((Retrofit) providerCloudRetrofitProvider.get(), (Retrofit) providerHeXiaoQuanRetrofitProvider.get());
  }

  private AreaRepository areaRepository() {
    return new AreaRepository(areaDataSource(), areaDataSource2());
  }

  /**
   * Raw constructor behind id 6. Callers should go through clientDeviceInterceptor() or the
   * provider, because calling this method directly would create a second interceptor that the
   * OkHttpClient never sees.
   */
  private ClientDeviceInterceptor clientDeviceInterceptor2() {
    return new ClientDeviceInterceptor(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * First call chain, traced: providerCloudRetrofitProvider.get() runs id 2, which asks id 3 for
   * the builder, which asks id 4 for the client, which reads ids 5 to 11. A second get() returns
   * the stored Retrofit without touching any of them. All three Retrofit methods take the same
   * cached builder.
   */
  private Retrofit cloudUrlRetrofit() {
    return NetworkModule_ProviderCloudRetrofitFactory.providerCloudRetrofit(networkModule, (Retrofit.Builder) providerRetrofitBuilderProvider.get());
  }

  /**
   * Calls the CookieJarModule static factory with only the context. No CookieJarModule instance is
   * needed, which is why Builder.cookieJarModule can discard its argument.
   */
  private CookieJar cookieJar() {
    return CookieJarModule_ProviderCookieJarFactory.providerCookieJar(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * Wraps the cached jar from id 5. wrapperOkHttpClientOkHttpClient reads the same provider, so
   * the repository and the HTTP client hold one jar instance.
   */
  private CookieJarRepository cookieJarRepository2() {
    return new CookieJarRepository((CookieJar) providerCookieJarProvider.get());
  }

  /**
   * Uses the plain IO dispatcher (id 1). Each call creates a new instance, and each
   * countlyRepository call makes one.
   */
  private CountlyDataSource countlyDataSource() {
    return new CountlyDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), (CoroutineDispatcher) providerIoDispatcherProvider.get());
  }

  /**
   * Builds its own UserDataSource on every call instead of sharing one, and runs on the plain
   * default dispatcher.
   */
  private com.torderel.cashbox.datasource.sdk.remote.CountlyDataSource countlyDataSource2() {
    return new com.torderel.cashbox.datasource.sdk.remote.CountlyDataSource(userDataSource(), (CoroutineDispatcher) providerDefaultDispatcherProvider.get());
  }

  /**
   * Not cached. The application injection, and every CountlyViewModel, each get a separate
   * repository with separate data sources.
   */
  private CountlyRepository countlyRepository() {
    return new CountlyRepository(countlyDataSource(), countlyDataSource2());
  }

  /**
   * New on each call. Its only caller is customerServiceRepository behind the cached id 28, so one
   * cache exists per component.
   */
  private CustomerServiceConfigCache customerServiceConfigCache() {
    return new CustomerServiceConfigCache(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * Combines the cached repository from id 28 with four helper objects made fresh here. Id 27
   * caches the result, so the application, HomeActivity and HomePayFragment all receive this one
   * manager and share its state.
   */
  private CustomerServiceFloatWindowManager customerServiceFloatWindowManager() {
    return new CustomerServiceFloatWindowManager((CustomerServiceRepository) customerServiceRepositoryProvider.get(), new CustomerServiceUserSession(), new CustomerServiceNavigator(), new CustomerServiceVisibilityPolicy(), new CustomerServicePageTypeResolver());
  }

  /**
   * Reached only from SwitchingProvider id 28, so a single repository instance is shared by the
   * float window manager.
   */
  private CustomerServiceRepository customerServiceRepository() {
    // CustomerServiceApiProvider is created directly here. The config cache gets the application
    // context module through ApplicationContextModule_ProvideContextFactory.provideContext.
    return new CustomerServiceRepository(new CustomerServiceApiProvider(), customerServiceConfigCache());
  }

  /**
   * Local device source on the plain IO dispatcher. It is built only when deviceRepository runs
   * behind id 0.
   */
  private DeviceDataSource deviceDataSource() {
    return new DeviceDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), (CoroutineDispatcher) providerIoDispatcherProvider.get());
  }

  private com.torderel.cashbox.datasource.sdk.remote.DeviceDataSource deviceDataSource2() {
    return new com.torderel.cashbox.datasource.sdk.remote.DeviceDataSource((Retrofit) providerCloudRetrofitProvider.get());
  }

  /**
   * Cached behind id 0. The public accessor, DeviceViewModel and the area, login and union-pay
   * view models all share this one repository.
   */
  private DeviceRepository deviceRepository() {
    return new DeviceRepository(deviceDataSource(), deviceDataSource2());
  }

  /**
   * Gathers the three plain-set dispatchers (ids 14, 1 and 15) into one holder. Id 13 caches it
   * for the dispatchersRepository() accessor.
   */
  private DispatchersRepository dispatchersRepository2() {
    return new DispatchersRepository((MainCoroutineDispatcher) providerMainDispatcherProvider.get(), (CoroutineDispatcher) providerIoDispatcherProvider.get(), (CoroutineDispatcher) providerDefaultDispatcherProvider.get());
  }

  /**
   * One of the few data sources cached on its own: id 24 keeps it, so GuideRepository and
   * TencentAdvertiseLifeCallBack read and write the same local source.
   */
  private GuideDataSource guideDataSource() {
    return new GuideDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), (CoroutineDispatcher) providerIoDispatcherProvider2.get());
  }

  private com.torderel.minicashbox.datasource.remote.GuideDataSource guideDataSource2() {
    return new com.torderel.minicashbox.datasource.remote.GuideDataSource((Retrofit) providerHeXiaoQuanRetrofitProvider.get());
  }

  /**
   * Takes the shared local source from id 24 but a fresh remote source. The repository itself is
   * cached by id 36.
   */
  private GuideRepository guideRepository() {
    return new GuideRepository((GuideDataSource) guideDataSourceProvider.get(), guideDataSource2());
  }

  /**
   * Same builder as the cloud and QR Retrofit methods. Only the NetworkModule factory decides how
   * the three Retrofits differ.
   */
  private Retrofit heXiaoQuanUrlRetrofit() {
    return NetworkModule_ProviderHeXiaoQuanRetrofitFactory.providerHeXiaoQuanRetrofit(networkModule, (Retrofit.Builder) providerRetrofitBuilderProvider.get());
  }

  /**
   * Cloud Retrofit only. A new source comes with each imageUploadRepository() call.
   */
  private ImageUploadDataSource imageUploadDataSource() {
    return new ImageUploadDataSource((Retrofit) providerCloudRetrofitProvider.get());
  }

  /**
   * Every provider wraps a SwitchingProvider, and none is called here, so assignment order does
   * not affect correctness as long as all fields are set before any get(). Ids do not follow
   * assignment order. Most lines still place a dependency ahead of its consumer, for example ids 5
   * to 11 before 4, then 3, then 2, then 0.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationContextModule applicationContextModuleParam,
      final NetworkModule networkModuleParam) {
    this.providerIoDispatcherProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 1));
    this.providerCookieJarProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 5));
    this.clientDeviceInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 6));
    this.timeoutInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 7));
    this.retryInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 8));
    this.providerLogInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 9));
    this.interceptorManagerProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 10));
    this.providerSimpleOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 11));
    // The OkHttpClient for id 4 reads ids 5 to 11, all assigned on the lines above.
    this.providerOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 4));
    this.providerRetrofitBuilderProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 3));
    this.providerCloudRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 2));
    // The device repository (id 0) needs the plain IO dispatcher (id 1) and the cloud Retrofit (id
    // 2) when it is first read.
    this.deviceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 0));
    this.cookieJarRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 12));
    this.providerMainDispatcherProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 14));
    this.providerDefaultDispatcherProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 15));
    this.dispatchersRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 13));
    // The main scope (id 17) is built from the plain main dispatcher (id 14) and is shared by
    // ScopeRepository, AppStartLifeCallBack and every LogWriter.
    this.provideMainScopeProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 17));
    this.scopeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 16));
    // The current-activity callback (id 19) is a single shared object. The token interceptor (id
    // 18) and RefreshTokenService both receive it, and the application registers it.
    this.currentActivityLifeCallBackProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 19));
    this.tokenInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 18));
    this.sysTypeInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 20));
    this.clientTypeInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 21));
    this.phoneModelInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 22));
    this.userAgentInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 23));
    // Two dispatcher sets exist side by side. Ids 1, 14 and 15 come from
    // com.torderel.commonlib.di.DispatchersModule; ids 25, 26 and 32 come from
    // com.torderel.minicashbox.di.DispatchersModule. Consumers pick a set by field name, either the
    // plain field or the one ending in 2. Moving a consumer from one field to the other changes
    // which module supplies its dispatcher.
    this.providerIoDispatcherProvider2 = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 25));
    this.guideDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 24));
    this.providerMainDispatcherProvider2 = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 26));
    this.customerServiceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 28));
    // The float window manager (id 27) depends on the customer-service repository (id 28) assigned
    // just above.
    this.customerServiceFloatWindowManagerProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 27));
    this.providerHeXiaoQuanRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 30));
    // The login repository (id 29) needs the HeXiaoQuan Retrofit (id 30) from the previous line,
    // along with the cloud Retrofit and the shared builder.
    this.loginRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 29));
    this.providerDefaultDispatcherProvider2 = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 32));
    // The face repository (id 31) mixes the 2-suffixed default dispatcher (id 32) with the plain
    // IO dispatcher.
    this.tencentFaceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 31));
    this.areaRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 33));
    this.advertiseRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 34));
    this.appGlobalRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 35));
    this.guideRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 36));
    this.notificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 37));
    // The QR-payment Retrofit (id 38) has one reader, UnionPayDataSource inside the view-model
    // component.
    this.providerQrPaymentCodeRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, 38));
  }

  /**
   * Sets fields on the application in a fixed sequence through the members-injector helpers. The
   * five interceptors, the current-activity callback and the float window manager are the cached
   * singletons. The lifecycle manager, the Countly callback, the advertising callback, the
   * app-start callback and the screen callback are new objects built on every call.
   */
  private CashBoxApplication injectCashBoxApplication2(CashBoxApplication instance) {
    CashBoxApplication_MembersInjector.injectTokenInterceptor(instance, (TokenInterceptor) tokenInterceptorProvider.get());
    CashBoxApplication_MembersInjector.injectSysTypeInterceptor(instance, (SysTypeInterceptor) sysTypeInterceptorProvider.get());
    CashBoxApplication_MembersInjector.injectClientTypeInterceptor(instance, (ClientTypeInterceptor) clientTypeInterceptorProvider.get());
    CashBoxApplication_MembersInjector.injectPhoneModelInterceptor(instance, (PhoneModelInterceptor) phoneModelInterceptorProvider.get());
    CashBoxApplication_MembersInjector.injectUserAgentInterceptor(instance, (UserAgentInterceptor) userAgentInterceptorProvider.get());
    CashBoxApplication_MembersInjector.injectActivityLifeManager(instance, new ActivityLifecycleCallbackManager());
    CashBoxApplication_MembersInjector.injectCountlyLifeCallBack(instance, new CountlyLifeCallBack());
    // The same CurrentActivityLifeCallBack goes to the token interceptor and RefreshTokenService,
    // so what it records is visible to both.
    CashBoxApplication_MembersInjector.injectCurrentActivityLifeCallBack(instance, (CurrentActivityLifeCallBack) currentActivityLifeCallBackProvider.get());
    CashBoxApplication_MembersInjector.injectTencentAdvertiseLifeCallBack(instance, tencentAdvertiseLifeCallBack());
    CashBoxApplication_MembersInjector.injectAppStartLifeCallBack(instance, appStartLifeCallBack());
    CashBoxApplication_MembersInjector.injectCustomerServiceFloatWindowManager(instance, (CustomerServiceFloatWindowManager) customerServiceFloatWindowManagerProvider.get());
    // Built through the ScreenLifeCallback factory with the application context, and created new
    // on every injection.
    CashBoxApplication_MembersInjector.injectScreenLifeCallback(instance, ScreenLifeCallback_Factory.newInstance(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)));
    return instance;
  }

  /**
   * Takes the plain default dispatcher but the 2-suffixed IO dispatcher, plus the cloud Retrofit.
   * Each locationRepository() call builds a new one.
   */
  private LocationDataSource locationDataSource() {
    return new LocationDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), (CoroutineDispatcher) providerDefaultDispatcherProvider.get(), (CoroutineDispatcher) providerIoDispatcherProvider2.get(), (Retrofit) providerCloudRetrofitProvider.get());
  }

  /**
   * Not cached. It is rebuilt for the login repository and for every SafeSettingDataSource, so
   * those objects hold separate local login sources.
   */
  private LoginDataSource loginDataSource() {
    return new LoginDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), (CoroutineDispatcher) providerIoDispatcherProvider2.get());
  }

  /**
   * The only remote source here that receives the Retrofit builder along with both Retrofits, all
   * three from cached providers.
   */
  private com.torderel.minicashbox.datasource.remote.LoginDataSource loginDataSource2() {
    return new com.torderel.minicashbox.datasource.remote.LoginDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), (Retrofit) providerCloudRetrofitProvider.get(), (Retrofit) providerHeXiaoQuanRetrofitProvider.get(), (Retrofit.Builder) providerRetrofitBuilderProvider.get());
  }

  /**
   * Called only by id 29. The login accessor, RefreshTokenService and LoginViewModel therefore
   * share one repository.
   */
  private LoginRepository loginRepository2() {
    return new LoginRepository(loginDataSource(), loginDataSource2());
  }

  /**
   * Built from the plain main dispatcher (id 14). Id 17 caches the scope so all its users share
   * it.
   */
  private CoroutineScope mainScopeCoroutineScope() {
    return ScopeModule_ProvideMainScopeFactory.provideMainScope((MainCoroutineDispatcher) providerMainDispatcherProvider.get());
  }

  private NotificationLocalDataSource notificationLocalDataSource() {
    return new NotificationLocalDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), (CoroutineDispatcher) providerIoDispatcherProvider2.get());
  }

  /**
   * Wraps one local source. Id 37 caches it, so every NotificationViewModel sees the same
   * repository.
   */
  private NotificationRepository notificationRepository() {
    return new NotificationRepository(notificationLocalDataSource());
  }

  private PayDataSource payDataSource() {
    return new PayDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), (CoroutineDispatcher) providerIoDispatcherProvider.get());
  }

  /**
   * Needs the cloud and HeXiaoQuan Retrofits and the shared builder. A new one accompanies each
   * payRepository() call.
   */
  private com.torderel.minicashbox.datasource.remote.PayDataSource payDataSource2() {
    return new com.torderel.minicashbox.datasource.remote.PayDataSource((Retrofit) providerCloudRetrofitProvider.get(), (Retrofit) providerHeXiaoQuanRetrofitProvider.get(), (Retrofit.Builder) providerRetrofitBuilderProvider.get());
  }

  private Retrofit qrPaymentCodeUrlRetrofit() {
    return NetworkModule_ProviderQrPaymentCodeRetrofitFactory.providerQrPaymentCodeRetrofit(networkModule, (Retrofit.Builder) providerRetrofitBuilderProvider.get());
  }

  /**
   * The builder is cached by id 3 and reused by the cloud, HeXiaoQuan and QR Retrofit factories
   * and by the login and pay remote sources.
   */
  private Retrofit.Builder retrofitBuilder() {
    return NetworkModule_ProviderRetrofitBuilderFactory.providerRetrofitBuilder(networkModule, (OkHttpClient) providerOkHttpClientProvider.get());
  }

  /**
   * Wraps the main scope from id 17. Id 16 caches the wrapper.
   */
  private ScopeRepository scopeRepository2() {
    return new ScopeRepository((CoroutineScope) provideMainScopeProvider.get());
  }

  /**
   * Uses the shared guide source from id 24 and the 2-suffixed main dispatcher (id 26). A new
   * callback is made on each application injection.
   */
  private TencentAdvertiseLifeCallBack tencentAdvertiseLifeCallBack() {
    return new TencentAdvertiseLifeCallBack((GuideDataSource) guideDataSourceProvider.get(), (MainCoroutineDispatcher) providerMainDispatcherProvider2.get());
  }

  /**
   * Default dispatcher from the 2-suffixed set, IO dispatcher from the plain set.
   */
  private TencentFaceDataSource tencentFaceDataSource() {
    return new TencentFaceDataSource((CoroutineDispatcher) providerDefaultDispatcherProvider2.get(), (CoroutineDispatcher) providerIoDispatcherProvider.get());
  }

  private com.torderel.minicashbox.datasource.remote.TencentFaceDataSource tencentFaceDataSource2() {
    return new com.torderel.minicashbox.datasource.remote.TencentFaceDataSource((Retrofit) providerCloudRetrofitProvider.get());
  }

  /**
   * Reached only through id 31. The public tencentFaceRepository() accessor returns the cached
   * result.
   */
  private TencentFaceRepository tencentFaceRepository2() {
    return new TencentFaceRepository(tencentFaceDataSource(), tencentFaceDataSource2());
  }

  /**
   * Receives the shared current-activity callback, and id 18 caches the interceptor itself.
   */
  private TokenInterceptor tokenInterceptor() {
    return new TokenInterceptor((CurrentActivityLifeCallBack) currentActivityLifeCallBackProvider.get());
  }

  /**
   * Built only by id 23 and then cached.
   */
  private UserAgentInterceptor userAgentInterceptor() {
    return new UserAgentInterceptor(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * Not cached. countlyDataSource2 and userRepository() each construct their own.
   */
  private UserDataSource userDataSource() {
    return new UserDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), (CoroutineDispatcher) providerIoDispatcherProvider.get());
  }

  /**
   * Assembles the main client from the cached cookie jar, the four interceptors (ids 6 to 9), the
   * interceptor manager (id 10) and the simple client (id 11), in that argument order. Id 4 caches
   * the result, so one client backs all three Retrofits.
   */
  private OkHttpClient wrapperOkHttpClientOkHttpClient() {
    return NetworkModule_ProviderOkHttpClientFactory.providerOkHttpClient(networkModule, (CookieJar) providerCookieJarProvider.get(), (ClientDeviceInterceptor) clientDeviceInterceptorProvider.get(), (TimeoutInterceptor) timeoutInterceptorProvider.get(), (RetryInterceptor) retryInterceptorProvider.get(), (LogInterceptor) providerLogInterceptorProvider.get(), (InterceptorManager) interceptorManagerProvider.get(), (OkHttpClient) providerSimpleOkHttpClientProvider.get());
  }

  @Override
  public void injectCashBoxApplication(CashBoxApplication cashBoxApplication) {
    // Entry point used from the application to fill its injected fields. Calling it twice
    // re-injects and replaces the non-cached callbacks with new objects.
    injectCashBoxApplication2(cashBoxApplication);
  }

  @Override
  public DispatchersRepository dispatchersRepository() {
    // Returns the same holder on every call once id 13 has run.
    return (DispatchersRepository) dispatchersRepositoryProvider.get();
  }

  @Override
  public CookieJarRepository cookieJarRepository() {
    // Cached by id 12. The wrapped jar is the one the OkHttpClient uses.
    return (CookieJarRepository) cookieJarRepositoryProvider.get();
  }

  @Override
  public LogWriter providerLogWriter() {
    // No provider caches this result, so each call returns a new LogWriter. All of them share the
    // plain IO dispatcher and the cached main scope.
    return new LogWriter(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), (CoroutineDispatcher) providerIoDispatcherProvider.get(), (CoroutineScope) provideMainScopeProvider.get());
  }

  @Override
  public ScopeRepository scopeRepository() {
    return (ScopeRepository) scopeRepositoryProvider.get();
  }

  @Override
  public TencentFaceRepository tencentFaceRepository() {
    // Cached by id 31. Every call returns the same repository.
    return (TencentFaceRepository) tencentFaceRepositoryProvider.get();
  }

  @Override
  public InterceptorManager netInterceptorManager() {
    // Returns the InterceptorManager from id 10, which is the same object passed into the main
    // OkHttpClient.
    return (InterceptorManager) interceptorManagerProvider.get();
  }

  @Override
  public PayRepository payRepository() {
    // Unscoped. Every call, including those from the area and pay view models, builds a new
    // repository with a new local and remote source. It runs on the plain default dispatcher.
    return new PayRepository(payDataSource(), payDataSource2(), (CoroutineDispatcher) providerDefaultDispatcherProvider.get());
  }

  @Override
  public LoginRepository loginRepository() {
    return (LoginRepository) loginRepositoryProvider.get();
  }

  @Override
  public ClientDeviceInterceptor clientDeviceInterceptor() {
    // Cached instance from id 6, the same one the OkHttpClient was given.
    return (ClientDeviceInterceptor) clientDeviceInterceptorProvider.get();
  }

  @Override
  public UserRepository userRepository() {
    // New repository and new UserDataSource on each call. UserViewModel gets one per view model.
    return new UserRepository(userDataSource());
  }

  @Override
  public ImageUploadRepository imageUploadRepository() {
    // Unscoped, so each call builds a fresh repository and data source.
    return new ImageUploadRepository(imageUploadDataSource());
  }

  @Override
  public DeviceRepository providerDeviceRepository() {
    // Cached by id 0, shared with the view models that take a DeviceRepository.
    return (DeviceRepository) deviceRepositoryProvider.get();
  }

  @Override
  public LocationRepository locationRepository() {
    // Unscoped. LocationViewModel and HomeLocationViewModel each get their own repository.
    return new LocationRepository(locationDataSource());
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call gives a new builder. Each build of that builder gives a separate
    // ActivityRetainedCImpl with its own lifecycle.
    return new ActivityRetainedCBuilder(singletonC);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // Each call gives a builder whose build demands a Service before creating a service component.
    return new ServiceCBuilder(singletonC);
  }

  /**
   * Maps ids 0 to 38 to bindings for this component. Each instance is wrapped by DoubleCheck in
   * initialize, so its get() runs at most once per id under normal use.
   */
  public static final class SwitchingProvider<T> implements Provider {
    private final DaggerCashBoxApplication_HiltComponents_SingletonC singletonC;

    private final int id;

    public SwitchingProvider(DaggerCashBoxApplication_HiltComponents_SingletonC singletonCParam, int id) {
      this.singletonC = singletonCParam;
      this.id = id;
    }

    // Creates the binding selected by id.
    @SuppressWarnings("unchecked")
    @Override
    public T get() {

      // Cases return either a call into a singletonC factory method, a static module factory, or a
      // direct constructor. The cast to T is unchecked, and the caller's cast decides the real
      // type.
      switch (id) {
        case 0:
          return (T) singletonC.deviceRepository();

        case 1:
          // Id 1 uses the commonlib DispatchersModule factory, while id 25 below uses the app's
          // own module. The two IO dispatchers come from different modules.
          return (T) DispatchersModule_ProviderIoDispatcherFactory.providerIoDispatcher();

        case 2:
          return (T) singletonC.cloudUrlRetrofit();

        case 3:
          return (T) singletonC.retrofitBuilder();

        case 4:
          return (T) singletonC.wrapperOkHttpClientOkHttpClient();

        case 5:
          return (T) singletonC.cookieJar();

        case 6:
          return (T) singletonC.clientDeviceInterceptor2();

        case 7:
          // Ids 7 and 8 need no dependencies and are constructed directly.
          return (T) new TimeoutInterceptor();

        case 8:
          return (T) new RetryInterceptor();

        case 9:
          // The log interceptor factory needs the NetworkModule instance, which is read through
          // the field rather than captured at construction.
          return (T) NetworkModule_ProviderLogInterceptorFactory.providerLogInterceptor(singletonC.networkModule);

        case 10:
          return (T) new InterceptorManager();

        case 11:
          // The simple client is built from the NetworkModule alone, without the interceptors, and
          // is then passed into the main client at id 4.
          return (T) NetworkModule_ProviderSimpleOkHttpClientFactory.providerSimpleOkHttpClient(singletonC.networkModule);

        case 12:
          return (T) singletonC.cookieJarRepository2();

        case 13:
          return (T) singletonC.dispatchersRepository2();

        case 14:
          return (T) DispatchersModule_ProviderMainDispatcherFactory.providerMainDispatcher();

        case 15:
          return (T) DispatchersModule_ProviderDefaultDispatcherFactory.providerDefaultDispatcher();

        case 16:
          return (T) singletonC.scopeRepository2();

        case 17:
          return (T) singletonC.mainScopeCoroutineScope();

        case 18:
          return (T) singletonC.tokenInterceptor();

        case 19:
          // Ids 19 to 22 are plain constructors. DoubleCheck still makes each one a single shared
          // object.
          return (T) new CurrentActivityLifeCallBack();

        case 20:
          return (T) new SysTypeInterceptor();

        case 21:
          return (T) new ClientTypeInterceptor();

        case 22:
          return (T) new PhoneModelInterceptor();

        case 23:
          return (T) singletonC.userAgentInterceptor();

        case 24:
          return (T) singletonC.guideDataSource();

        case 25:
          return (T) com.torderel.minicashbox.di.DispatchersModule_ProviderIoDispatcherFactory.providerIoDispatcher();

        case 26:
          return (T) com.torderel.minicashbox.di.DispatchersModule_ProviderMainDispatcherFactory.providerMainDispatcher();

        case 27:
          return (T) singletonC.customerServiceFloatWindowManager();

        case 28:
          // Id 28 is assigned in initialize before id 27, which depends on it.
          return (T) singletonC.customerServiceRepository();

        case 29:
          return (T) singletonC.loginRepository2();

        case 30:
          return (T) singletonC.heXiaoQuanUrlRetrofit();

        case 31:
          return (T) singletonC.tencentFaceRepository2();

        case 32:
          return (T) com.torderel.minicashbox.di.DispatchersModule_ProviderDefaultDispatcherFactory.providerDefaultDispatcher();

        case 33:
          return (T) singletonC.areaRepository();

        case 34:
          return (T) singletonC.advertiseRepository();

        case 35:
          return (T) singletonC.appGlobalRepository();

        case 36:
          return (T) singletonC.guideRepository();

        case 37:
          return (T) singletonC.notificationRepository();

        case 38:
          // Id 38 is the highest id in use. Adding a binding means adding a field, a case here and
          // an assignment in initialize.
          return (T) singletonC.qrPaymentCodeUrlRetrofit();

        default:
          // Any id outside 0 to 38 throws AssertionError carrying that id. Initialize passes only
          // ids that have cases.
          throw new AssertionError(id);
      }
    }
  }

  /**
   * Collects the modules before the component exists. Only applicationContextModule is required.
   * The setters return this for chaining, and calling one twice keeps the later value.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    public Builder applicationContextModule(
        ApplicationContextModule applicationContextModule) {
      // Preconditions.checkNotNull throws NullPointerException on null. A null module is rejected
      // here rather than at build time.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Optional. If it is never called, build supplies new NetworkModule().
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * The argument is passed to Preconditions.checkNotNull but never stored, so the component ignores any
     * CookieJarModule given here. The same holds for the dispatchers and scope setters below.
     */
    @Deprecated
    public Builder cookieJarModule(CookieJarModule cookieJarModule) {
      Preconditions.checkNotNull(cookieJarModule);
      return this;
    }

    @Deprecated
    public Builder dispatchersModule(DispatchersModule dispatchersModule) {
      Preconditions.checkNotNull(dispatchersModule);
      return this;
    }

    @Deprecated
    public Builder scopeModule(ScopeModule scopeModule) {
      Preconditions.checkNotNull(scopeModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder dispatchersModule(
        com.torderel.minicashbox.di.DispatchersModule dispatchersModule) {
      Preconditions.checkNotNull(dispatchersModule);
      return this;
    }

    /**
     * Preconditions.checkBuilderRequirement throws IllegalStateException if
     * applicationContextModule was never set. A missing network module is replaced instead of
     * rejected. Calling build again on the same Builder yields a second component that shares the
     * module instances but not the cached singletons.
     */
    public CashBoxApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerCashBoxApplication_HiltComponents_SingletonC(applicationContextModule, networkModule);
    }
  }

  /**
   * Builder for one service component. A new one comes from each serviceComponentBuilder() call.
   */
  public static final class ServiceCBuilder implements CashBoxApplication_HiltComponents.ServiceC.Builder {
    private final DaggerCashBoxApplication_HiltComponents_SingletonC singletonC;

    private Service service;

    private ServiceCBuilder(
        DaggerCashBoxApplication_HiltComponents_SingletonC singletonCParam) {
      this.singletonC = singletonCParam;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Stores a non-null Service. A null argument throws NullPointerException at once.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public CashBoxApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service() was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  /**
   * Needs no inputs. Each build creates a new retained component tied to the same singleton.
   */
  public static final class ActivityRetainedCBuilder implements CashBoxApplication_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerCashBoxApplication_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(
        DaggerCashBoxApplication_HiltComponents_SingletonC singletonCParam) {
      this.singletonC = singletonCParam;
    }

    @Override
    public CashBoxApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  /**
   * Its only injection target is RefreshTokenService, and everything it hands out comes from the
   * singleton's cached providers.
   */
  public static final class ServiceCImpl extends CashBoxApplication_HiltComponents.ServiceC {
    private final DaggerCashBoxApplication_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerCashBoxApplication_HiltComponents_SingletonC singletonCParam,
        Service serviceParam) {
      this.singletonC = singletonCParam;
    }

    /**
     * Sets three fields: the 2-suffixed IO dispatcher, the shared login repository and the shared
     * current-activity callback. None of these is created per service.
     */
    private RefreshTokenService injectRefreshTokenService2(RefreshTokenService instance) {
      RefreshTokenService_MembersInjector.injectIoDispatcher(instance, (CoroutineDispatcher) singletonC.providerIoDispatcherProvider2.get());
      RefreshTokenService_MembersInjector.injectLoginRepository(instance, (LoginRepository) singletonC.loginRepositoryProvider.get());
      RefreshTokenService_MembersInjector.injectActivityLifeCallBack(instance, (CurrentActivityLifeCallBack) singletonC.currentActivityLifeCallBackProvider.get());
      return instance;
    }

    @Override
    public void injectRefreshTokenService(RefreshTokenService refreshTokenService) {
      injectRefreshTokenService2(refreshTokenService);
    }
  }

  /**
   * One instance per retained builder build. Activity and view-model builders created from it all
   * carry the same reference.
   */
  public static final class ActivityRetainedCImpl extends CashBoxApplication_HiltComponents.ActivityRetainedC {
    private final DaggerCashBoxApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Holds the DoubleCheck-wrapped provider for this component's ActivityRetainedLifecycle, so
     * repeated getActivityRetainedLifecycle calls return one object per retained component.
     */
    private Provider lifecycleProvider;

    private ActivityRetainedCImpl(
        DaggerCashBoxApplication_HiltComponents_SingletonC singletonCParam) {
      this.singletonC = singletonCParam;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // This provider is wrapped with DoubleCheck.provider like the singleton fields. Its nested switch has only
      // case 0, so any other id throws AssertionError on get().
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call creates a builder bound to this retained component. Activities built from it
      // share its lifecycle.
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }

    /**
     * Serves only the retained component's lifecycle binding. It keeps references to both the
     * singleton and this component.
     */
    public static final class SwitchingProvider<T> implements Provider {
      private final DaggerCashBoxApplication_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(DaggerCashBoxApplication_HiltComponents_SingletonC singletonCParam,
          ActivityRetainedCImpl activityRetainedCImplParam, int id) {
        this.singletonC = singletonCParam;
        this.activityRetainedCImpl = activityRetainedCImplParam;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {

        switch (id) {
          case 0:
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default:
          throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Created once per ViewModelCBuilder build. Its providers build view models on demand and pull
   * shared dependencies from singletonC.
   */
  public static final class ViewModelCImpl extends CashBoxApplication_HiltComponents.ViewModelC {
    private final DaggerCashBoxApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * The 27 view-model providers take ids 0 to 26 in alphabetical order of the view model class
     * names.
     */
    private Provider accountAreaViewModelProvider;

    private Provider advertiseViewModelProvider;

    private Provider agreementViewModelProvider;

    private Provider appInfoViewModelProvider;

    private Provider appPermissionViewModelProvider;

    private Provider appUpdateViewModelProvider;

    private Provider areaViewModelProvider;

    private Provider biometricViewModelProvider;

    private Provider countlyViewModelProvider;

    private Provider deviceViewModelProvider;

    private Provider firstGuideViewModelProvider;

    private Provider geTuiViewModelProvider;

    private Provider guideViewModelProvider;

    private Provider homeLocationViewModelProvider;

    private Provider homePageAreaViewModelProvider;

    private Provider homePayAreaViewModelProvider;

    private Provider locationViewModelProvider;

    private Provider loginViewModelProvider;

    private Provider merchantInfoViewModelProvider;

    private Provider messageAreaViewModelProvider;

    private Provider messageViewModelProvider;

    private Provider notificationViewModelProvider;

    private Provider payViewModelProvider;

    private Provider privacyProtocolViewModelProvider;

    private Provider safeSettingViewModelProvider;

    private Provider unionPayViewModelProvider;

    private Provider userViewModelProvider;

    private ViewModelCImpl(DaggerCashBoxApplication_HiltComponents_SingletonC singletonCParam,
        ActivityRetainedCImpl activityRetainedCImplParam, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonCParam;
      this.activityRetainedCImpl = activityRetainedCImplParam;
      initialize(savedStateHandleParam);

    }

    private AccountAreaViewModel accountAreaViewModel() {
      // Shares the cached area and device repositories, but gets a fresh PayRepository and a fresh
      // AccountPageRepository. It runs on the 2-suffixed IO and default dispatchers.
      return new AccountAreaViewModel((AreaRepository) singletonC.areaRepositoryProvider.get(), (DeviceRepository) singletonC.deviceRepositoryProvider.get(), singletonC.payRepository(), accountPageRepository(), (CoroutineDispatcher) singletonC.providerIoDispatcherProvider2.get(), (CoroutineDispatcher) singletonC.providerDefaultDispatcherProvider2.get());
    }

    private AccountPageDataSource accountPageDataSource() {
      return new AccountPageDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), (CoroutineDispatcher) singletonC.providerIoDispatcherProvider2.get());
    }

    private AccountPageRepository accountPageRepository() {
      return new AccountPageRepository(accountPageDataSource());
    }

    private AdvertiseViewModel advertiseViewModel() {
      // Receives the Application object rather than a plain Context, along with the cached
      // advertising repository.
      return new AdvertiseViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), (AdvertiseRepository) singletonC.advertiseRepositoryProvider.get(), (CoroutineDispatcher) singletonC.providerDefaultDispatcherProvider2.get());
    }

    private AgreementInfoDataSource agreementInfoDataSource() {
      return new AgreementInfoDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), (CoroutineDispatcher) singletonC.providerIoDispatcherProvider2.get());
    }

    private com.torderel.minicashbox.datasource.remote.AgreementInfoDataSource agreementInfoDataSource2(
        ) {
      // Needs both the cloud and HeXiaoQuan Retrofits, like the remote area source.
      return new com.torderel.minicashbox.datasource.remote.AgreementInfoDataSource((Retrofit) singletonC.providerCloudRetrofitProvider.get(), (Retrofit) singletonC.providerHeXiaoQuanRetrofitProvider.get());
    }

    private AgreementRepository agreementRepository() {
      return new AgreementRepository(agreementInfoDataSource(), agreementInfoDataSource2());
    }

    private AgreementViewModel agreementViewModel() {
      return new AgreementViewModel(agreementRepository());
    }

    private AppInfoDataSource appInfoDataSource() {
      // Takes only the context and no dispatcher, unlike the other local sources in this
      // component.
      return new AppInfoDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));
    }

    private AppInfoRepository appInfoRepository() {
      return new AppInfoRepository(appInfoDataSource());
    }

    private AppInfoViewModel appInfoViewModel() {
      return new AppInfoViewModel(appInfoRepository());
    }

    private AppPermissionViewModel appPermissionViewModel() {
      return new AppPermissionViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule));
    }

    private AppUpdateViewModel appUpdateViewModel() {
      return new AppUpdateViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule));
    }

    private AreaViewModel areaViewModel() {
      // Same dependencies as the account-area view model minus the account page repository.
      return new AreaViewModel((AreaRepository) singletonC.areaRepositoryProvider.get(), (DeviceRepository) singletonC.deviceRepositoryProvider.get(), singletonC.payRepository(), (CoroutineDispatcher) singletonC.providerIoDispatcherProvider2.get(), (CoroutineDispatcher) singletonC.providerDefaultDispatcherProvider2.get());
    }

    private BiometricDataSource biometricDataSource() {
      return new BiometricDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), (CoroutineDispatcher) singletonC.providerIoDispatcherProvider2.get());
    }

    private BiometricRepository biometricRepository() {
      return new BiometricRepository(biometricDataSource());
    }

    private BiometricViewModel biometricViewModel() {
      return new BiometricViewModel(biometricRepository());
    }

    private CountlyViewModel countlyViewModel() {
      // Each CountlyViewModel gets a newly built CountlyRepository from the singleton.
      return new CountlyViewModel(singletonC.countlyRepository());
    }

    private DeviceViewModel deviceViewModel() {
      // Uses the plain IO dispatcher, while most view models here use the 2-suffixed set.
      return new DeviceViewModel((DeviceRepository) singletonC.deviceRepositoryProvider.get(), (CoroutineDispatcher) singletonC.providerIoDispatcherProvider.get());
    }

    private GeTuiViewModel geTuiViewModel() {
      return new GeTuiViewModel((AppGlobalRepository) singletonC.appGlobalRepositoryProvider.get());
    }

    private GuideViewModel guideViewModel() {
      // Shares the cached guide repository from id 36, which in turn shares its local source with
      // the advertising lifecycle callback.
      return new GuideViewModel((GuideRepository) singletonC.guideRepositoryProvider.get(), (CoroutineDispatcher) singletonC.providerDefaultDispatcherProvider2.get());
    }

    private HomeLocationViewModel homeLocationViewModel() {
      // Gets a new LocationRepository and the plain default dispatcher.
      return new HomeLocationViewModel(singletonC.locationRepository(), (CoroutineDispatcher) singletonC.providerDefaultDispatcherProvider.get());
    }

    private HomePageAreaViewModel homePageAreaViewModel() {
      // Like the account-area view model but with a fresh HomePageRepository. Area and device
      // repositories are shared, and the pay repository is new.
      return new HomePageAreaViewModel((AreaRepository) singletonC.areaRepositoryProvider.get(), homePageRepository(), (DeviceRepository) singletonC.deviceRepositoryProvider.get(), singletonC.payRepository(), (CoroutineDispatcher) singletonC.providerIoDispatcherProvider2.get(), (CoroutineDispatcher) singletonC.providerDefaultDispatcherProvider2.get());
    }

    private HomePageDataSource homePageDataSource() {
      return new HomePageDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), (CoroutineDispatcher) singletonC.providerIoDispatcherProvider2.get());
    }

    private HomePageRepository homePageRepository() {
      return new HomePageRepository(homePageDataSource());
    }

    private HomePayAreaViewModel homePayAreaViewModel() {
      // Parallel to the home-page variant, with a fresh HomePayPageRepository.
      return new HomePayAreaViewModel((AreaRepository) singletonC.areaRepositoryProvider.get(), homePayPageRepository(), (DeviceRepository) singletonC.deviceRepositoryProvider.get(), singletonC.payRepository(), (CoroutineDispatcher) singletonC.providerIoDispatcherProvider2.get(), (CoroutineDispatcher) singletonC.providerDefaultDispatcherProvider2.get());
    }

    private HomePayPageDataSource homePayPageDataSource() {
      return new HomePayPageDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), (CoroutineDispatcher) singletonC.providerIoDispatcherProvider2.get());
    }

    private HomePayPageRepository homePayPageRepository() {
      return new HomePayPageRepository(homePayPageDataSource());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      // Unlike the singleton fields, these providers are not passed through DoubleCheck.provider. Each get() runs
      // the matching factory method, which constructs a new view model along with any dependency
      // that is not read from a singleton provider field.
      this.accountAreaViewModelProvider = new SwitchingProvider<Object>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.advertiseViewModelProvider = new SwitchingProvider<Object>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
      this.agreementViewModelProvider = new SwitchingProvider<Object>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
      this.appInfoViewModelProvider = new SwitchingProvider<Object>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
      this.appPermissionViewModelProvider = new SwitchingProvider<Object>(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
      this.appUpdateViewModelProvider = new SwitchingProvider<Object>(singletonC, activityRetainedCImpl, viewModelCImpl, 5);
      this.areaViewModelProvider = new SwitchingProvider<Object>(singletonC, activityRetainedCImpl, viewModelCImpl, 6);
      this.biometricViewModelProvider = new SwitchingProvider<Object>(singletonC, activityRetainedCImpl, viewModelCImpl, 7);
      this.countlyViewModelProvider = new SwitchingProvider<Object>(singletonC, activityRetainedCImpl, viewModelCImpl, 8);
      this.deviceViewModelProvider = new SwitchingProvider<Object>(singletonC, activityRetainedCImpl, viewModelCImpl, 9);
      this.firstGuideViewModelProvider = new SwitchingProvider<Object>(singletonC, activityRetainedCImpl, viewModelCImpl, 10);
      this.geTuiViewModelProvider = new SwitchingProvider<Object>(singletonC, activityRetainedCImpl, viewModelCImpl, 11);
      this.guideViewModelProvider = new SwitchingProvider<Object>(singletonC, activityRetainedCImpl, viewModelCImpl, 12);
      this.homeLocationViewModelProvider = new SwitchingProvider<Object>(singletonC, activityRetainedCImpl, viewModelCImpl, 13);
      this.homePageAreaViewModelProvider = new SwitchingProvider<Object>(singletonC, activityRetainedCImpl, viewModelCImpl, 14);
      this.homePayAreaViewModelProvider = new SwitchingProvider<Object>(singletonC, activityRetainedCImpl, viewModelCImpl, 15);
      this.locationViewModelProvider = new SwitchingProvider<Object>(singletonC, activityRetainedCImpl, viewModelCImpl, 16);
      this.loginViewModelProvider = new SwitchingProvider<Object>(singletonC, activityRetainedCImpl, viewModelCImpl, 17);
      this.merchantInfoViewModelProvider = new SwitchingProvider<Object>(singletonC, activityRetainedCImpl, viewModelCImpl, 18);
      this.messageAreaViewModelProvider = new SwitchingProvider<Object>(singletonC, activityRetainedCImpl, viewModelCImpl, 19);
      this.messageViewModelProvider = new SwitchingProvider<Object>(singletonC, activityRetainedCImpl, viewModelCImpl, 20);
      this.notificationViewModelProvider = new SwitchingProvider<Object>(singletonC, activityRetainedCImpl, viewModelCImpl, 21);
      this.payViewModelProvider = new SwitchingProvider<Object>(singletonC, activityRetainedCImpl, viewModelCImpl, 22);
      this.privacyProtocolViewModelProvider = new SwitchingProvider<Object>(singletonC, activityRetainedCImpl, viewModelCImpl, 23);
      this.safeSettingViewModelProvider = new SwitchingProvider<Object>(singletonC, activityRetainedCImpl, viewModelCImpl, 24);
      this.unionPayViewModelProvider = new SwitchingProvider<Object>(singletonC, activityRetainedCImpl, viewModelCImpl, 25);
      this.userViewModelProvider = new SwitchingProvider<Object>(singletonC, activityRetainedCImpl, viewModelCImpl, 26);
    }

    private LocationViewModel locationViewModel() {
      return new LocationViewModel(singletonC.locationRepository());
    }

    private LoginViewModel loginViewModel() {
      // Uses the login repository from id 29, the same instance RefreshTokenService holds,
      // together with a fresh AppInfoRepository.
      return new LoginViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), (LoginRepository) singletonC.loginRepositoryProvider.get(), (DeviceRepository) singletonC.deviceRepositoryProvider.get(), appInfoRepository(), (CoroutineDispatcher) singletonC.providerDefaultDispatcherProvider2.get());
    }

    private MerchantInfoDataSource merchantInfoDataSource() {
      return new MerchantInfoDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), (CoroutineDispatcher) singletonC.providerIoDispatcherProvider2.get());
    }

    private com.torderel.minicashbox.datasource.remote.MerchantInfoDataSource merchantInfoDataSource2(
        ) {
      return new com.torderel.minicashbox.datasource.remote.MerchantInfoDataSource((Retrofit) singletonC.providerCloudRetrofitProvider.get());
    }

    private MerchantInfoRepository merchantInfoRepository() {
      return new MerchantInfoRepository(merchantInfoDataSource(), merchantInfoDataSource2());
    }

    private MerchantInfoViewModel merchantInfoViewModel() {
      // Fresh merchant repository each time, run on the 2-suffixed default dispatcher.
      return new MerchantInfoViewModel(merchantInfoRepository(), (CoroutineDispatcher) singletonC.providerDefaultDispatcherProvider2.get());
    }

    private MessageAreaViewModel messageAreaViewModel() {
      // Reads the plain IO and default dispatchers, while the other area view models read the
      // 2-suffixed set.
      return new MessageAreaViewModel((AreaRepository) singletonC.areaRepositoryProvider.get(), (DeviceRepository) singletonC.deviceRepositoryProvider.get(), singletonC.payRepository(), (CoroutineDispatcher) singletonC.providerIoDispatcherProvider.get(), (CoroutineDispatcher) singletonC.providerDefaultDispatcherProvider.get());
    }

    private MessageDataSource messageDataSource() {
      return new MessageDataSource((Retrofit) singletonC.providerCloudRetrofitProvider.get());
    }

    private MessageRepository messageRepository() {
      // Receives the cloud Retrofit directly and also through a MessageDataSource built on that
      // same cached Retrofit.
      return new MessageRepository((Retrofit) singletonC.providerCloudRetrofitProvider.get(), messageDataSource());
    }

    private MessageViewModel messageViewModel() {
      return new MessageViewModel(messageRepository());
    }

    private NotificationViewModel notificationViewModel() {
      // All notification view models share the repository cached by id 37.
      return new NotificationViewModel((NotificationRepository) singletonC.notificationRepositoryProvider.get());
    }

    private PayViewModel payViewModel() {
      return new PayViewModel(singletonC.payRepository(), (CoroutineDispatcher) singletonC.providerDefaultDispatcherProvider2.get());
    }

    private PrivacyProtocolLocalDataSource privacyProtocolLocalDataSource() {
      return new PrivacyProtocolLocalDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), (CoroutineDispatcher) singletonC.providerIoDispatcherProvider2.get());
    }

    private PrivacyProtocolRemoteDataSource privacyProtocolRemoteDataSource() {
      return new PrivacyProtocolRemoteDataSource((Retrofit) singletonC.providerHeXiaoQuanRetrofitProvider.get());
    }

    private PrivacyProtocolRepository privacyProtocolRepository() {
      return new PrivacyProtocolRepository(privacyProtocolLocalDataSource(), privacyProtocolRemoteDataSource());
    }

    private PrivacyProtocolViewModel privacyProtocolViewModel() {
      // Gets the Application plus a fresh repository that pairs a local source with a
      // HeXiaoQuan-backed remote source.
      return new PrivacyProtocolViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), privacyProtocolRepository());
    }

    private SafeSettingDataSource safeSettingDataSource() {
      // Builds its local source from the context, the 2-suffixed IO dispatcher and a fresh
      // LoginDataSource from the singleton, which is not the one inside the cached
      // LoginRepository.
      return new SafeSettingDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), (CoroutineDispatcher) singletonC.providerIoDispatcherProvider2.get(), singletonC.loginDataSource());
    }

    private SafeSettingRepository safeSettingRepository() {
      return new SafeSettingRepository(safeSettingDataSource());
    }

    private SafeSettingViewModel safeSettingViewModel() {
      return new SafeSettingViewModel(safeSettingRepository());
    }

    private UnionPayDataSource unionPayDataSource() {
      // The only consumer of the QR-payment Retrofit (id 38).
      return new UnionPayDataSource((Retrofit) singletonC.providerQrPaymentCodeRetrofitProvider.get());
    }

    private UnionPayRepository unionPayRepository() {
      return new UnionPayRepository(unionPayDataSource());
    }

    private UnionPayViewModel unionPayViewModel() {
      // Combines fresh union-pay and upload repositories with the shared device repository. It
      // runs on the 2-suffixed IO and main dispatchers.
      return new UnionPayViewModel(unionPayRepository(), uploadFileRepository(), (DeviceRepository) singletonC.deviceRepositoryProvider.get(), (CoroutineDispatcher) singletonC.providerIoDispatcherProvider2.get(), (MainCoroutineDispatcher) singletonC.providerMainDispatcherProvider2.get());
    }

    private UploadFileDataSource uploadFileDataSource() {
      return new UploadFileDataSource((Retrofit) singletonC.providerCloudRetrofitProvider.get());
    }

    private UploadFileRepository uploadFileRepository() {
      return new UploadFileRepository(uploadFileDataSource());
    }

    private UserViewModel userViewModel() {
      // Gets a new UserRepository, and so a new UserDataSource, from the singleton.
      return new UserViewModel(singletonC.userRepository());
    }

    @Override
    public Map getHiltViewModelMap() {
      // Every key is a fully qualified class name written as a string literal. Moving or renaming
      // a view model class without also editing its key here leaves the old string in place. Three
      // keys (DeviceViewModel, FirstGuideViewModel, UserViewModel) are under
      // com.torderel.cashbox.viewmodel.sdk; the rest are under the app's own viewmodels package.
      // The 27 passed first matches the 27 entries chained after it. Adding or removing a view
      // model means changing that count, the provider field, its id in initialize, the switch
      // case, this entry, and the key set in ActivityCImpl.getViewModelKeys, all together.
      return MapBuilder.newMapBuilder(27).put("com.torderel.minicashbox.viewmodels.area.AccountAreaViewModel", accountAreaViewModelProvider).put("com.torderel.minicashbox.viewmodels.AdvertiseViewModel", advertiseViewModelProvider).put("com.torderel.minicashbox.viewmodels.AgreementViewModel", agreementViewModelProvider).put("com.torderel.minicashbox.viewmodels.AppInfoViewModel", appInfoViewModelProvider).put("com.torderel.minicashbox.viewmodels.AppPermissionViewModel", appPermissionViewModelProvider).put("com.torderel.minicashbox.viewmodels.AppUpdateViewModel", appUpdateViewModelProvider).put("com.torderel.minicashbox.viewmodels.area.AreaViewModel", areaViewModelProvider).put("com.torderel.minicashbox.viewmodels.BiometricViewModel", biometricViewModelProvider).put("com.torderel.minicashbox.viewmodels.CountlyViewModel", countlyViewModelProvider).put("com.torderel.cashbox.viewmodel.sdk.DeviceViewModel", deviceViewModelProvider).put("com.torderel.cashbox.viewmodel.sdk.FirstGuideViewModel", firstGuideViewModelProvider).put("com.torderel.minicashbox.viewmodels.GeTuiViewModel", geTuiViewModelProvider).put("com.torderel.minicashbox.viewmodels.GuideViewModel", guideViewModelProvider).put("com.torderel.minicashbox.viewmodels.HomeLocationViewModel", homeLocationViewModelProvider).put("com.torderel.minicashbox.viewmodels.area.HomePageAreaViewModel", homePageAreaViewModelProvider).put("com.torderel.minicashbox.viewmodels.area.HomePayAreaViewModel", homePayAreaViewModelProvider).put("com.torderel.minicashbox.viewmodels.LocationViewModel", locationViewModelProvider).put("com.torderel.minicashbox.viewmodels.LoginViewModel", loginViewModelProvider).put("com.torderel.minicashbox.viewmodels.MerchantInfoViewModel", merchantInfoViewModelProvider).put("com.torderel.minicashbox.viewmodels.area.MessageAreaViewModel", messageAreaViewModelProvider).put("com.torderel.minicashbox.viewmodels.MessageViewModel", messageViewModelProvider).put("com.torderel.minicashbox.viewmodels.NotificationViewModel", notificationViewModelProvider).put("com.torderel.minicashbox.viewmodels.PayViewModel", payViewModelProvider).put("com.torderel.minicashbox.viewmodels.PrivacyProtocolViewModel", privacyProtocolViewModelProvider).put("com.torderel.minicashbox.viewmodels.SafeSettingViewModel", safeSettingViewModelProvider).put("com.torderel.minicashbox.viewmodels.UnionPayViewModel", unionPayViewModelProvider).put("com.torderel.cashbox.viewmodel.sdk.UserViewModel", userViewModelProvider).build();
    }

    /**
     * Dispatches ids 0 to 26 to this component's view-model factory methods. It is not wrapped in
     * DoubleCheck, so every get() builds anew.
     */
    public static final class SwitchingProvider<T> implements Provider {
      private final DaggerCashBoxApplication_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      public SwitchingProvider(DaggerCashBoxApplication_HiltComponents_SingletonC singletonCParam,
          ActivityRetainedCImpl activityRetainedCImplParam,
          ViewModelCImpl viewModelCImplParam, int id) {
        this.singletonC = singletonCParam;
        this.activityRetainedCImpl = activityRetainedCImplParam;
        this.viewModelCImpl = viewModelCImplParam;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {

        switch (id) {
          case 0:
          return (T) viewModelCImpl.accountAreaViewModel();

          case 1:
          return (T) viewModelCImpl.advertiseViewModel();

          case 2:
          return (T) viewModelCImpl.agreementViewModel();

          case 3:
          return (T) viewModelCImpl.appInfoViewModel();

          case 4:
          return (T) viewModelCImpl.appPermissionViewModel();

          case 5:
          return (T) viewModelCImpl.appUpdateViewModel();

          case 6:
          return (T) viewModelCImpl.areaViewModel();

          case 7:
          return (T) viewModelCImpl.biometricViewModel();

          case 8:
          return (T) viewModelCImpl.countlyViewModel();

          case 9:
          return (T) viewModelCImpl.deviceViewModel();

          case 10:
          // FirstGuideViewModel has no dependencies and is constructed inline.
          return (T) new FirstGuideViewModel();

          case 11:
          return (T) viewModelCImpl.geTuiViewModel();

          case 12:
          return (T) viewModelCImpl.guideViewModel();

          case 13:
          return (T) viewModelCImpl.homeLocationViewModel();

          case 14:
          return (T) viewModelCImpl.homePageAreaViewModel();

          case 15:
          return (T) viewModelCImpl.homePayAreaViewModel();

          case 16:
          return (T) viewModelCImpl.locationViewModel();

          case 17:
          return (T) viewModelCImpl.loginViewModel();

          case 18:
          return (T) viewModelCImpl.merchantInfoViewModel();

          case 19:
          return (T) viewModelCImpl.messageAreaViewModel();

          case 20:
          return (T) viewModelCImpl.messageViewModel();

          case 21:
          return (T) viewModelCImpl.notificationViewModel();

          case 22:
          return (T) viewModelCImpl.payViewModel();

          case 23:
          return (T) viewModelCImpl.privacyProtocolViewModel();

          case 24:
          return (T) viewModelCImpl.safeSettingViewModel();

          case 25:
          return (T) viewModelCImpl.unionPayViewModel();

          case 26:
          return (T) viewModelCImpl.userViewModel();

          default:
          // Any id outside 0 to 26 throws AssertionError with that id.
          throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-activity component. It keeps links to the singleton and the retained component so child
   * fragment, view and view-model builders can reach both.
   */
  public static final class ActivityCImpl extends CashBoxApplication_HiltComponents.ActivityC {
    private final DaggerCashBoxApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerCashBoxApplication_HiltComponents_SingletonC singletonCParam,
        ActivityRetainedCImpl activityRetainedCImplParam, Activity activityParam) {
      this.singletonC = singletonCParam;
      this.activityRetainedCImpl = activityRetainedCImplParam;

    }

    /**
     * This and the other empty inject methods set nothing. Among the activity inject methods, only
     * injectHomeActivity and injectLoginActivity assign fields.
     */
    @Override
    public void injectAboutActivity(AboutActivity aboutActivity) {
    }

    @Override
    public void injectAdvertiseActivity(AdvertiseActivity advertiseActivity) {
    }

    @Override
    public void injectAppLinkActivity(AppLinkActivity appLinkActivity) {
    }

    @Override
    public void injectBiometricLoginActivity(BiometricLoginActivity biometricLoginActivity) {
    }

    @Override
    public void injectChooseLoginChannelKindActivity(
        ChooseLoginChannelKindActivity chooseLoginChannelKindActivity) {
    }

    @Override
    public void injectDeviceAuthActivity(DeviceAuthActivity deviceAuthActivity) {
    }

    @Override
    public void injectGuideActivity(GuideActivity guideActivity) {
    }

    @Override
    public void injectMyProductActivity(MyProductActivity myProductActivity) {
    }

    @Override
    public void injectPayFailedActivity(PayFailedActivity payFailedActivity) {
    }

    @Override
    public void injectPayV2Activity(PayV2Activity payV2Activity) {
    }

    @Override
    public void injectPaymentCodeActivity(PaymentCodeActivity paymentCodeActivity) {
    }

    @Override
    public void injectPermissionSettingActivity(
        PermissionSettingActivity permissionSettingActivity) {
    }

    @Override
    public void injectRiskTakePhotoActivity(RiskTakePhotoActivity riskTakePhotoActivity) {
    }

    @Override
    public void injectSafeSettingActivity(SafeSettingActivity safeSettingActivity) {
    }

    @Override
    public void injectSignatureActivity(SignatureActivity signatureActivity) {
    }

    @Override
    public void injectSwipeTradeActivity(SwipeTradeActivity swipeTradeActivity) {
    }

    @Override
    public void injectTradeSuccessActivity(TradeSuccessActivity tradeSuccessActivity) {
    }

    @Override
    public void injectTransactionRepealActivity(TransactionRepealActivity transactionRepealActivity) {
    }

    @Override
    public void injectTransactionRepealVerifyLoginPasswordActivity(
        TransactionRepealVerifyLoginPasswordActivity transactionRepealVerifyLoginPasswordActivity) {
    }

    private HomeActivity injectHomeActivity2(HomeActivity instance) {
      // Hands the activity the same float window manager the application and HomePayFragment hold.
      HomeActivity_MembersInjector.injectCustomerServiceFloatWindowManager(instance, (CustomerServiceFloatWindowManager) singletonC.customerServiceFloatWindowManagerProvider.get());
      return instance;
    }

    @Override
    public void injectHomeActivity(HomeActivity homeActivity) {
      injectHomeActivity2(homeActivity);
    }

    private LoginActivity injectLoginActivity2(LoginActivity instance) {
      // Gives LoginActivity the 2-suffixed default dispatcher.
      LoginActivity_MembersInjector.injectDefaultDispatcher(instance, (CoroutineDispatcher) singletonC.providerDefaultDispatcherProvider2.get());
      return instance;
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
      injectLoginActivity2(loginActivity);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each call gives a new fragment builder bound to this activity and its retained component.
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // New builder per call. Each resulting view-model component shares the retained component.
      return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Keys come from each KeyModule factory's provide() rather than from literals. They must
      // equal the string keys in ViewModelCImpl.getHiltViewModelMap for lookup to succeed, and 27
      // matches the chained additions.
      return SetBuilder.<String>newSetBuilder(27).add(AccountAreaViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AdvertiseViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AgreementViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AppInfoViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AppPermissionViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AppUpdateViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AreaViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BiometricViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CountlyViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DeviceViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(FirstGuideViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(GeTuiViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(GuideViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HomeLocationViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HomePageAreaViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HomePayAreaViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LocationViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MerchantInfoViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MessageAreaViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MessageViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NotificationViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PayViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PrivacyProtocolViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SafeSettingViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(UnionPayViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(UserViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new factory on every call from the Application, a fresh key set and a fresh
      // ViewModelCBuilder, which the factory later uses to create view-model components.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }
  }

  /**
   * Requires a non-null View before build. Each build creates a separate ViewCImpl under the same
   * activity.
   */
  public static final class ViewCBuilder implements CashBoxApplication_HiltComponents.ViewC.Builder {
    private final DaggerCashBoxApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(DaggerCashBoxApplication_HiltComponents_SingletonC singletonCParam,
        ActivityRetainedCImpl activityRetainedCImplParam, ActivityCImpl activityCImplParam) {
      this.singletonC = singletonCParam;
      this.activityRetainedCImpl = activityRetainedCImplParam;
      this.activityCImpl = activityCImplParam;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public CashBoxApplication_HiltComponents.ViewC build() {
      // Throws IllegalStateException if view() was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonC, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Requires a Fragment before build. Each build yields a separate FragmentCImpl under this
   * activity.
   */
  public static final class FragmentCBuilder implements CashBoxApplication_HiltComponents.FragmentC.Builder {
    private final DaggerCashBoxApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(DaggerCashBoxApplication_HiltComponents_SingletonC singletonCParam,
        ActivityRetainedCImpl activityRetainedCImplParam, ActivityCImpl activityCImplParam) {
      this.singletonC = singletonCParam;
      this.activityRetainedCImpl = activityRetainedCImplParam;
      this.activityCImpl = activityCImplParam;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public CashBoxApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Holds only parent references and injects nothing.
   */
  public static final class ViewCImpl extends CashBoxApplication_HiltComponents.ViewC {
    private final DaggerCashBoxApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(DaggerCashBoxApplication_HiltComponents_SingletonC singletonCParam,
        ActivityRetainedCImpl activityRetainedCImplParam, ActivityCImpl activityCImplParam,
        View viewParam) {
      this.singletonC = singletonCParam;
      this.activityRetainedCImpl = activityRetainedCImplParam;
      this.activityCImpl = activityCImplParam;


    }
  }

  /**
   * Per-fragment component. Its view-model factory is delegated to the parent activity component.
   */
  public static final class FragmentCImpl extends CashBoxApplication_HiltComponents.FragmentC {
    private final DaggerCashBoxApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(DaggerCashBoxApplication_HiltComponents_SingletonC singletonCParam,
        ActivityRetainedCImpl activityRetainedCImplParam, ActivityCImpl activityCImplParam,
        Fragment fragmentParam) {
      this.singletonC = singletonCParam;
      this.activityRetainedCImpl = activityRetainedCImplParam;
      this.activityCImpl = activityCImplParam;


    }

    /**
     * Among the fragment inject methods, only injectHomePayFragment and
     * injectUnionPayResultFragment set any field.
     */
    @Override
    public void injectAccountFragment(AccountFragment accountFragment) {
    }

    @Override
    public void injectBaseBoxAuthFragment(BaseBoxAuthFragment baseBoxAuthFragment) {
    }

    @Override
    public void injectCashBoxGuideFragment(CashBoxGuideFragment cashBoxGuideFragment) {
    }

    @Override
    public void injectFeaturedEventsFragment(FeaturedEventsFragment featuredEventsFragment) {
    }

    @Override
    public void injectGdtNativeExpressFragment(GdtNativeExpressFragment gdtNativeExpressFragment) {
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
    }

    @Override
    public void injectHomePayAmountFragment(HomePayAmountFragment homePayAmountFragment) {
    }

    private HomePayFragment injectHomePayFragment2(HomePayFragment instance) {
      // Same float window manager instance as the application and HomeActivity receive.
      HomePayFragment_MembersInjector.injectCustomerServiceFloatWindowManager(instance, (CustomerServiceFloatWindowManager) singletonC.customerServiceFloatWindowManagerProvider.get());
      return instance;
    }

    @Override
    public void injectHomePayFragment(HomePayFragment homePayFragment) {
      injectHomePayFragment2(homePayFragment);
    }

    @Override
    public void injectMessageFragment(MessageFragment messageFragment) {
    }

    @Override
    public void injectPayMoneyFragment(PayMoneyFragment payMoneyFragment) {
    }

    @Override
    public void injectPaySettleTypeFragmentV2(PaySettleTypeFragmentV2 paySettleTypeFragmentV2) {
    }

    @Override
    public void injectPrivacyProtocolFragment(PrivacyProtocolFragment privacyProtocolFragment) {
    }

    @Override
    public void injectServiceNotificationFragment(
        ServiceNotificationFragment serviceNotificationFragment) {
    }

    @Override
    public void injectSystemNotificationFragment(
        SystemNotificationFragment systemNotificationFragment) {
    }

    @Override
    public void injectUnionPayCodeFragment(UnionPayCodeFragment unionPayCodeFragment) {
    }

    private UnionPayResultFragment injectUnionPayResultFragment2(UnionPayResultFragment instance) {
      // Gives the fragment the 2-suffixed IO dispatcher, the same one RefreshTokenService uses.
      UnionPayResultFragment_MembersInjector.injectIoDispatcher(instance, (CoroutineDispatcher) singletonC.providerIoDispatcherProvider2.get());
      return instance;
    }

    @Override
    public void injectUnionPayResultFragment(UnionPayResultFragment unionPayResultFragment) {
      injectUnionPayResultFragment2(unionPayResultFragment);
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse the activity's key set and application, so a fragment-scoped view model
      // resolves through the same 27 providers.
      return activityCImpl.getHiltInternalFactoryFactory();
    }
  }

  /**
   * View component nested under a fragment. It stores its parents and injects nothing.
   */
  public static final class ViewWithFragmentCImpl extends CashBoxApplication_HiltComponents.ViewWithFragmentC {
    private final DaggerCashBoxApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(
        DaggerCashBoxApplication_HiltComponents_SingletonC singletonCParam,
        ActivityRetainedCImpl activityRetainedCImplParam, ActivityCImpl activityCImplParam,
        FragmentCImpl fragmentCImplParam, View viewParam) {
      this.singletonC = singletonCParam;
      this.activityRetainedCImpl = activityRetainedCImplParam;
      this.activityCImpl = activityCImplParam;
      this.fragmentCImpl = fragmentCImplParam;


    }
  }

  /**
   * Like ViewCBuilder, but it also carries the fragment component, so views built here have both
   * activity and fragment parents.
   */
  public static final class ViewWithFragmentCBuilder implements CashBoxApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final DaggerCashBoxApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(
        DaggerCashBoxApplication_HiltComponents_SingletonC singletonCParam,
        ActivityRetainedCImpl activityRetainedCImplParam, ActivityCImpl activityCImplParam,
        FragmentCImpl fragmentCImplParam) {
      this.singletonC = singletonCParam;
      this.activityRetainedCImpl = activityRetainedCImplParam;
      this.activityCImpl = activityCImplParam;
      this.fragmentCImpl = fragmentCImplParam;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public CashBoxApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Requires a SavedStateHandle before build. Each build creates a fresh ViewModelCImpl with its
   * own providers.
   */
  public static final class ViewModelCBuilder implements CashBoxApplication_HiltComponents.ViewModelC.Builder {
    private final DaggerCashBoxApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerCashBoxApplication_HiltComponents_SingletonC singletonCParam,
        ActivityRetainedCImpl activityRetainedCImplParam) {
      this.singletonC = singletonCParam;
      this.activityRetainedCImpl = activityRetainedCImplParam;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public CashBoxApplication_HiltComponents.ViewModelC build() {
      // Throws IllegalStateException when savedStateHandle() was not called first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * Requires a non-null Activity. Each build returns a new ActivityCImpl bound to the shared
   * retained component.
   */
  public static final class ActivityCBuilder implements CashBoxApplication_HiltComponents.ActivityC.Builder {
    private final DaggerCashBoxApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(DaggerCashBoxApplication_HiltComponents_SingletonC singletonCParam,
        ActivityRetainedCImpl activityRetainedCImplParam) {
      this.singletonC = singletonCParam;
      this.activityRetainedCImpl = activityRetainedCImplParam;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public CashBoxApplication_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity() was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }
}
