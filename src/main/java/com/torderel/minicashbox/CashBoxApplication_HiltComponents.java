/*
 * Declares the Hilt component tree for the application as abstract classes with builder
 * interfaces. The singleton component sits at the root, the activity-retained component sits under
 * it, and activity components sit under that. Fragment, view, view-with-fragment, view-model and
 * service components hang off those. Each component takes on the members of the interfaces it
 * implements: entry-point interfaces expose objects from its graph, and each *_GeneratedInjector
 * interface adds the inject method for one Android class. A child is reached only through a
 * builder its parent returns, and each *BuilderModule interface pairs a concrete Builder with the
 * library builder type it stands for.
 */
package com.torderel.minicashbox;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.torderel.cashbox.repository.sdk.DeviceRepositoryEntryPoint;
import com.torderel.cashbox.repository.sdk.ImageUploadRepositoryEntryPoint;
import com.torderel.cashbox.repository.sdk.UserRepositoryEntryPoint;
import com.torderel.commonlib.di.repository.CookieJarEntryPoint;
import com.torderel.commonlib.di.repository.DispatchersEntryPoint;
import com.torderel.commonlib.di.repository.ScopeRepositoryEntryPoint;
import com.torderel.commonlib.logger.LogWriterEntryPoint;
import com.torderel.commonlib.network.intercepoor.ClientDeviceInterceptorEntryPoint;
import com.torderel.commonlib.network.intercepoor.InterceptorManagerEntryPoint;
import com.torderel.minicashbox.business.s0trading.RiskTakePhotoActivity_GeneratedInjector;
import com.torderel.minicashbox.repository.LocationRepositoryEntryPoint;
import com.torderel.minicashbox.repository.LoginRepositoryEntryPoint;
import com.torderel.minicashbox.repository.PayRepositoryEntryPoint;
import com.torderel.minicashbox.repository.TencentFaceEntryPoint;
import com.torderel.minicashbox.service.RefreshTokenService_GeneratedInjector;
import com.torderel.minicashbox.ui.advertise.AdvertiseActivity_GeneratedInjector;
import com.torderel.minicashbox.ui.advertise.GdtNativeExpressFragment_GeneratedInjector;
import com.torderel.minicashbox.ui.applink.AppLinkActivity_GeneratedInjector;
import com.torderel.minicashbox.ui.failed.PayFailedActivity_GeneratedInjector;
import com.torderel.minicashbox.ui.fragment.AccountFragment_GeneratedInjector;
import com.torderel.minicashbox.ui.fragment.BaseBoxAuthFragment_GeneratedInjector;
import com.torderel.minicashbox.ui.guide.CashBoxGuideFragment_GeneratedInjector;
import com.torderel.minicashbox.ui.guide.GuideActivity_GeneratedInjector;
import com.torderel.minicashbox.ui.guide.PrivacyProtocolFragment_GeneratedInjector;
import com.torderel.minicashbox.ui.home.HomeFragment_GeneratedInjector;
import com.torderel.minicashbox.ui.homepay.HomePayAmountFragment_GeneratedInjector;
import com.torderel.minicashbox.ui.homepay.HomePayFragment_GeneratedInjector;
import com.torderel.minicashbox.ui.login.ChooseLoginChannelKindActivity_GeneratedInjector;
import com.torderel.minicashbox.ui.message.FeaturedEventsFragment_GeneratedInjector;
import com.torderel.minicashbox.ui.message.MessageFragment_GeneratedInjector;
import com.torderel.minicashbox.ui.message.ServiceNotificationFragment_GeneratedInjector;
import com.torderel.minicashbox.ui.message.SystemNotificationFragment_GeneratedInjector;
import com.torderel.minicashbox.ui.pay.PaySettleTypeFragmentV2_GeneratedInjector;
import com.torderel.minicashbox.ui.pay.PayV2Activity_GeneratedInjector;
import com.torderel.minicashbox.ui.paymentcode.PayMoneyFragment_GeneratedInjector;
import com.torderel.minicashbox.ui.paymentcode.PaymentCodeActivity_GeneratedInjector;
import com.torderel.minicashbox.ui.paymentcode.UnionPayCodeFragment_GeneratedInjector;
import com.torderel.minicashbox.ui.paymentcode.UnionPayResultFragment_GeneratedInjector;
import com.torderel.minicashbox.ui.permissionsetting.PermissionSettingActivity_GeneratedInjector;
import com.torderel.minicashbox.ui.product.MyProductActivity_GeneratedInjector;
import com.torderel.minicashbox.ui.safesetting.SafeSettingActivity_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.Map;
import java.util.Set;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

