/*
 * This non-cancelable dialog asks the user to turn on push notifications, offering a close icon
 * and an open button. Each click is forwarded to the IDialogCallBack assigned after construction.
 * The callback is read at click time, and nothing happens when none is set. The dialog does not
 * dismiss itself on either click, so the callback must close it.
 */
package com.torderel.minicashbox.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.annotation.StyleRes;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.databinding.DialogNotificationPushPermissionBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NotificationPushPermissionDialog extends Dialog {
   private IDialogCallBack dialogCallBack;
   private DialogNotificationPushPermissionBinding binding;

   public final IDialogCallBack getDialogCallBack() {
      return this.dialogCallBack;
   }

   public final void setDialogCallBack(IDialogCallBack dialogCallBack) {
      this.dialogCallBack = dialogCallBack;
   }

   public NotificationPushPermissionDialog(Context context, @StyleRes int themeResId) {
      super(context, themeResId);
      DialogNotificationPushPermissionBinding binding = DialogNotificationPushPermissionBinding.inflate(this.getLayoutInflater());
      this.binding = binding;
      this.setContentView(this.binding.getRoot());
      // Back presses and outside touches are ignored, leaving the two views as the only user
      // exits.
      this.setCancelable(false);
      this.setCanceledOnTouchOutside(false);
      this.binding.ivClose.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            IDialogCallBack callBack = NotificationPushPermissionDialog.this.getDialogCallBack();
            if (callBack != null) {
               callBack.onClickClose();
            }

         }
      });
      this.binding.ivOpen.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            IDialogCallBack callBack = NotificationPushPermissionDialog.this.getDialogCallBack();
            if (callBack != null) {
               callBack.onClickOpen();
            }

         }
      });
   }

   public NotificationPushPermissionDialog(Context context) {
      // Mask 2 selects the default theme, so the 0 passed as the theme id is discarded.
      this(context, 0, 2, null);
   }

   // Applies the default theme when bit 2 of the mask is set.
   public NotificationPushPermissionDialog(Context context, int themeResId, int mask, DefaultConstructorMarker marker) {
      // Only bit 2 is read; other mask bits and the marker have no effect.
      this(context, (mask & 2) != 0 ? R.style.PositiveNegativeDialogStyle : themeResId);
   }

   /**
    * Implemented by the caller to react to the close icon and the open button respectively.
    */
   public interface IDialogCallBack {
      void onClickClose();

      void onClickOpen();
   }
}
