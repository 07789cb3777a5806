/*
 * Binds the activity_box_update_success layout to typed references for ten of its views plus the
 * root. Either inflate overload builds the view tree and hands its root to bind. bind looks up
 * each id in a fixed order and returns a binding only when all ten are found; otherwise it throws,
 * naming the first id it could not find. Since no binding can hold a null view, callers may use
 * every field without null checks.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.TimerButton;
import com.torderel.minicashbox.ui.widget.TitleBar;

/**
 * All fields are final and set once by the private constructor, so a binding can only be obtained
 * through bind or one of the inflate overloads.
 */
public final class ActivityBoxUpdateSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TimerButton btnCountdown;

  @NonNull
  public final Button btnToHome;

  @NonNull
  public final Button btnToHome2;

  @NonNull
  public final ImageView ivCashboxUpgrade;

  @NonNull
  public final LinearLayout rlBoxManufacture1;

  @NonNull
  public final LinearLayout rlBoxManufacture2;

  @NonNull
  public final RelativeLayout rlGuowei1;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Receives views that bind has already checked for null. The argument order must match the field
   * list: two Buttons, two LinearLayouts and two TextViews share a type, so a swap would still
   * compile.
   */
  private ActivityBoxUpdateSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TimerButton btnCountdown, @NonNull Button btnToHome, @NonNull Button btnToHome2,
      @NonNull ImageView ivCashboxUpgrade, @NonNull LinearLayout rlBoxManufacture1,
      @NonNull LinearLayout rlBoxManufacture2, @NonNull RelativeLayout rlGuowei1,
      @NonNull TitleBar titlebar, @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.btnCountdown = btnCountdown;
    this.btnToHome = btnToHome;
    this.btnToHome2 = btnToHome2;
    this.ivCashboxUpgrade = ivCashboxUpgrade;
    this.rlBoxManufacture1 = rlBoxManufacture1;
    this.rlBoxManufacture2 = rlBoxManufacture2;
    this.rlGuowei1 = rlGuowei1;
    this.titlebar = titlebar;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to build the root's layout
   * parameters, so layout attributes on the root element are not applied.
   */
  @NonNull
  public static ActivityBoxUpdateSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoxUpdateSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but does not attach while inflating. The parent lets the inflater build
    // matching layout parameters, and attach false makes inflate return the layout's own root
    // rather than parent, which bind then casts.
    View root = inflater.inflate(R.layout.activity_box_update_success, parent, false);
    // If attachToParent is true, parent must be non-null; a null parent here throws a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoxUpdateSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if btn_countdown and btn_to_home are found but btn_to_home2 is not, id is
      // R.id.btn_to_home2 when the block is left, no later id is looked up, and the exception
      // names btn_to_home2.
      id = R.id.btn_countdown;
      TimerButton btnCountdown = ViewBindings.findChildViewById(rootView, id);
      if (btnCountdown == null) {
        break missingId;
      }

      id = R.id.btn_to_home;
      Button btnToHome = ViewBindings.findChildViewById(rootView, id);
      if (btnToHome == null) {
        break missingId;
      }

      id = R.id.btn_to_home2;
      Button btnToHome2 = ViewBindings.findChildViewById(rootView, id);
      if (btnToHome2 == null) {
        break missingId;
      }

      id = R.id.iv_cashbox_upgrade;
      ImageView ivCashboxUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (ivCashboxUpgrade == null) {
        break missingId;
      }

      id = R.id.rl_box_manufacture1;
      LinearLayout rlBoxManufacture1 = ViewBindings.findChildViewById(rootView, id);
      if (rlBoxManufacture1 == null) {
        break missingId;
      }

      id = R.id.rl_box_manufacture2;
      LinearLayout rlBoxManufacture2 = ViewBindings.findChildViewById(rootView, id);
      if (rlBoxManufacture2 == null) {
        break missingId;
      }

      id = R.id.rl_guowei1;
      RelativeLayout rlGuowei1 = ViewBindings.findChildViewById(rootView, id);
      if (rlGuowei1 == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast still throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityBoxUpdateSuccessBinding((LinearLayout) rootView, btnCountdown, btnToHome,
          btnToHome2, ivCashboxUpgrade, rlBoxManufacture1, rlBoxManufacture2, rlGuowei1, titlebar,
          tv1, tv2);
    }
    // Turns the numeric id into its resource name, so the message reads like "Missing required
    // view with ID: com.torderel.minicashbox:id/btn_to_home".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
