/*
 * Asks the user to confirm logging out and, on confirmation, signs out through CashBoxContext and
 * tears down the session. Control passes from the dialog's positive button to a progress dialog,
 * then to a LogoutCallback. That callback's failure path runs the same steps as success, so the
 * app ends at the login screen either way. The progress dialog lives in a field so the callback,
 * which runs later, can dismiss it. The JS callback is never invoked.
 */
package com.torderel.minicashbox.urlhandler;

import android.app.Application;
import android.app.ProgressDialog;

import androidx.fragment.app.FragmentActivity;

import com.torderel.minicashbox.CashBoxApplication;
import com.torderel.minicashbox.LoginActivity;
import com.torderel.minicashbox.R;
import com.torderel.minicashbox.service.RefreshTokenService;
import com.torderel.minicashbox.ui.PositiveNegativeDialog;
import com.torderel.minicashbox.utils.AlertUtil;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.network.callback.LogoutCallback;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.torderel.minicashbox.utils.DialogHelper;
import kotlin.jvm.internal.Intrinsics;
import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.core.UriHandler;

public class LogoutHandler extends UriHandler {
    public static final String MODULE_NAME = "logout";

    public LogoutHandler(Application application) {
        super(application);
    }

    @Override
    public void onReceiveUri(final JsRequestBuilder uri, JsCallback2 result) {

        // With no source activity there is nothing to host the dialog, so the request is dropped
        // silently.
        if (uri.getSourceActivity() == null) {
            return;
        }
        final PositiveNegativeDialog dialog = new PositiveNegativeDialog(uri.getSourceActivity());
        dialog.setContentText(uri.getSourceActivity().getString(R.string.exit_login_mess));

        dialog.setNegativeButton(uri.getSourceActivity().getString(R.string.cancel), (v) -> {
            DialogHelper.dismiss(dialog);
        });

        dialog.setPositiveButton(uri.getSourceActivity().getString(R.string.safe_logout), (v) -> {
            DialogHelper.dismiss(dialog);
            // Each confirmation overwrites the field; the callback dismisses whatever the field
            // holds when logout finishes.
            progressDialog = AlertUtil.buildProgressDialog(uri.getSourceActivity(),"",true);
            CashBoxContext.getsInstance().logout(new LogoutCallback() {
                @Override
                public void onLogout() {
                    ProgressDialog loadingDialog = progressDialog;
                    if (loadingDialog != null) {
                        DialogHelper.dismiss(loadingDialog);
                    }
                    DialogHelper.dismiss(dialog);
                    FragmentActivity activity = uri.getSourceActivity();
                    // Throws NullPointerException if the source activity is gone when logout
                    // completes, before the token service is stopped.
                    Intrinsics.checkNotNullExpressionValue(activity, "uri.sourceActivity");
                    // The order of steps is: stop token refresh, open the login screen, finish
                    // this activity, then exit the application. An Application that is not a
                    // CashBoxApplication skips the exit step.
                    RefreshTokenService.Companion.stopRefreshTokenService(activity);
                    FragmentActivity activity1 = uri.getSourceActivity();
                    Intrinsics.checkNotNullExpressionValue(activity1, "uri.sourceActivity");
                    LoginActivity.Companion.navigateTo(activity1);
                    uri.getSourceActivity().finish();
                    Application application = uri.getSourceActivity().getApplication();
                    CashBoxApplication cashBoxApplication = application instanceof CashBoxApplication ? (CashBoxApplication) application : null;
                    if (cashBoxApplication != null) {
                        cashBoxApplication.exit();
                    }
                }

                @Override
                public void onLogoutFailed() {
                    // A failed logout is handled exactly like a successful one, so local teardown
                    // always happens once the callback fires.
                    onLogout();
                }
            });
        });
        //showDialog
        DialogHelper.show(dialog);
    }

    @Override
    public String initModuleName() {
        return MODULE_NAME;
    }

    ProgressDialog progressDialog;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    @Override
    public void onResponsed() {

    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
