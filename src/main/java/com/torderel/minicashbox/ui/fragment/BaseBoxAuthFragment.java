/*
 * Asks the user to switch on the device location service and handles the outcome. The constructor
 * prepares a lazily resolved AppPermissionViewModel scoped to this fragment, built from the owner,
 * store, extras and factory producer classes. It also registers a launcher whose contract opens
 * the system location settings; registration has to happen before the fragment is created.
 * showLocationServiceDialog() shows a prompt whose confirm button dismisses it and starts that
 * launcher. When the settings screen returns, the view model re-checks the location service. It
 * then calls the overridable handleLocationServiceOpenSuccess(), or shows a failure dialog.
 */
package com.torderel.minicashbox.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.PositiveNegativeDialog;
import com.torderel.minicashbox.viewmodels.AppPermissionViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.torderel.minicashbox.utils.DialogHelper;

public class BaseBoxAuthFragment extends Hilt_BaseBoxAuthFragment {
  private final Lazy appPermissionViewModelDelegate;

  private final ActivityResultContract<Unit,Integer> locationServiceContract;

  private final ActivityResultLauncher<Unit> locationServiceLaunch;

  public BaseBoxAuthFragment() {
    super();

    // 创建ViewModel
    final Function0 ownerProducer = new FragmentOwnerProducer(this);
    // Resolves the owner once, on first use, with no synchronization. Through
    // FragmentOwnerProducer that owner is this fragment itself.
    Lazy ownerDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE,new ViewModelStoreOwnerProducer(ownerProducer));
    // Nothing is created here; the view model is built on the first getAppPermissionViewModel()
    // call, which reads this fragment's ViewModelStore and so needs the fragment attached.
    this.appPermissionViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(
        this
        , Reflection.getOrCreateKotlinClass(AppPermissionViewModel.class)
        , new ViewModelStoreProducer(ownerDelegate)
        , new CreationExtrasProducer(null,ownerDelegate)
        , new ViewModelFactoryProducer(this,ownerDelegate));
    // ActivityResultContract
    this.locationServiceContract = new ActivityResultContract<Unit,Integer>() {

      @NonNull
      @Override
      public Intent createIntent(@NonNull Context context, @NonNull Unit input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // The Unit input carries nothing, so every launch opens the same location settings screen.
        return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
      }

      @Override
      public Integer parseResult(int resultCode, Intent intent) {
        // The returned Intent is dropped and only the code is kept, and onLocationServiceResult
        // ignores even the code in favour of re-checking the service state.
        return resultCode;
      }
    };
    // 注册，启动定位服务
    final BaseBoxAuthFragment fragment = BaseBoxAuthFragment.this;
    // The callback forwards the captured fragment; the result code it receives plays no part in
    // the outcome.
    this.locationServiceLaunch = this.registerForActivityResult(this.locationServiceContract, (intx) -> {
      BaseBoxAuthFragment.onLocationServiceResult(fragment,intx);
    });
  }

  private static final void onLocationServiceResult( BaseBoxAuthFragment fragment, Integer result) {
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    AppPermissionViewModel appPermissionViewModel = fragment.getAppPermissionViewModel();
    // mActivity is set by BaseFragment.onAttach; if the result arrives while it is still null, the
    // check below throws.
    FragmentActivity mActivity = fragment.mActivity;
    Intrinsics.checkNotNullExpressionValue(mActivity, "mActivity");
    // The actual service state decides the branch: location turned on gives the success hook, and
    // anything else, including leaving settings untouched, shows the failure dialog.
    if (appPermissionViewModel.isLocationServiceGranted(mActivity)) {
      fragment.handleLocationServiceOpenSuccess();
    } else {
      fragment.showLocationServiceFailedOpenDialog();
    }

  }

  private static final void onLocationServiceDialogPositive(PositiveNegativeDialog dialog,
      BaseBoxAuthFragment fragment, View v) {
    Intrinsics.checkNotNullParameter(dialog, "dialog");
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    DialogHelper.dismiss(dialog);
    // The dialog is dismissed first, so it is already gone when the settings screen opens.
    fragment.locationServiceLaunch.launch(Unit.INSTANCE);
  }

  private static final void onFailedOpenDialogPositive(PositiveNegativeDialog dialog,
      View v) {
    Intrinsics.checkNotNullParameter(dialog, "dialog");
    DialogHelper.dismiss(dialog);
  }

  public final AppPermissionViewModel getAppPermissionViewModel() {
    // The first call runs the producers and creates or fetches the view model; later calls return
    // the same instance.
    return (AppPermissionViewModel)this.appPermissionViewModelDelegate.getValue();
  }

  // 显示Location Dialog, 并配置启动按钮
  public final void showLocationServiceDialog() {
    // Relies on mActivity, so this may only be called after attach.
    PositiveNegativeDialog dialog = new PositiveNegativeDialog(mActivity);
    dialog.setContentText(mActivity.getString(R.string.permission_location));
    dialog.setPositiveButton(mActivity.getString(R.string.confirm),(view)->{
      BaseBoxAuthFragment.onLocationServiceDialogPositive(dialog,this, view);
    });
    DialogHelper.show(dialog);
  }

  // 启动定位服务成功
  public void handleLocationServiceOpenSuccess() {
  }

  // 启动定位服务失败
  // 弹窗，告诉用户设置定位失败
  private final void showLocationServiceFailedOpenDialog() {
    // The failure dialog has only a confirm button, which just closes it; the user is not sent
    // back to settings.
    PositiveNegativeDialog dialog = new PositiveNegativeDialog(mActivity);
    dialog.setContentText(mActivity.getString(R.string.permission_failed_open_location));
    dialog.setPositiveButton(mActivity.getString(R.string.confirm),(view)->{
      BaseBoxAuthFragment.onFailedOpenDialogPositive(dialog, view);
    });
    DialogHelper.show(dialog);
  }

}
