/*
 * This subclass only adds constructors to UserRecommendTransformDialog that supply defaults: 40 dp
 * side margins converted to pixels for the given context, and the standard dialog theme.
 */
package com.torderel.minicashbox.ui.dialog;

import android.content.Context;

import androidx.annotation.StyleRes;

import com.torderel.minicashbox.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.torderel.minicashbox.utils.DensityUtils;

public final class UserForceTransformInstallAppDialog extends UserRecommendTransformDialog {
   public UserForceTransformInstallAppDialog(Context context, int marginLeft, int marginRight, @StyleRes int themeResId) {
      super(context, marginLeft, marginRight, themeResId);
   }

   public UserForceTransformInstallAppDialog(Context context) {
      // Mask 14 sets bits 2, 4 and 8, so both margins and the theme take their defaults and the
      // zeros passed are ignored.
      this(context, 0, 0, 0, 14, null);
   }

   // Applies default values for the arguments whose bits are set in the mask.
   public UserForceTransformInstallAppDialog(Context context, int marginLeft, int marginRight, int themeResId, int mask, DefaultConstructorMarker marker) {
      // The margin defaults depend on the context's density, so the same 40 dp gives different
      // pixel counts on different screens.
      this(context, (mask & 2) != 0 ? DensityUtils.dp2px(context, 40.0F) : marginLeft,
            (mask & 4) != 0 ? DensityUtils.dp2px(context, 40.0F) : marginRight,
            (mask & 8) != 0 ? R.style.PositiveNegativeDialogStyle : themeResId);
   }
}
