/*
 * Shows a splash ad inside the fragment's own layout, then hands control back to the hosting
 * activity. onCreateView inflates the container and onViewCreated loads a SplashAD into it with
 * the position id taken from the arguments. If there is no container or no activity, it skips the
 * ad and moves on at once. The canJumpPage flag, flipped by onPause and onResume and settable from
 * outside, decides whether coming back to the screen moves on. navigateNextActivity is the single
 * exit: it clears the container and calls the activity's IGuideCallBack.
 */
package com.torderel.minicashbox.ui.guide;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torderel.commonlib.logger.Log;
import com.torderel.minicashbox.R;
import com.qq.e.ads.splash.SplashAD;

import java.lang.ref.WeakReference;

public final class TencentGdtAdSplashFragment extends Fragment {
  public static final Companion Companion = new Companion();

  public static final TencentGdtAdSplashFragment newInstance(String sdkPositionId) {
    return Companion.newInstance(sdkPositionId);
  }

  private static final String KEY_SDK_POSITION_ID = "key_sdk_position_id";

  /**
   * Starts false, so the first onResume only sets it and does not navigate.
   */
  private boolean canJumpPage;

  private ViewGroup viewContainer;

  /**
   * Holds the activity weakly, so this field alone does not keep a destroyed activity in memory;
   * navigateNextActivity falls back to getActivity when it is cleared.
   */
  private WeakReference<Activity> activityRef;

  public final boolean getCanJumpPage() {
    return canJumpPage;
  }

  public final void setCanJumpPage(boolean canJumpPage) {
    this.canJumpPage = canJumpPage;
  }

  /**
   * Views are removed before handing off, so the ad is torn down even when no callback ends up
   * being called.
   */
  public final void navigateNextActivity() {
    ViewGroup viewGroup = this.viewContainer;
    if (viewGroup != null) {
      viewGroup.removeAllViews();
    }
    Activity activity = null;
    WeakReference<Activity> weakReference = this.activityRef;
    if (weakReference != null) {
      activity = weakReference.get();
    }
    if (activity == null) {
      activity = getActivity();
    }
    // Does nothing when the fragment is detached or the activity does not implement
    // IGuideCallBack; the guide then never advances from here.
    if (isAdded()) {
      IGuideCallBack iGuideCallBack = null;
      if (activity instanceof IGuideCallBack) {
        iGuideCallBack = (IGuideCallBack)activity;
      }
      if (iGuideCallBack != null) {
        iGuideCallBack.continueNextStep();
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    ViewGroup inflate = (ViewGroup)inflater.inflate(R.layout.fragment_tencent_gdt_ad_splash, container, false);
    this.viewContainer = inflate;
    return inflate;
  }

  @Override
  public void onDestroyView() {
    this.viewContainer = null;
    super.onDestroyView();
  }

  /**
   * Clearing the flag here means a later onResume moves on only if setCanJumpPage(true) was called
   * while paused.
   */
  @Override
  public void onPause() {
    super.onPause();
    this.canJumpPage = false;
  }

  /**
   * Example: pause, then setCanJumpPage(true), then resume leads to navigateNextActivity. A plain
   * pause and resume only sets the flag back to true.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (this.canJumpPage) {
      navigateNextActivity();
    } else {
      this.canJumpPage = true;
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    FragmentActivity activity = getActivity();
    if (activity != null) {
      this.activityRef = new WeakReference<Activity>(activity);
    }
    // With no container there is nowhere to show the ad, so the flow skips straight to the next
    // step.
    if (this.viewContainer == null) {
      navigateNextActivity();
      return;
    }
    WeakReference<Activity> weakReference = this.activityRef;
    Activity activity2 = null;
    if (weakReference != null) {
      activity2 = weakReference.get();
    }
    if (activity2 == null) {
      navigateNextActivity();
      return;
    }
    GdtSplashADListener gdtSplashADListener = new GdtSplashADListener(this);
    Bundle arguments = getArguments();
    // A missing argument bundle or missing key becomes an empty id before it is passed to
    // SplashAD.
    String string = arguments == null ? null : arguments.getString(KEY_SDK_POSITION_ID);
    if (string == null) {
      string = "";
    }
    Log.INSTANCE.debug("广点通开屏广告id : " + string, new Object[0]);
    // The ad gets the application context, not the activity, while the listener keeps a reference
    // to this fragment.
    SplashAD splashAD = new SplashAD(activity2.getApplicationContext(), string, gdtSplashADListener);
    ViewGroup viewGroup = this.viewContainer;
    splashAD.fetchAndShowIn(viewGroup);
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * A null id is stored as an empty string, so the argument is always present in the bundle.
     */
    public final TencentGdtAdSplashFragment newInstance(String sdkPositionId) {
      TencentGdtAdSplashFragment fragment = new TencentGdtAdSplashFragment();
      Bundle bundle = new Bundle();
      String string = sdkPositionId;
      if (string == null) {
        string = "";
      }
      bundle.putString(KEY_SDK_POSITION_ID, string);
      fragment.setArguments(bundle);
      return fragment;
    }
  }
}
