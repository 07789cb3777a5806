/*
 * Opens QrCodeScannerActivity for a JS request and answers the request's callback with the scanned
 * text. onReceiveUri builds two objects and gives both to TransferActivity: a ResultCallback that
 * filters and decodes the returned Intent, and an ActivityStarter that fills the scanner Intent
 * from the request. The request code the starter passes must equal the one the callback checks, or
 * the result is dropped.
 */
package com.torderel.android.qrcodescanner.urihandler;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.torderel.android.qrcodescanner.QrCodeScannerActivity;
import com.torderel.android.qrcodescanner.R;
import com.torderel.commonlib.logger.Log;
import com.torderel.wallet.kits.core.modules.TransferActivity;

import org.json.JSONObject;

import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.core.RequestError;
import com.torderel.wallet.kits.core.modules.ResultCallback;
import com.torderel.wallet.kits.core.UriHandler;

public class QrCodeScanHandler extends UriHandler {

    public static final String MODULE_NAME = "scanQRCode";

    /**
     * Must match the code checked in onActivityResult, or the result is ignored.
     */
    private static final int REQUEST_CODE_SCAN = 20010;

    /**
     * Shown as a long toast when the scanner returns RESULT_OK with a KEY_RESULT_CODE extra of 0.
     */
    private static final String PERMISSION_MESSAGE_PROMPT = "当前应用缺少相机权限和文件存储权限,请在系统设置中将应用的相机权限和文件存储权限打开";
    /**
     * Error code passed to callback.onFailed when the scanner returns any result code other than
     * RESULT_OK.
     */
    private static final String ERROR_CODE_CANCELED = "torderel-100";
    public static final String KEY_TITLE = "title";
    public static final String KEY_SCAN_TIP = "scanTip";

    public QrCodeScanHandler(Application application) {
        super(application);
    }

    @Override
    public void onReceiveUri(final JsRequestBuilder request, final JsCallback2 callback) {
        checkContext(request);
        final Activity activity = request.getSourceActivity();
        ResultCallback transferCallback = new ResultCallback() {

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (REQUEST_CODE_SCAN != requestCode) {
                    return;
                }
                if (Activity.RESULT_OK != resultCode) {
                    RequestError error = new RequestError(ERROR_CODE_CANCELED, "canceled");
                    callback.onFailed(error, null, null);
                    return;
                }

                // A missing KEY_RESULT_CODE extra reads as 0 and takes the same branch as an
                // explicit 0: the toast is shown, and neither onSuccess nor onFailed runs.
                int resultCodeExtra = data.getIntExtra("KEY_RESULT_CODE", 0);
                if (0 == resultCodeExtra) {
                    Toast.makeText(activity, PERMISSION_MESSAGE_PROMPT, Toast.LENGTH_LONG).show();
                    return;
                }

                String result = data.getStringExtra("KEY_RESULT_TEXT");
                JSONObject jResult = null;
                try {
                    jResult = new JSONObject();
                    // A null or empty scan text is reported as an empty "text" value, so the
                    // success object carries the key in both cases.
                    if (TextUtils.isEmpty(result)) {
                        jResult.put("text", "");
                    } else {
                        jResult.put("text", result);
                    }
                } catch (Exception e) {
                    Log.INSTANCE.error(e, e.getMessage());
                }

                // jResult is assigned before either put call, so an exception from put leaves it
                // set and onSuccess still runs.
                if (null != jResult) {
                    callback.onSuccess(jResult);
                }
            }
        };

        ResultCallback.ActivityStarter activityStarter = new ResultCallback.ActivityStarter() {
            @Override
            public void startActivityForResult(Activity boxActivity) {
                Intent intent = new Intent(activity, QrCodeScannerActivity.class);
                String scanTip = request.getQueryParameter(KEY_SCAN_TIP);
                String defaultTitle = activity.getString(R.string.scan_receipt_qrcode);
                // The title comes from the request's title parameter and falls back to the
                // scan_receipt_qrcode string resource; the tip comes from the query string and has
                // no fallback.
                String title = (String) request.getParamOrDefault(KEY_TITLE, defaultTitle);
                intent.putExtra("scan_text", scanTip);
                intent.putExtra("scan_title", title);
                // The scanner is launched from boxActivity, the activity that TransferActivity
                // hands to the starter, not from the source activity.
                boxActivity.startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        };
        TransferActivity.startActivityForResult(activity, activityStarter, transferCallback);
    }

    @Override
    public void onResponsed() {

    }

    @Override
    public String initModuleName() {
        return MODULE_NAME;
    }
}
