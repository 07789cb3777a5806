/*
 * Holds typed references to the item_choose_bank_card layout: a CheckBox, an image and two text
 * views. Callers go through inflate or bind. inflate builds the tree without attaching it,
 * optionally adds it to the parent, then calls bind. bind resolves each child and only then
 * creates the instance through the private constructor.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class ItemChooseBankCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup is generic, so the result is cast to CheckBox when it is assigned in bind. A view
   * of another type under this id throws ClassCastException rather than taking the missing-view
   * path.
   */
  @NonNull
  public final CheckBox cbDefaultChoose;

  @NonNull
  public final ImageView ivBankCard;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  private ItemChooseBankCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbDefaultChoose, @NonNull ImageView ivBankCard, @NonNull TextView tvName,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.cbDefaultChoose = cbDefaultChoose;
    this.ivBankCard = ivBankCard;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the inflated root itself rather than
    // the parent; bind needs that root to search. Attaching, if requested, follows on the next
    // lines.
    View root = inflater.inflate(R.layout.item_choose_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseBankCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cb_default_choose;
      CheckBox cbDefaultChoose = ViewBindings.findChildViewById(rootView, id);
      if (cbDefaultChoose == null) {
        break missingId;
      }

      id = R.id.iv_bank_card;
      ImageView ivBankCard = ViewBindings.findChildViewById(rootView, id);
      if (ivBankCard == null) {
        break missingId;
      }

      // If the two earlier lookups succeed but this one fails, id still holds R.id.tv_name when
      // the block is left, so the exception message names tv_name and not an earlier child.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ItemChooseBankCardBinding((ConstraintLayout) rootView, cbDefaultChoose, ivBankCard,
          tvName, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
