/*
 * This non-cancelable dialog shows a title, content text, an optional confirm button and a close
 * icon, laid out at full width with side margins. Callers set the texts and the two no-argument
 * callbacks through setters after construction. show() copies the texts into the views each time
 * it runs, so changes made before a later show take effect. Both clicks dismiss the dialog first
 * and then invoke their callback if one is set.
 */
package com.torderel.minicashbox.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.StyleRes;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.databinding.DialogUserForceTransformNotInstallAppBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.torderel.minicashbox.utils.DensityUtils;
import com.torderel.minicashbox.utils.DialogHelper;
import kotlin.jvm.functions.Function0;

public final class UserForceTransformNotInstallAppDialog extends Dialog {
   private final int marginLeft;
   private final int marginRight;
   /**
    * Title, content and positive text are read only by show(); changing them while the dialog is
    * showing has no effect until the next show.
    */
   private String title;
   private String content;
   /**
    * Also controls the confirm button, which is hidden when this is null or empty.
    */
   private String positiveText;
   private Function0 closeClickCallBack;
   private Function0 positiveClickCallBack;
   private DialogUserForceTransformNotInstallAppBinding binding;

   public final String getTitle() {
      return this.title;
   }

   public final void setTitle(String title) {
      this.title = title;
   }

   public final String getContent() {
      return this.content;
   }

   public final void setContent(String content) {
      this.content = content;
   }

   public final String getPositiveText() {
      return this.positiveText;
   }

   public final void setPositiveText(String positiveText) {
      this.positiveText = positiveText;
   }

   public final Function0 getCloseClickCallBack() {
      return this.closeClickCallBack;
   }

   public final void setCloseClickCallBack(Function0 closeClickCallBack) {
      this.closeClickCallBack = closeClickCallBack;
   }

   public final Function0 getPositiveClickCallBack() {
      return this.positiveClickCallBack;
   }

   public final void setPositiveClickCallBack(Function0 positiveClickCallBack) {
      this.positiveClickCallBack = positiveClickCallBack;
   }

   @Override
   public void show() {
      super.show();
      DialogUserForceTransformNotInstallAppBinding binding = this.binding;
      // A null title or content is displayed as empty text.
      binding.tvTitle.setText(this.title);
      binding.tvContent.setText(this.content);
      binding.btConfirm.setText(this.positiveText);
      // A null or empty text removes the button without leaving space.
      View btConfirm = binding.btConfirm;
      // The XOR with true below negates the empty check: "OK" gives VISIBLE, while "" or null
      // gives GONE.
      CharSequence positiveText = this.positiveText;
      // The confirm button is only shown when there is a text for it
      btConfirm.setVisibility((positiveText == null || positiveText.length() == 0) ^ true ? View.VISIBLE : View.GONE);
   }

   public UserForceTransformNotInstallAppDialog(Context context, int marginLeft, int marginRight, @StyleRes int themeResId) {
      super(context, themeResId);
      this.marginLeft = marginLeft;
      this.marginRight = marginRight;
      DialogUserForceTransformNotInstallAppBinding binding = DialogUserForceTransformNotInstallAppBinding.inflate(this.getLayoutInflater());
      this.binding = binding;
      this.setContentView(this.binding.getRoot());
      // getWindow may return null, in which case the layout and gravity are left unchanged.
      Window window = this.getWindow();
      if (window != null) {
         // Full width lets the root view's margins, set below, decide the dialog's side insets.
         window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         window.setGravity(Gravity.CENTER);
      }

      ViewGroup.LayoutParams p = this.binding.getRoot().getLayoutParams();
      // Margins are applied only when the root's params support them; otherwise marginLeft and
      // marginRight have no visible effect.
      if (p instanceof ViewGroup.MarginLayoutParams) {
         ((ViewGroup.MarginLayoutParams)p).setMargins(marginLeft, 0, marginRight, 0);
         this.binding.getRoot().setLayoutParams(p);
      }

      // Back presses and outside touches are ignored, so the close icon and the confirm button are
      // the only user exits.
      this.setCancelable(false);
      this.setCanceledOnTouchOutside(false);
      this.binding.ivClose.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            DialogHelper.dismiss(UserForceTransformNotInstallAppDialog.this);
            Function0 callBack = UserForceTransformNotInstallAppDialog.this.getCloseClickCallBack();
            if (callBack != null) {
               callBack.invoke();
            }

         }
      });
      this.binding.btConfirm.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            DialogHelper.dismiss(UserForceTransformNotInstallAppDialog.this);
            // The callback is read at click time, after dismissal, and may be null.
            Function0 callBack = UserForceTransformNotInstallAppDialog.this.getPositiveClickCallBack();
            if (callBack != null) {
               callBack.invoke();
            }

         }
      });
   }

   public UserForceTransformNotInstallAppDialog(Context context) {
      // Mask 14 equals 2 plus 4 plus 8, so both margins and the theme take their defaults and the
      // zeros passed are ignored.
      this(context, 0, 0, 0, 14, null);
   }

   // Applies default values for the arguments whose bits are set in the mask.
   public UserForceTransformNotInstallAppDialog(Context context, int marginLeft, int marginRight, int themeResId, int mask, DefaultConstructorMarker marker) {
      // For example, mask 6 replaces both margins with 40 dp in pixels but keeps the given theme
      // id.
      this(context, (mask & 2) != 0 ? DensityUtils.dp2px(context, 40.0F) : marginLeft,
            (mask & 4) != 0 ? DensityUtils.dp2px(context, 40.0F) : marginRight,
            (mask & 8) != 0 ? R.style.PositiveNegativeDialogStyle : themeResId);
   }
}
