/*
 * Opens a WeChat mini program from a web page request carried by a JsRequestBuilder. onReceiveUri
 * reads the programId and the optional URL-encoded path query parameters, builds a
 * WXLaunchMiniProgram request for the release build, and sends it through the IWXAPI made in the
 * constructor. A true send result answers jsCallback with an empty JSON object. A false or missing
 * result shows a one-button dialog on the request's source context, and the callback is not
 * called.
 */
package com.torderel.minicashbox.urlhandler;

import android.app.Application;
import android.text.TextUtils;

import com.torderel.commonlib.logger.Log;
import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.PositiveNegativeDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLDecoder;

import org.json.JSONObject;

import com.torderel.wallet.kits.core.UriHandler;
import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;

public final class WeChatMinProgramHandler extends UriHandler {

    private static final String PARAMS_ENCODING = "utf-8";

    public static final String MODULE_NAME = "callWechatMini";

    private final Application application;

    public static final String PARAMS_PROGRAM_ID = "programId";

    private static final String PARAMS_PATH = "path";

    public static final Companion Companion = new Companion();

    private IWXAPI iwxApi;

    public WeChatMinProgramHandler(Application application) {
        super(application);
        this.application = application;
        // Created once per handler from the application context. onReceiveUri still accepts a null
        // value here and then treats the launch as failed.
        iwxApi = WXAPIFactory.createWXAPI(application.getApplicationContext(), "YOUR_WECHAT_APP_ID");
    }

    @Override
    public String initModuleName() {
        return MODULE_NAME;
    }

    @Override
    public void onReceiveUri(final JsRequestBuilder builder, final JsCallback2 jsCallback) {
        // A null builder ends the call with no launch, no dialog and no callback.
        if (builder == null) {
            return;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = builder.getQueryParameter(PARAMS_PROGRAM_ID);
        // Without a programId nothing is sent and jsCallback is never called.
        if (TextUtils.isEmpty(req.userName)) {
            return;
        }
        String path = "";
        // If decoding throws, path keeps the raw undecoded value from getQueryParameter, and that
        // raw value is still sent.
        try {
            path = builder.getQueryParameter(PARAMS_PATH);
            if (!TextUtils.isEmpty(path)) {
                path = URLDecoder.decode(path, PARAMS_ENCODING);
            }
        } catch (Throwable throwable) {
            Log.INSTANCE.error(throwable, throwable.getMessage());
        }

        // An absent or empty path leaves req.path unset rather than setting it to an empty string.
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        Log.INSTANCE.info("小程序id : " + req.userName + " , path : " + path);

        try {
            // Stays null when there is no IWXAPI, and the check below treats that like a false
            // send and shows the dialog.
            Boolean success = null;
            if (iwxApi != null) {
                success = iwxApi.sendReq(req);
            }
            Log.INSTANCE.info("唤醒小程序的结果 : " + success);
            // Only the success branch reaches jsCallback, so on failure the page gets the dialog
            // but no callback. An exception from sendReq or onSuccess is logged below and also
            // skips the dialog.
            if (success != null && success) {
                if (jsCallback != null) {
                    jsCallback.onSuccess(new JSONObject());
                }
            } else {
                showDialog(builder);
            }
        } catch (Throwable throwable) {
            Log.INSTANCE.error(throwable, throwable.getMessage());
        }
    }

    private void showDialog(JsRequestBuilder builder) {
        if (builder == null) {
            return;
        }
        try {
            final PositiveNegativeDialog dialog = new PositiveNegativeDialog(builder.getSourceContext());
            dialog.setContentText(builder.getSourceContext().getString(R.string.mini_program_wechat_is_not_open));
            dialog.setPositiveButton(builder.getSourceContext().getString(R.string.ok), view -> {
                dialog.dismiss();
            });
            dialog.show();
        } catch (Throwable throwable) {
            Log.INSTANCE.error(throwable, throwable.getMessage());
        }
    }

    @Override
    public void onResponsed() {

    }

    public final Application getApplication() {
        return this.application;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
