/*
 * Builds a new LoginViewModel on each get() call from five dependencies, each taken from its own
 * provider: the Application, a LoginRepository, a DeviceRepository, an AppInfoRepository and a
 * coroutine dispatcher. The factory stores only these providers, so every call pulls all five
 * again and returns a distinct view model. newInstance is the single construction point, used both
 * by get() and by callers that already hold the objects.
 */
package com.torderel.minicashbox.viewmodels;

import android.app.Application;

import com.torderel.cashbox.repository.sdk.AppInfoRepository;
import com.torderel.cashbox.repository.sdk.DeviceRepository;
import com.torderel.minicashbox.repository.LoginRepository;

import kotlinx.coroutines.CoroutineDispatcher;
import javax.inject.Provider;

public final class LoginViewModel_Factory implements Provider {
    /**
     * Gives the view model the Android Application object; whether the same instance comes back on
     * each call depends on this provider.
     */
    private final Provider<Application> applicationProvider;

    private final Provider<LoginRepository> loginRepositoryProvider;

    private final Provider<DeviceRepository> deviceRepositoryProvider;

    private final Provider<AppInfoRepository> appInfoRepositoryProvider;

    /**
     * Supplies the dispatcher the view model receives as its default dispatcher.
     */
    private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

    public LoginViewModel_Factory(Provider<Application> applicationProvider,
            Provider<LoginRepository> loginRepositoryProvider,
            Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<AppInfoRepository> appInfoRepositoryProvider,
            Provider<CoroutineDispatcher> defaultDispatcherProvider) {
        // None of the five providers is null-checked; a null one causes NullPointerException only
        // when get() reaches it.
        this.applicationProvider = applicationProvider;
        this.loginRepositoryProvider = loginRepositoryProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.appInfoRepositoryProvider = appInfoRepositoryProvider;
        this.defaultDispatcherProvider = defaultDispatcherProvider;
    }

    @Override
    public LoginViewModel get() {
        // Providers are read left to right, as Java evaluates arguments in order, so the
        // Application comes first and the dispatcher last; if one throws, the later providers are
        // not called and no view model is built.
        return newInstance(applicationProvider.get(), loginRepositoryProvider.get(), deviceRepositoryProvider.get(), appInfoRepositoryProvider.get(), defaultDispatcherProvider.get()
        );
    }

    /**
     * Static alternative to the constructor, taking the providers in the same order.
     */
    public static LoginViewModel_Factory create(Provider<Application> applicationProvider,
            Provider<LoginRepository> loginRepositoryProvider,
            Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<AppInfoRepository> appInfoRepositoryProvider,
            Provider<CoroutineDispatcher> defaultDispatcherProvider) {
        return new LoginViewModel_Factory(applicationProvider, loginRepositoryProvider, deviceRepositoryProvider, appInfoRepositoryProvider, defaultDispatcherProvider);
    }

    public static LoginViewModel newInstance(Application application,
            LoginRepository loginRepository, DeviceRepository deviceRepository,
            AppInfoRepository appInfoRepository, CoroutineDispatcher defaultDispatcher) {
        // Argument order must match the LoginViewModel constructor; the device and app-info
        // repositories come from the com.torderel.cashbox.repository.sdk package, unlike the login
        // repository.
        return new LoginViewModel(application, loginRepository, deviceRepository, appInfoRepository, defaultDispatcher);
    }
}
