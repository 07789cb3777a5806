/*
 * Subclass of the commonlib PositiveNegativeDialog that only forwards both constructors, giving
 * this package its own type.
 */
package com.torderel.minicashbox.ui;

import android.content.Context;

import androidx.annotation.NonNull;

public class PositiveNegativeDialog extends com.torderel.commonlib.ui.dialog.PositiveNegativeDialog {

    public PositiveNegativeDialog(Context context) {
        super(context);
    }

    public PositiveNegativeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
