/*
 * Gives typed access to the activity_api_choose_debug layout: a LinearLayout root containing a
 * button, a RecyclerView, a text input, two LineItemLinearLayout rows and two text views. inflate
 * creates the layout and hands its root to bind, which looks up the seven ids in order and throws
 * NullPointerException naming the first one that is absent. The instance only holds references;
 * filling the list and reading the input are left to the caller.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.LineItemLinearLayout;

public final class ActivityApiChooseDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  /**
   * Bound as a bare RecyclerView. It shows no items until the caller gives it a layout manager and
   * an adapter, and neither is set here.
   */
  @NonNull
  public final RecyclerView environmentRv;

  /**
   * Must be a TextInputEditText, not a plain EditText, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextInputEditText etDeviceId;

  /**
   * Both rows share the LineItemLinearLayout type, so only their ids, lil_custom and
   * lil_custom_h5, tell them apart.
   */
  @NonNull
  public final LineItemLinearLayout lilCustom;

  @NonNull
  public final LineItemLinearLayout lilCustomH5;

  @NonNull
  public final TextView tvTitleDeviceId;

  @NonNull
  public final TextView tvTitleDeviceIdDesc;

  private ActivityApiChooseDebugBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull RecyclerView environmentRv, @NonNull TextInputEditText etDeviceId,
      @NonNull LineItemLinearLayout lilCustom, @NonNull LineItemLinearLayout lilCustomH5,
      @NonNull TextView tvTitleDeviceId, @NonNull TextView tvTitleDeviceIdDesc) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.environmentRv = environmentRv;
    this.etDeviceId = etDeviceId;
    this.lilCustom = lilCustom;
    this.lilCustomH5 = lilCustomH5;
    this.tvTitleDeviceId = tvTitleDeviceId;
    this.tvTitleDeviceIdDesc = tvTitleDeviceIdDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApiChooseDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApiChooseDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below so that the returned view
    // stays the layout's root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_api_choose_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApiChooseDebugBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // Example: btn_ok is found but environment_rv is not, so id holds R.id.environment_rv and the
    // five lookups after it never run.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.environment_rv;
      RecyclerView environmentRv = ViewBindings.findChildViewById(rootView, id);
      if (environmentRv == null) {
        break missingId;
      }

      id = R.id.et_device_id;
      TextInputEditText etDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceId == null) {
        break missingId;
      }

      id = R.id.lil_custom;
      LineItemLinearLayout lilCustom = ViewBindings.findChildViewById(rootView, id);
      if (lilCustom == null) {
        break missingId;
      }

      id = R.id.lil_custom_h5;
      LineItemLinearLayout lilCustomH5 = ViewBindings.findChildViewById(rootView, id);
      if (lilCustomH5 == null) {
        break missingId;
      }

      id = R.id.tv_title_device_id;
      TextView tvTitleDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_title_device_id_desc;
      TextView tvTitleDeviceIdDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDeviceIdDesc == null) {
        break missingId;
      }

      return new ActivityApiChooseDebugBinding((LinearLayout) rootView, btnOk, environmentRv,
          etDeviceId, lilCustom, lilCustomH5, tvTitleDeviceId, tvTitleDeviceIdDesc);
    }
    // The message carries the full resource name, such as one ending in id/environment_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