/**
 * 注意：此类是生成的，不需要直接修改。
 */
public final class CashBoxApplication_HiltComponents {

    /**
     * With a private constructor the outer class serves only as a namespace for the nested
     * component types and cannot be instantiated from outside.
     */
    private CashBoxApplication_HiltComponents() {
    }

    /**
     * Root component, holding application-wide bindings. The repository, dispatcher, cookie-jar,
     * scope, log-writer and interceptor entry points let code that is not itself injected look
     * those objects up from this component. The two builder entry points let the library's
     * retained-component and service managers create their children from it.
     */
    public abstract static class SingletonC implements
            /** repository-Entry **/
            DeviceRepositoryEntryPoint,
            ImageUploadRepositoryEntryPoint,
            UserRepositoryEntryPoint,
            CookieJarEntryPoint,
            DispatchersEntryPoint,
            ScopeRepositoryEntryPoint,
            LogWriterEntryPoint,
            ClientDeviceInterceptorEntryPoint,
            InterceptorManagerEntryPoint,
            // 自动生成代码入口点
            CashBoxApplication_GeneratedInjector,
            // ------------------------------------------------
            /** Minicashbox-Entry **/
            LocationRepositoryEntryPoint,
            LoginRepositoryEntryPoint,
            PayRepositoryEntryPoint,
            TencentFaceEntryPoint,
            // ------------------------------------------------
            // Hilt 自动生成
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            ServiceComponentManager.ServiceComponentBuilderEntryPoint,
            GeneratedComponent {

        /**
         * Returns the builder for ActivityRetainedC. The retained-component manager obtains it
         * through the builder entry point, so retained scopes are created from the singleton graph
         * and can use its bindings.
         */
        @Override
        public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

        /**
         * Builder for service components, taken through ServiceComponentBuilderEntryPoint. This
         * makes a service's component a direct child of the singleton rather than of any activity.
         */
        @Override
        public abstract ServiceComponentBuilder serviceComponentBuilder();

    }

    /**
     * Component for views created with a fragment context. It implements no injector interfaces,
     * so it adds no inject methods of its own.
     */
    public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
        public interface Builder extends ViewWithFragmentComponentBuilder {

            /**
             * Binds the given view into the component; call it before build(). It returns the
             * builder so the two calls can be chained.
             */
            ViewWithFragmentComponentBuilder view(View view);

