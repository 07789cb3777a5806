/*
 * Binds the activity_four_element layout: a LinearLayout root with a Button, five EditTextView
 * fields and an ImageButton. bind looks the seven ids up in field order and returns a binding only
 * when all are present; otherwise it throws with the first missing id's resource name.
 * EditTextView comes from the com.torderel.wallet.kits.widget package. If the layout declares a
 * different class under one of these ids, the typed assignment throws ClassCastException.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;
import com.torderel.wallet.kits.widget.EditTextView;

public final class ActivityFourElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommitFourElement;

  /**
   * Five fields share the EditTextView type, so the compiler cannot catch two of them being
   * swapped in the constructor or in bind.
   */
  @NonNull
  public final EditTextView etAccountIdCard;

  @NonNull
  public final EditTextView etAccountName;

  @NonNull
  public final EditTextView etCardNumber;

  @NonNull
  public final EditTextView etPhoneNumber;

  @NonNull
  public final EditTextView etVerifyImg;

  @NonNull
  public final ImageButton ibCheckIdCard;

  private ActivityFourElementBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCommitFourElement, @NonNull EditTextView etAccountIdCard,
      @NonNull EditTextView etAccountName, @NonNull EditTextView etCardNumber,
      @NonNull EditTextView etPhoneNumber, @NonNull EditTextView etVerifyImg,
      @NonNull ImageButton ibCheckIdCard) {
    this.rootView = rootView;
    this.btnCommitFourElement = btnCommitFourElement;
    this.etAccountIdCard = etAccountIdCard;
    this.etAccountName = etAccountName;
    this.etCardNumber = etCardNumber;
    this.etPhoneNumber = etPhoneNumber;
    this.etVerifyImg = etVerifyImg;
    this.ibCheckIdCard = ibCheckIdCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFourElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFourElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's root, not parent, and that root is what
    // bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_four_element, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFourElementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_commit_four_element;
      Button btnCommitFourElement = ViewBindings.findChildViewById(rootView, id);
      if (btnCommitFourElement == null) {
        break missingId;
      }

      // Example: if et_account_id_card is absent, the lookup for btn_commit_four_element has
      // already succeeded, id holds R.id.et_account_id_card, and the remaining five ids are never
      // checked.
      id = R.id.et_account_id_card;
      EditTextView etAccountIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etAccountIdCard == null) {
        break missingId;
      }

      id = R.id.et_account_name;
      EditTextView etAccountName = ViewBindings.findChildViewById(rootView, id);
      if (etAccountName == null) {
        break missingId;
      }

      id = R.id.et_card_number;
      EditTextView etCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditTextView etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_verify_img;
      EditTextView etVerifyImg = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyImg == null) {
        break missingId;
      }

      id = R.id.ib_check_id_card;
      ImageButton ibCheckIdCard = ViewBindings.findChildViewById(rootView, id);
      if (ibCheckIdCard == null) {
        break missingId;
      }

      // Reached only when all seven views are found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityFourElementBinding((LinearLayout) rootView, btnCommitFourElement,
          etAccountIdCard, etAccountName, etCardNumber, etPhoneNumber, etVerifyImg, ibCheckIdCard);
    }
    // Converts the first missing id to its resource name for the message, for example
    // "com.torderel.minicashbox:id/btn_commit_four_element".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
