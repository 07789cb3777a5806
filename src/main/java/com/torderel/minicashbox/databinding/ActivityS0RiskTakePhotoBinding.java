/*
 * Binds the views of the activity_s0_risk_take_photo layout under a LinearLayout root: a button, a
 * ClearTextEditView, an ImageView, a LineItemLinearLayout and a text view. inflate builds the tree
 * and passes its root to bind; bind checks that all five children exist before constructing the
 * holder, so a caller never sees a partly filled instance. Each child must match its declared
 * field type, and a view with the right id but another class fails in bind with ClassCastException
 * rather than later.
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
import com.torderel.minicashbox.ui.widget.ClearTextEditView;
import com.torderel.minicashbox.ui.widget.LineItemLinearLayout;

public final class ActivityS0RiskTakePhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ClearTextEditView etBankcardNo;

  @NonNull
  public final ImageView ocrBankcardHorizontalIv;

  @NonNull
  public final LineItemLinearLayout ocrBankcardVerticalLy;

  @NonNull
  public final TextView tvMessageContent;

  private ActivityS0RiskTakePhotoBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull ClearTextEditView etBankcardNo, @NonNull ImageView ocrBankcardHorizontalIv,
      @NonNull LineItemLinearLayout ocrBankcardVerticalLy, @NonNull TextView tvMessageContent) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etBankcardNo = etBankcardNo;
    this.ocrBankcardHorizontalIv = ocrBankcardHorizontalIv;
    this.ocrBankcardVerticalLy = ocrBankcardVerticalLy;
    this.tvMessageContent = tvMessageContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityS0RiskTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the case with no parent and no attaching, so the caller decides later where the
    // returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityS0RiskTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_s0_risk_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityS0RiskTakePhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Five lookups in field order; with btn_ok and et_bankcard_no found but
    // ocr_bankcard_horizontal_iv absent, the third check breaks out and the remaining two ids are
    // not checked.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_bankcard_no;
      ClearTextEditView etBankcardNo = ViewBindings.findChildViewById(rootView, id);
      if (etBankcardNo == null) {
        break missingId;
      }

      id = R.id.ocr_bankcard_horizontal_iv;
      ImageView ocrBankcardHorizontalIv = ViewBindings.findChildViewById(rootView, id);
      if (ocrBankcardHorizontalIv == null) {
        break missingId;
      }

      id = R.id.ocr_bankcard_vertical_ly;
      LineItemLinearLayout ocrBankcardVerticalLy = ViewBindings.findChildViewById(rootView, id);
      if (ocrBankcardVerticalLy == null) {
        break missingId;
      }

      id = R.id.tv_message_content;
      TextView tvMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageContent == null) {
        break missingId;
      }

      // All five children were found by this point, so none of the constructor arguments is null.
      return new ActivityS0RiskTakePhotoBinding((LinearLayout) rootView, btnOk, etBankcardNo,
          ocrBankcardHorizontalIv, ocrBankcardVerticalLy, tvMessageContent);
    }
    // The full resource name of the failed id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
