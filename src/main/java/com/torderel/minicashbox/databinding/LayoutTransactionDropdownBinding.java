/*
 * Binds the transaction dropdown layout, a LinearLayout root holding three TextViews, to typed
 * fields. The inflate overloads create the root, optionally add it to a parent, then hand it to
 * bind, which finds each child by id in a fixed order. The first missing id aborts with a
 * NullPointerException naming that id, so a returned binding has all four views set.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class LayoutTransactionDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConvenRecord;

  @NonNull
  public final TextView tvServiceRecord;

  @NonNull
  public final TextView tvTransRecord;

  private LayoutTransactionDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvConvenRecord, @NonNull TextView tvServiceRecord,
      @NonNull TextView tvTransRecord) {
    this.rootView = rootView;
    this.tvConvenRecord = tvConvenRecord;
    this.tvServiceRecord = tvServiceRecord;
    this.tvTransRecord = tvTransRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransactionDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTransactionDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters while the root stays
    // detached until the explicit addView.
    View root = inflater.inflate(R.layout.layout_transaction_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransactionDropdownBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so the failure path after the block can name the view
    // that was absent.
    int id;
    missingId: {
      id = R.id.tv_conven_record;
      TextView tvConvenRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvConvenRecord == null) {
        break missingId;
      }

      id = R.id.tv_service_record;
      TextView tvServiceRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceRecord == null) {
        break missingId;
      }

      id = R.id.tv_trans_record;
      TextView tvTransRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvTransRecord == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all three children were already found.
      return new LayoutTransactionDropdownBinding((LinearLayout) rootView, tvConvenRecord,
          tvServiceRecord, tvTransRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
