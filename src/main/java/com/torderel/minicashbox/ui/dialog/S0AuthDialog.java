/*
 * This dialog asks the user to authorize, with a description, an authorize button and a close
 * icon. Each "<br/>" in the description is replaced by the platform line separator before display,
 * and a null description leaves the text empty. The ignore flag decides whether back presses and
 * outside touches close the dialog. Each click first dismisses the dialog and then invokes its
 * optional callback with the dialog.
 */
package com.torderel.minicashbox.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import androidx.annotation.StyleRes;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.databinding.DialogS0PayNeedAuthBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.torderel.minicashbox.utils.DialogHelper;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class S0AuthDialog extends Dialog {
   private final DialogS0PayNeedAuthBinding binding;

   public S0AuthDialog(Context context, @StyleRes int themeResId, String description, boolean ignore, Function1 authCallback, Function1 closeCallback) {
      super(context, themeResId);
      DialogS0PayNeedAuthBinding binding = DialogS0PayNeedAuthBinding.inflate(this.getLayoutInflater());
      this.binding = binding;
      TextView descView = this.binding.tvDesc;
      String descText;
      if (description != null) {
         String lineSeparator = System.lineSeparator();
         // The false argument makes the match case-sensitive, so "<BR/>" or "<br>" stays as
         // written; "a<br/>b" becomes two lines.
         descText = StringsKt.replace(description, "<br/>", lineSeparator, false);
      } else {
         descText = null;
      }

      // A null text shows as empty.
      descView.setText(descText);
      this.setContentView(this.binding.getRoot());
      // When ignore is false, the dialog can be closed only through its two views.
      this.setCancelable(ignore);
      this.setCanceledOnTouchOutside(ignore);
      this.binding.btAuth.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            DialogHelper.dismiss(S0AuthDialog.this);
            if (authCallback != null) {
               // The callback runs after dismissal and receives the dialog that was just
               // dismissed.
               authCallback.invoke(S0AuthDialog.this);
            }

         }
      });
      this.binding.ivClose.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            DialogHelper.dismiss(S0AuthDialog.this);
            if (closeCallback != null) {
               closeCallback.invoke(S0AuthDialog.this);
            }

         }
      });
   }

   // Applies default values for the arguments whose bits are set in the mask.
   public S0AuthDialog(Context context, int themeResId, String description, boolean ignore, Function1 authCallback, Function1 closeCallback, int mask, DefaultConstructorMarker marker) {
      // For example, mask 8 forces ignore to false, making the dialog non-cancelable whatever was
      // passed.
      this(context, (mask & 2) != 0 ? R.style.PositiveNegativeDialogStyle : themeResId,
            (mask & 4) != 0 ? null : description,
            (mask & 8) != 0 ? false : ignore,
            (mask & 16) != 0 ? null : authCallback,
            (mask & 32) != 0 ? null : closeCallback);
   }
}
