/*
 * Binds the edit-sheet layout's LinearLayout root, one EditText and two TextViews to final typed
 * fields. inflate creates the view tree and hands its root to bind. bind checks the three IDs in
 * the order et_write, tv_cancel, tv_ok and throws on the first one it cannot find.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class ViewEditSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etWrite;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  private ViewEditSheetBinding(@NonNull LinearLayout rootView, @NonNull EditText etWrite,
      @NonNull TextView tvCancel, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.etWrite = etWrite;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.view_edit_sheet, parent, false);
    // parent must be non-null when attachToRoot is true. The view was inflated unattached, so the
    // returned root is the sheet itself, not parent.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_write;
      EditText etWrite = ViewBindings.findChildViewById(rootView, id);
      if (etWrite == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new ViewEditSheetBinding((LinearLayout) rootView, etWrite, tvCancel, tvOk);
    }
    // Example: if only tv_ok is absent, id still holds R.id.tv_ok. The message then reads "Missing
    // required view with ID: " followed by that ID's full resource name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
