/*
 * Binds the activity_four_elements_failed layout and holds its views. inflate builds the view tree
 * from the layout resource, optionally adds it to a parent, and passes it to bind. bind looks up
 * four required child views by id and wraps them with the LinearLayout root in a holder whose
 * fields never change. Lookups run in a fixed order and stop at the first id that is absent. That
 * id is then reported by resource name in a NullPointerException. Callers read the views through
 * the public final fields and use getRoot as the content view.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.TitleBar;

public final class ActivityFourElementsFailedBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to LinearLayout, so any other
   * root type fails with ClassCastException once all lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBackHome;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvDescription;

  private ActivityFourElementsFailedBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBackHome, @NonNull ImageView ivIcon, @NonNull TitleBar titlebar,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnBackHome = btnBackHome;
    this.ivIcon = ivIcon;
    this.titlebar = titlebar;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFourElementsFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFourElementsFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to inflate with attachToRoot false, so the parent supplies layout
    // params but attachment happens only in the branch below. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_four_elements_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFourElementsFailedBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_back_home;
      Button btnBackHome = ViewBindings.findChildViewById(rootView, id);
      if (btnBackHome == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new ActivityFourElementsFailedBinding((LinearLayout) rootView, btnBackHome, ivIcon,
          titlebar, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
