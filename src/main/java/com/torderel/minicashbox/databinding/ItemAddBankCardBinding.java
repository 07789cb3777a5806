/*
 * Builds a typed holder for the item_add_bank_card layout. The inflate overloads create the view
 * tree and pass it to bind, which finds the two image children and wraps them together with the
 * root. The constructor is private and is called only from bind after both lookups succeed, so the
 * public fields of a returned instance never hold null.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class ItemAddBankCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cbDefaultChoose;

  @NonNull
  public final ImageView ivBankCard;

  private ItemAddBankCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cbDefaultChoose, @NonNull ImageView ivBankCard) {
    this.rootView = rootView;
    this.cbDefaultChoose = cbDefaultChoose;
    this.ivBankCard = ivBankCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until something
   * adds it to one.
   */
  @NonNull
  public static ItemAddBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be taken from it, and attaching is done by
    // hand below. Calling this with attachToParent true and a null parent throws
    // NullPointerException on addView.
    View root = inflater.inflate(R.layout.item_add_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddBankCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cb_default_choose;
      ImageView cbDefaultChoose = ViewBindings.findChildViewById(rootView, id);
      if (cbDefaultChoose == null) {
        break missingId;
      }

      id = R.id.iv_bank_card;
      ImageView ivBankCard = ViewBindings.findChildViewById(rootView, id);
      if (ivBankCard == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after both children were already found.
      return new ItemAddBankCardBinding((ConstraintLayout) rootView, cbDefaultChoose, ivBankCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
