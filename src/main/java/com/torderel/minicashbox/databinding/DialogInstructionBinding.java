/*
 * Binds the dialog_instruction layout, whose RelativeLayout root holds a title, a WebView, a
 * loading image, a divider view and a panel with agree and disagree buttons. inflate creates the
 * tree and passes it to bind, which resolves each child by id in a fixed order and throws on the
 * first one not found. Unlike the other fields, transferInstructionPanel is not looked up: it is
 * the root view itself, so it and getRoot return the same object.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class DialogInstructionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnTransferAgree;

  @NonNull
  public final Button btnTransferDisagree;

  @NonNull
  public final ImageView ivInstructionSplashLoading;

  /**
   * Typed as plain View, so any view class under that id is accepted.
   */
  @NonNull
  public final View lineview;

  @NonNull
  public final LinearLayout llTransferButtonPanel;

  @NonNull
  public final RelativeLayout transferInstructionPanel;

  @NonNull
  public final TextView tvTransferInstructionTitle;

  @NonNull
  public final WebView wbTransferInstruction;

  private DialogInstructionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnTransferAgree, @NonNull Button btnTransferDisagree,
      @NonNull ImageView ivInstructionSplashLoading, @NonNull View lineview,
      @NonNull LinearLayout llTransferButtonPanel,
      @NonNull RelativeLayout transferInstructionPanel,
      @NonNull TextView tvTransferInstructionTitle, @NonNull WebView wbTransferInstruction) {
    this.rootView = rootView;
    this.btnTransferAgree = btnTransferAgree;
    this.btnTransferDisagree = btnTransferDisagree;
    this.ivInstructionSplashLoading = ivInstructionSplashLoading;
    this.lineview = lineview;
    this.llTransferButtonPanel = llTransferButtonPanel;
    this.transferInstructionPanel = transferInstructionPanel;
    this.tvTransferInstructionTitle = tvTransferInstructionTitle;
    this.wbTransferInstruction = wbTransferInstruction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters, and the real attach happens on the next lines.
    // attachToParent true with a null parent therefore throws.
    View root = inflater.inflate(R.layout.dialog_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInstructionBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.btn_transfer_agree;
      Button btnTransferAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnTransferAgree == null) {
        break missingId;
      }

      id = R.id.btn_transfer_disagree;
      Button btnTransferDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnTransferDisagree == null) {
        break missingId;
      }

      id = R.id.iv_instruction_splash_loading;
      ImageView ivInstructionSplashLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivInstructionSplashLoading == null) {
        break missingId;
      }

      id = R.id.lineview;
      View lineview = ViewBindings.findChildViewById(rootView, id);
      if (lineview == null) {
        break missingId;
      }

      id = R.id.ll_transfer_button_panel;
      LinearLayout llTransferButtonPanel = ViewBindings.findChildViewById(rootView, id);
      if (llTransferButtonPanel == null) {
        break missingId;
      }

      // No id lookup and no null check here, because the root is reused. No child with this
      // panel's id is needed, and the exception can never name it.
      RelativeLayout transferInstructionPanel = (RelativeLayout) rootView;

      // This lookup runs after the root cast. A root that is not a RelativeLayout fails with
      // ClassCastException before the title or WebView are checked.
      id = R.id.tv_transfer_instruction_title;
      TextView tvTransferInstructionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferInstructionTitle == null) {
        break missingId;
      }

      id = R.id.wb_transfer_instruction;
      WebView wbTransferInstruction = ViewBindings.findChildViewById(rootView, id);
      if (wbTransferInstruction == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so the holder keeps two references to one
      // object.
      return new DialogInstructionBinding((RelativeLayout) rootView, btnTransferAgree,
          btnTransferDisagree, ivInstructionSplashLoading, lineview, llTransferButtonPanel,
          transferInstructionPanel, tvTransferInstructionTitle, wbTransferInstruction);
    }
    // For example, if every view except wb_transfer_instruction is found, id is still
    // R.id.wb_transfer_instruction here and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
