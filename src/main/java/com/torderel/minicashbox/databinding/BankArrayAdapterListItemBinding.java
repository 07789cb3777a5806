/*
 * Binds one bank_array_adapter_list_item view. inflate builds the view tree from the layout and
 * passes its root to bind, which finds the tvBankName and tvIsSupportS0 TextViews and stores them
 * with the LinearLayout root. A missing child stops bind with a NullPointerException carrying the
 * resource name of the first absent ID.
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

public final class BankArrayAdapterListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvIsSupportS0;

  private BankArrayAdapterListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBankName, @NonNull TextView tvIsSupportS0) {
    this.rootView = rootView;
    this.tvBankName = tvBankName;
    this.tvIsSupportS0 = tvIsSupportS0;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankArrayAdapterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankArrayAdapterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent's layout params; it is added only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.bank_array_adapter_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankArrayAdapterListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first failure. If tv_bank_name is missing, tv_is_support_s0 is never
    // searched and the message names tv_bank_name.
    missingId: {
      id = R.id.tv_bank_name;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_is_support_s0;
      TextView tvIsSupportS0 = ViewBindings.findChildViewById(rootView, id);
      if (tvIsSupportS0 == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires a LinearLayout root.
      return new BankArrayAdapterListItemBinding((LinearLayout) rootView, tvBankName, tvIsSupportS0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
