/*
 * Binds the dialog_union_choose_bank_card layout to its bank-card RecyclerView, the manager and
 * title TextViews, and a divider view. Both inflate overloads end in bind. bind casts the root
 * first, then resolves the four children, and builds the binding only if all are present. Unlike
 * the other bindings, one public field, clRoot, is the root view itself rather than a looked-up
 * child. So getRoot and clRoot return the same object.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class DialogUnionChooseBankCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the root view in bind, not from a child lookup, so it is always the same instance
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RecyclerView rvBankCard;

  @NonNull
  public final TextView tvBankCardManager;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine1;

  /**
   * Private. bind passes the root twice, once as rootView and once as clRoot, with both referring
   * to one view.
   */
  private DialogUnionChooseBankCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull RecyclerView rvBankCard,
      @NonNull TextView tvBankCardManager, @NonNull TextView tvTitle, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.rvBankCard = rvBankCard;
    this.tvBankCardManager = tvBankCardManager;
    this.tvTitle = tvTitle;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnionChooseBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated detached and with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnionChooseBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, so clRoot in bind becomes
    // this layout's own ConstraintLayout rather than the parent.
    View root = inflater.inflate(R.layout.dialog_union_choose_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnionChooseBankCardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still set.
    int id;
    // Lookups cover rv_bank_card, tv_bank_card_manager, tv_title and view_line1 in that order. The
    // first null breaks out, and later ids are not searched.
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout therefore throws
      // ClassCastException at once, even if child views are missing.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.rv_bank_card;
      RecyclerView rvBankCard = ViewBindings.findChildViewById(rootView, id);
      if (rvBankCard == null) {
        break missingId;
      }

      id = R.id.tv_bank_card_manager;
      TextView tvBankCardManager = ViewBindings.findChildViewById(rootView, id);
      if (tvBankCardManager == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      return new DialogUnionChooseBankCardBinding((ConstraintLayout) rootView, clRoot, rvBankCard,
          tvBankCardManager, tvTitle, viewLine1);
    }
    // Reports the resource name of the child that was not found. The root itself is never reported
    // here, because it is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
