/*
 * Runs another activity for a result on behalf of a caller that has only a callback. The static
 * startActivityForResult overloads store the callback and a starter in static fields, then launch
 * this activity. onCreate runs the starter against itself, so the target's result arrives in this
 * activity's onActivityResult, which hands it to the stored callback once and finishes. Because
 * the fields are static, only one transfer can be pending, and a second call before the first
 * result replaces both. A separate helper filters runtime permissions and requests them, with an
 * optional rationale dialog.
 */
package com.torderel.wallet.kits.core.modules;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import com.torderel.wallet.kits.core.modules.ResultCallback;

public class TransferActivity extends AppCompatActivity {
    /**
     * Cleared before it is invoked, so each stored callback fires at most once.
     */
    public static ResultCallback resultCallback;
    public static ResultCallback.ActivityStarter pendingStarter;

    public static String requestCodeKey = "request_code_key";
    public static String messageRationaleKey = "message_rationale_key";

    /**
     * Permissions still denied at the last request; the rationale dialog buttons read this field
     * when they are clicked.
     */
    public String[] pendingPermissions;

    //过滤权限
    public static String[] filterDeniedPermissions(Activity act, String[] permissions) {
        // Keeps the input order; empty input and all-granted input both give an empty array.
        List<String> ret = new ArrayList<>();
        for (String permission : permissions) {
            boolean isAllow = (ContextCompat.checkSelfPermission(act, permission) == PackageManager.PERMISSION_GRANTED);
            if (!isAllow) {
                ret.add(permission);
            }
        }
        return ret.toArray(new String[ret.size()]);
    }

    private void requestPermissions(String message, int positiveButtonTextResId,
                                    int negativeButtonTextResId, final int requestCode, String... permissions) {
        pendingPermissions = filterDeniedPermissions(this, permissions);
        // Nothing is left to ask for, so the activity finishes without a dialog or a system
        // prompt.
        if (pendingPermissions.length == 0) {
            finishWithoutPermission(requestCode);
            return;
        }
        boolean requestPermissions = false;
        // The rationale dialog is shown if the system says any one of the denied permissions needs
        // it; once the flag is true, the short-circuit skips the remaining checks.
        for (String it : pendingPermissions) {
            requestPermissions = requestPermissions || ActivityCompat.shouldShowRequestPermissionRationale(this, it);
        }
        if (requestPermissions) {
            new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setPositiveButton(positiveButtonTextResId, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(TransferActivity.this,
                                    pendingPermissions, requestCode);
                        }
                    })
                    .setNegativeButton(negativeButtonTextResId, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finishWithResult(requestCode, pendingPermissions);
                        }
                    })
                    .create()
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, pendingPermissions, requestCode);
        }
    }

    public static void startActivityForResult(Activity activity, Class targetActivity,
                                              ResultCallback callback, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(activity, targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Request code 0 is the value the callback later receives for this overload.
        startActivityForResult(activity, intent, 0, callback);
    }

    public static void startActivityForResult(Activity activity, final Intent intent,
                                              final int requestCode, ResultCallback callback) {
        startActivityForResult(activity, new ResultCallback.ActivityStarter() {
            @Override
            public void startActivityForResult(Activity activity) {
                activity.startActivityForResult(intent, requestCode);
            }
        }, callback);
    }

    public static void startActivityForResult(Activity activity,
                                              ResultCallback.ActivityStarter starter,
                                              ResultCallback callback) {
        resultCallback = callback;
        // The target is not started here; starting it from TransferActivity.onCreate makes its
        // result return to TransferActivity instead of to the caller.
        pendingStarter = starter;
        activity.startActivity(new Intent(activity, TransferActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getIntent().getIntExtra(requestCodeKey, -199);
        getIntent().getStringExtra(messageRationaleKey);
        ResultCallback.ActivityStarter starter = pendingStarter;
        if (starter != null) {
            // Nulled after it runs, so a later onCreate, in this instance or another, does not
            // launch the target a second time.
            starter.startActivityForResult(this);
            pendingStarter = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCallback != null) {
            ResultCallback callback = resultCallback;
            // Cleared before the call, so a callback that starts a new transfer can store its own
            // callback without having it wiped afterwards.
            resultCallback = null;
            callback.onActivityResult(requestCode, resultCode, data);
        }
        // Finishes whether or not a callback was stored.
        finish();
    }

    @Override
    public synchronized void onRequestPermissionsResult(int requestCode,
                                                        @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public final synchronized void finishWithoutPermission(int requestCode) {
        finish();
    }

    public final synchronized void finishWithResult(int requestCode, String... pendingPermissions) {
        finish();
    }
}
