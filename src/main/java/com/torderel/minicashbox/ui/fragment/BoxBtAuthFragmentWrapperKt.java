/*
 * Shows a confirm dialog saying the device is not registered. Without a usable device id, the
 * dialog has a single confirm button that runs cancelClick. With an id, it has a register button
 * that passes the id to startRegisterClick and a cancel button that runs cancelClick. Every button
 * dismisses the dialog before running its callback.
 */
package com.torderel.minicashbox.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.PositiveNegativeDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.torderel.minicashbox.utils.DialogHelper;

public final class BoxBtAuthFragmentWrapperKt {
    public static final void showDeviceNotRegisterDialog(Activity context,
                                                         String deviceId,
                                                         Function1<String, Unit> startRegisterClick,
                                                         Function0<Unit> cancelClick) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(startRegisterClick, "startRegisterClick");
        Intrinsics.checkNotNullParameter(cancelClick, "cancelClick");

        PositiveNegativeDialog dialog = new PositiveNegativeDialog(context);
        // isBlank treats empty and whitespace-only ids alike, so " " also takes this branch and
        // the register callback never receives a blank id.
        if (deviceId == null || StringsKt.isBlank(deviceId)) {
            dialog.setContentText(context.getString(R.string.dialog_prompt_device_not_register));
            String string = context.getString(R.string.confirm);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.confirm)");
            dialog.setPositiveButton(string, (View it) -> {
                // The dialog is dismissed first, so it is already gone when the callback runs.
                DialogHelper.dismiss(dialog);
                cancelClick.invoke();
                return;
            });
        } else {
            dialog.setContentText(context.getString(R.string.dialog_prompt_device_not_register));
            String string = context.getString(R.string.text_register_device);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.text_register_device)");
            dialog.setPositiveButton(string, (View it) -> {
                DialogHelper.dismiss(dialog);
                // The lambda captures the id that was checked above, so the register callback
                // receives the same non-blank value.
                startRegisterClick.invoke(deviceId);
                return;
            });
            dialog.setNegativeButton(context.getString(R.string.cancel), (View it) -> {
                DialogHelper.dismiss(dialog);
                cancelClick.invoke();
            });
        }
        // The dialog appears only after all buttons are wired.
        DialogHelper.show(dialog);
    }
}