            ViewWithFragmentComponent build();
        }
    }

    /**
     * Maps the concrete ViewWithFragmentC.Builder to the library builder type, so a request for
     * ViewWithFragmentComponentBuilder is met by this component's builder.
     */
    public interface ViewWithFragmentCBuilderModule {
        ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
    }

    /**
     * Component created per fragment. Each listed *_GeneratedInjector contributes the inject
     * method for one fragment class, so a new fragment that needs field injection needs its
     * injector interface added here. FragmentEntryPoint lets the library fetch the view-model
     * factory helper for a fragment.
     */
    public static abstract class FragmentC implements FragmentComponent,
            // GeneratedInjector
            CashBoxGuideFragment_GeneratedInjector,
            PrivacyProtocolFragment_GeneratedInjector,
            HomeFragment_GeneratedInjector,
            AccountFragment_GeneratedInjector,
            BaseBoxAuthFragment_GeneratedInjector,
            GdtNativeExpressFragment_GeneratedInjector,
            HomePayFragment_GeneratedInjector,
            HomePayAmountFragment_GeneratedInjector,
            FeaturedEventsFragment_GeneratedInjector,
            MessageFragment_GeneratedInjector,
            ServiceNotificationFragment_GeneratedInjector,
            SystemNotificationFragment_GeneratedInjector,
            PaySettleTypeFragmentV2_GeneratedInjector,
            PayMoneyFragment_GeneratedInjector,
            UnionPayCodeFragment_GeneratedInjector,
            UnionPayResultFragment_GeneratedInjector,
            // ------------------------------------------------
            // Hilt 自动生成
            DefaultViewModelFactories.FragmentEntryPoint,
            GeneratedComponent {

        /**
         * The fragment must be passed through fragment() before build(), which ties the new
         * component to that one fragment instance.
         */
        public interface Builder extends FragmentComponentBuilder {
            @Override
            FragmentComponent build();

            @Override
            FragmentComponentBuilder fragment(Fragment fragment);
        }

        /**
         * Views created inside this fragment get their components from this builder, which places
         * ViewWithFragmentC beneath the fragment component.
         */
        public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

        /**
         * Required by FragmentEntryPoint. The library calls it to obtain the helper that wraps a
         * fragment's default view-model factory.
         */
        @Override
        public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    }

    /**
     * Maps FragmentC.Builder to FragmentComponentBuilder, the type that the fragment component
     * manager asks for.
     */
    public interface FragmentCBuilderModule {
        FragmentComponentBuilder bind(FragmentC.Builder builder);
    }

    /**
     * Component for views attached directly to an activity. It is reached through
     * ActivityC.viewComponentBuilder() and, like the fragment variant, it declares no injectors.
     */
    public static abstract class ViewC implements ViewComponent, GeneratedComponent {
        public interface Builder extends ViewComponentBuilder {

            ViewComponent build();

            /**
             * Supplies the view the component is created for; it must be set before build().
             */
            ViewComponentBuilder view(View view);
        }
    }

    /**
     * Maps ViewC.Builder to ViewComponentBuilder.
     */
    public interface ViewCBuilderModule {
        ViewComponentBuilder bind(ViewC.Builder builder);
    }

    /**
     * Component created per view model. Through ViewModelFactoriesEntryPoint it exposes the map
     * that Hilt's view-model factory consults when a view-model class is requested.
     */
    public static abstract class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
        public interface Builder extends ViewModelComponentBuilder {

            @Override
            ViewModelComponent build();

            /**
             * A SavedStateHandle must be supplied before build(); it is bound into the component
             * for the view model being created.
             */
            @Override
            ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);
        }

        /**
         * Declared with a raw Map, so neither the key type nor the value type is checked at this
         * boundary.
         */
        @Override
        public abstract Map getHiltViewModelMap();
    }

    /**
     * Maps ViewModelC.Builder to ViewModelComponentBuilder.
     */
    public interface ViewModelCBuilderModule {
        ViewModelComponentBuilder bind(ViewModelC.Builder builder);
    }

    /**
     * Component that sits between the singleton and activity components. Bindings held here are
     * shared by the activity components built from it, and its lifecycle object reports when this
     * retained scope is cleared.
     */
    public static abstract class ActivityRetainedC implements ActivityRetainedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
            GeneratedComponent {
        /**
         * No instance has to be bound, so build() alone creates the component.
         */
        public interface Builder extends ActivityRetainedComponentBuilder {
            @Override
            ActivityRetainedComponent build();
        }

        /**
         * Activity components are built from here, which makes each ActivityC a child of this
         * retained component and lets it use the retained component's bindings.
         */
        @Override
        public abstract ActivityComponentBuilder activityComponentBuilder();

        /**
         * Exposed for the ActivityRetainedLifecycle entry point, so code holding this component
         * can register for the scope being cleared.
         */
        @Override
        public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();
    }

    /**
     * Maps ActivityRetainedC.Builder to ActivityRetainedComponentBuilder.
     */
    public interface ActivityRetainedCBuilderModule {
        ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
    }

    /**
     * Component created per activity. Each *_GeneratedInjector contributes one activity's inject
     * method. ActivityEntryPoint lets the library obtain the view-model factory helper, and
     * FragmentComponentBuilderEntryPoint lets it obtain fragment builders from an activity.
     */
    public static abstract class ActivityC implements ActivityComponent,
            DefaultViewModelFactories.ActivityEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            // GeneratedInjector
            AboutActivity_GeneratedInjector,
            BiometricLoginActivity_GeneratedInjector,
            DeviceAuthActivity_GeneratedInjector,
            HomeActivity_GeneratedInjector,
            LoginActivity_GeneratedInjector,
            SignatureActivity_GeneratedInjector,
            SwipeTradeActivity_GeneratedInjector,
            TradeSuccessActivity_GeneratedInjector,
            TransactionRepealActivity_GeneratedInjector,
            TransactionRepealVerifyLoginPasswordActivity_GeneratedInjector,
            RiskTakePhotoActivity_GeneratedInjector,
            AdvertiseActivity_GeneratedInjector,
            AppLinkActivity_GeneratedInjector,
            PayFailedActivity_GeneratedInjector,
            GuideActivity_GeneratedInjector,
            ChooseLoginChannelKindActivity_GeneratedInjector,
            PayV2Activity_GeneratedInjector,
            PaymentCodeActivity_GeneratedInjector,
            PermissionSettingActivity_GeneratedInjector,
            MyProductActivity_GeneratedInjector,
            SafeSettingActivity_GeneratedInjector,
            // Hilt 自动生成
            GeneratedComponent {

        /**
         * The activity must be passed through activity() before build(); the resulting component
         * is bound to that instance.
         */
        public interface Builder extends ActivityComponentBuilder {
            @Override
            ActivityComponent build();

            @Override
            ActivityComponentBuilder activity(Activity activity);
        }

        /**
         * Fragments hosted by this activity get their components built here, so fragment
         * components can use activity bindings.
         */
        @Override
        public abstract FragmentComponentBuilder fragmentComponentBuilder();

        /**
         * Builder for ViewC, used for views attached straight to the activity rather than to a
         * fragment.
         */
        public abstract ViewComponentBuilder viewComponentBuilder();

        // DefaultViewModelFactories.ActivityEntryPoint 用来获取以下内部实现
        @Override
        public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

        /**
         * Exposes the ViewModelC builder from the activity component.
         */
        public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

        /**
         * A raw Set, so the element type of the view-model keys goes unchecked at this point.
         */
        public abstract Set getViewModelKeys();
    }

    /**
     * Maps ActivityC.Builder to ActivityComponentBuilder.
     */
    public interface ActivityCBuilderModule {
        ActivityComponentBuilder bind(ActivityC.Builder builder);
    }

    /**
     * Component created per service. It implements only the RefreshTokenService injector, so that
     * is the one service class injected through this component.
     */
    public static abstract class ServiceC implements RefreshTokenService_GeneratedInjector, ServiceComponent,
            GeneratedComponent {
        /**
         * The service must be passed through service() before build().
         */
        public interface Builder extends ServiceComponentBuilder {
            @Override
            ServiceComponent build();

            @Override
            ServiceComponentBuilder service(Service service);
        }
    }

    /**
     * Maps ServiceC.Builder to ServiceComponentBuilder, which is reached through the singleton's
     * serviceComponentBuilder().
     */
    public interface ServiceCBuilderModule {
        ServiceComponentBuilder bind(ServiceC.Builder builder);
    }
}
