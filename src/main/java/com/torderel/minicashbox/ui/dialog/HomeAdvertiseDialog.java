/*
 * This modal advertisement dialog shows one image loaded from a URL, with a close icon and a
 * clickable image. Callers fill a Builder with a context, a non-empty URL and optional placeholder
 * and error resource ids. builder() returns the dialog, or null if the context or URL is missing.
 * The image request goes out each time show() runs, after the window is shown. Tapping the close
 * icon or the image dismisses the dialog, and an image tap then forwards the click to the listener
 * set through setImageClickListener.
 */
package com.torderel.minicashbox.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView.ScaleType;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.torderel.commonlib.imageframework.manager.ImageLoaderManager;
import com.torderel.commonlib.imageframework.options.ImageLoaderOptions;
import com.torderel.minicashbox.R;
import com.torderel.minicashbox.databinding.DialogHomeAdvertiseBinding;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.torderel.minicashbox.utils.DialogHelper;

public final class HomeAdvertiseDialog extends Dialog {
   private final DialogHomeAdvertiseBinding binding;
   private String destNetUrl;
   /**
    * Resource id shown while loading, or -1 for none; copied from the builder at construction.
    */
   private int placeHoldRes;
   /**
    * Resource id shown if loading fails, or -1 for none.
    */
   private int errorRes;
   /**
    * Optional and read at click time, so it may be set before or after show().
    */
   private View.OnClickListener mImageClickListener;

   public final void setImageClickListener(View.OnClickListener listener) {
      this.mImageClickListener = listener;
   }

   @Override
   public void show() {
      super.show();
      // Runs on every show call, so showing the dialog again loads the image into the same view
      // once more.
      ImageLoaderOptions.Builder builder = (new ImageLoaderOptions.Builder()).setView(this.binding.iconIv).setDestNetUrl(this.destNetUrl).setDestScaleType(ScaleType.FIT_CENTER);
      // Only a real id is passed on; with -1 neither the placeholder nor its scale type is set on
      // the options.
      if (this.placeHoldRes != -1) {
         builder.setPlaceHolderResId(this.placeHoldRes);
         builder.setPlaceHolderScaleType(ScaleType.FIT_CENTER);
      }

      if (this.errorRes != -1) {
         builder.setErrorResId(this.errorRes);
         builder.setErrorScaleType(ScaleType.FIT_CENTER);
      }

      // This is the options builder's terminal method, not the dialog Builder's builder().
      ImageLoaderOptions options = builder.builder();
      ImageLoaderManager.INSTANCE.showImage(options);
   }

   private HomeAdvertiseDialog(@NonNull Builder builder, @StyleRes int themeResId) {
      // Throws NullPointerException on a null context; builder() checks this first, but the public
      // mask constructors do not.
      super(Objects.requireNonNull(builder.getContext()), themeResId);
      DialogHomeAdvertiseBinding binding = DialogHomeAdvertiseBinding.inflate(this.getLayoutInflater());
      this.binding = binding;
      String destNetUrl = builder.getDestNetUrl();
      // Rejects only null; an empty URL passes here, so the empty check lives in builder().
      Objects.requireNonNull(destNetUrl);
      this.destNetUrl = destNetUrl;
      this.placeHoldRes = builder.getPlaceHolderResId();
      this.errorRes = builder.getErrorResId();
      this.setContentView(this.binding.getRoot());
      // Back presses and outside touches are ignored, so the user can leave only through the close
      // icon or the image.
      this.setCancelable(false);
      this.setCanceledOnTouchOutside(false);
      this.binding.closeIv.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            DialogHelper.dismiss(HomeAdvertiseDialog.this);
         }
      });
      this.binding.iconIv.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            // Dismisses before notifying, so the listener runs with the dialog already closing.
            DialogHelper.dismiss(HomeAdvertiseDialog.this);
            View.OnClickListener listener = HomeAdvertiseDialog.this.mImageClickListener;
            if (listener != null) {
               listener.onClick(it);
            }

         }
      });
   }

   // Applies the default theme when bit 2 of the mask is set.
   public HomeAdvertiseDialog(Builder builder, int themeResId, int mask, DefaultConstructorMarker marker) {
      // For example, mask 2 discards the passed themeResId in favour of
      // PositiveNegativeDialogStyle, and mask 0 keeps it.
      this(builder, (mask & 2) != 0 ? R.style.PositiveNegativeDialogStyle : themeResId);
   }

   /**
    * Forwards to the private constructor; the marker argument is not read.
    */
   public HomeAdvertiseDialog(Builder builder, int themeResId, DefaultConstructorMarker marker) {
      this(builder, themeResId);
   }

   /**
    * Mutable holder of the dialog settings; the plain setters and the chaining with methods write
    * the same fields.
    */
   public static final class Builder {
      private Context context;
      /**
       * -1 means not set, matching the check in show().
       */
      private int placeHolderResId = -1;
      /**
       * Empty by default, which makes builder() return null until a URL is supplied.
       */
      private String destNetUrl = "";
      private int errorResId = -1;

      public final Context getContext() {
         return this.context;
      }

      public final void setContext(Context context) {
         this.context = context;
      }

      public final int getPlaceHolderResId() {
         return this.placeHolderResId;
      }

      public final void setPlaceHolderResId(int placeHolderResId) {
         this.placeHolderResId = placeHolderResId;
      }

      public final String getDestNetUrl() {
         return this.destNetUrl;
      }

      public final void setDestNetUrl(String destNetUrl) {
         this.destNetUrl = destNetUrl;
      }

      public final int getErrorResId() {
         return this.errorResId;
      }

      public final void setErrorResId(int errorResId) {
         this.errorResId = errorResId;
      }

      public final Builder withContext(Context context) {
         this.context = context;
         return this;
      }

      public final Builder withPlaceHolderResId(int placeHolderResId) {
         this.placeHolderResId = placeHolderResId;
         return this;
      }

      public final Builder withDestNetUrl(String destNetUrl) {
         this.destNetUrl = destNetUrl;
         return this;
      }

      public final Builder withErrorResId(int errorResId) {
         this.errorResId = errorResId;
         return this;
      }

      /**
       * Returns null instead of throwing when the context is null or the URL is null or empty;
       * otherwise it uses PositiveNegativeDialogStyle.
       */
      public final HomeAdvertiseDialog builder() {
         if (this.context != null) {
            CharSequence destNetUrl = this.destNetUrl;
            if (!(destNetUrl == null || destNetUrl.length() == 0)) {
               return new HomeAdvertiseDialog(this, R.style.PositiveNegativeDialogStyle);
            }
         }

         return null;
      }
   }
}
