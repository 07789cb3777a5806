/*
 * This dialog shows one content text, an operation button and a close icon. The constructor fills
 * both texts and applies the cancelable flag to both back presses and outside touches. It wires
 * each click to its optional callback, which receives the dialog itself. The dialog never
 * dismisses itself on a click, so the callbacks decide whether it closes. The mask constructor
 * supplies defaults: the standard theme, no callbacks, not cancelable and empty texts.
 */
package com.torderel.minicashbox.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.annotation.StyleRes;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.databinding.DialogPromptBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;

public final class PromptDialog extends Dialog {
   private DialogPromptBinding binding;

   /**
    * Writes straight to the bound view, so it can also change the text after construction.
    */
   public final void setContentText(String text) {
      this.binding.tvContent.setText(text);
   }

   public final void setOperationText(String text) {
      this.binding.btOperation.setText(text);
   }

   public PromptDialog(Context context, @StyleRes int themeResId, Function1 onCloseCallback, Function1 onOperationCallback, boolean cancelable, String contentText, String operationText) {
      super(context, themeResId);
      DialogPromptBinding binding = DialogPromptBinding.inflate(this.getLayoutInflater());
      this.binding = binding;
      // Texts are set before setContentView, which works because the binding already holds the
      // inflated views.
      this.setContentText(contentText);
      this.setOperationText(operationText);
      this.setContentView(this.binding.getRoot());
      this.setCancelable(cancelable);
      this.setCanceledOnTouchOutside(cancelable);
      this.binding.ivClose.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            if (onCloseCallback != null) {
               onCloseCallback.invoke(PromptDialog.this);
            }

         }
      });
      this.binding.btOperation.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            if (onOperationCallback != null) {
               onOperationCallback.invoke(PromptDialog.this);
            }

         }
      });
   }

   // Applies default values for the arguments whose bits are set in the mask.
   public PromptDialog(Context context, int themeResId, Function1 onCloseCallback, Function1 onOperationCallback, boolean cancelable, String contentText, String operationText, int mask, DefaultConstructorMarker marker) {
      // For example, mask 34 (2 plus 32) uses the default theme and an empty content text but
      // keeps the callbacks, the cancelable flag and the operation text.
      this(context, (mask & 2) != 0 ? R.style.PositiveNegativeDialogStyle : themeResId,
            (mask & 4) != 0 ? null : onCloseCallback,
            (mask & 8) != 0 ? null : onOperationCallback,
            (mask & 16) != 0 ? false : cancelable,
            (mask & 32) != 0 ? "" : contentText,
            (mask & 64) != 0 ? "" : operationText);
   }
}
