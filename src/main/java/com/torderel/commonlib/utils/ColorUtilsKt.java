/*
 * Turns a color string into a packed ARGB Integer. It returns null for null or empty input and for
 * any string Color.parseColor rejects. For example, "#FF0000" gives opaque red and "xyz" gives
 * null.
 */
package com.torderel.commonlib.utils;

import android.graphics.Color;

public final class ColorUtilsKt {
   public static final Integer parseColor(String colorString) {
      boolean isEmpty;
      if (colorString != null && colorString.length() != 0) {
         isEmpty = false;
      } else {
         isEmpty = true;
      }

      if (isEmpty) {
         return null;
      } else {
         Integer color;
         try {
            color = Color.parseColor(colorString);
         } catch (Exception e) {
            color = null;
         }

         return color;
      }
   }
}
