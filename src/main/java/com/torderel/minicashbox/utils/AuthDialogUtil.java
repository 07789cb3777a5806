/*
 * Shows a reusable auth dialog with a given image and message, then closes it again one second
 * later through an RxJava timer.
 */
package com.torderel.minicashbox.utils;

import android.app.Activity;
import android.content.Context;

import com.torderel.commonlib.logger.Log;
import com.torderel.minicashbox.ui.AuthBoxDialog;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AuthDialogUtil {
    /**
     * Built on the first show and reused afterwards, so it stays tied to the context of that first
     * call.
     */
    private AuthBoxDialog mAuthBoxDialog;

    public void dismissAuthboxDialog() {
        if (mAuthBoxDialog != null && mAuthBoxDialog.isShowing()) {
            mAuthBoxDialog.dismiss();
        }
    }

    public void showAuthboxDialog(Context context, int imageId, int messageId) {
        // A finishing Activity gets no dialog and no timer.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (mAuthBoxDialog == null) {
            mAuthBoxDialog = new AuthBoxDialog(context);
        }
        mAuthBoxDialog.setCancelable(true);
        mAuthBoxDialog.setImage(imageId);
        mAuthBoxDialog.setMessage(messageId);
        // Each show starts its own one-second timer, so a timer from an earlier show can close a
        // dialog that was shown again within that second.
        mAuthBoxDialog.show();
        // dismiss the dialog on the main thread after one second
        Flowable.just(1).delay(1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
            dismissAuthboxDialog();
        }, throwable -> {
            Log.INSTANCE.error(throwable, throwable.getMessage());
        });
    }

}
