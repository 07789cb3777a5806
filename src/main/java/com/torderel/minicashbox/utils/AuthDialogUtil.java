package com.torderel.minicashbox.utils;

import android.app.Activity;
import android.content.Context;

import com.torderel.commonlib.logger.Log;
import com.torderel.minicashbox.ui.AuthBoxDialog;

import java.util.concurrent.TimeUnit;

import unnamed.i00;
import unnamed.j5;
import unnamed.le1;

public class AuthDialogUtil {
    private AuthBoxDialog mAuthBoxDialog;

    public void dismissAuthboxDialog() {
        if (mAuthBoxDialog != null && mAuthBoxDialog.isShowing()) {
            mAuthBoxDialog.dismiss();
        }
    }

    /**
     * The dialog is created once with the first context and reused after that, even when a later
     * call passes a different context.
     */
    public void showAuthboxDialog(Context context, int imageId, int messageId) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (mAuthBoxDialog == null) {
            mAuthBoxDialog = new AuthBoxDialog(context);
        }
        mAuthBoxDialog.setCancelable(true);
        mAuthBoxDialog.setImage(imageId);
        mAuthBoxDialog.setMessage(messageId);
        mAuthBoxDialog.show();
        // dismiss the dialog on the main thread after one second
        i00.o(1).g(1L, TimeUnit.SECONDS).C(le1.b()).q(j5.a()).y(integer -> {
            // Safe if the dialog was already closed by hand, because dismissAuthboxDialog checks
            // isShowing first.
            dismissAuthboxDialog();
        }, throwable -> {
            Log.INSTANCE.error(throwable, throwable.getMessage());
        });
    }

}
