/*
 * Static helpers that show toasts, progress dialogs and a one-button notice dialog. Dialogs are
 * skipped when the context is a finishing Activity. showLoadDialog and dismissLoadDialog share a
 * single stored progress dialog.
 */
package com.torderel.minicashbox.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import com.torderel.commonlib.logger.Log;
import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.PositiveNegativeDialog;

public class AlertUtil {

    /**
     * The dialog is always built and returned, even when it was not shown because the Activity is
     * finishing or show threw. Callers may therefore get a dialog that is not on screen.
     */
    public static CashboxProgressDialog buildProgressDialog(Context context, String message, boolean cancelable) {
        CashboxProgressDialog dialog = new CashboxProgressDialog(context);
        try {
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    dialog.show(message, cancelable);
                }
            } else {
                dialog.show(message, cancelable);
            }
        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
        return dialog;
    }

    public static void showToast(Context context, int hintResId) {
        Toast.makeText(context, hintResId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, CharSequence toastMsg) {
        Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows nothing for a context that is not an Activity. The dialog's only button just dismisses
     * it.
     */
    public static void showBuyBoxDialog(Context context) {
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
            final Resources res = context.getResources();
            if (res == null) {
                return;
            }
            final String content = res.getString(R.string.need_device_tip);
            final String btnTxt = res.getString(R.string.knowed);
            final PositiveNegativeDialog dialog = new PositiveNegativeDialog(context);
            dialog.setContentText(content);
            dialog.setPositiveButton(btnTxt, view -> {
                dialog.dismiss();
            });
            dialog.show();
        }
    }

    /**
     * Same as the three-argument version with an empty message. The CashboxProgressDialog it
     * builds is returned as a ProgressDialog.
     */
    public static ProgressDialog buildProgressDialog(Context context, boolean cancelable) {
        return buildProgressDialog(context, "", cancelable);
    }

    /**
     * The one loading dialog that showLoadDialog shows and dismissLoadDialog closes; a second show
     * replaces the first.
     */
    private static ProgressDialog sLoadDialog;

    public static void showLoadDialog(Activity activity, boolean cancelable) {
        // Closes any dialog from an earlier call first, so its reference is not overwritten while
        // it is still showing.
        dismissLoadDialog();
        sLoadDialog = buildProgressDialog(activity, cancelable);
    }

    public static void dismissLoadDialog() {
        DialogHelper.dismiss(sLoadDialog);
        sLoadDialog = null;
    }
}
