/*
 * Returns the four tokens of the logged-in user to the web page as one JSON object under the
 * module name getToken. It reads them from the login model held by the application, which must be
 * a CashBoxApplication.
 */
package com.torderel.minicashbox.urlhandler;

import android.app.Application;

import com.torderel.commonlib.logger.Log;
import com.torderel.minicashbox.CashBoxApplication;
import com.torderel.openplatform.network.model.LoginResponse;

import org.json.JSONObject;

import com.torderel.wallet.kits.core.UriHandler;
import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.core.RequestError;

public class TokenHandler extends UriHandler {
    private static final String KEY_CASHBOX_TOKEN = "cashboxToken";
    private static final String KEY_UC_TOKEN = "ucToken";
    private static final String KEY_TPF_TOKEN = "tpfToken";
    private static final String KEY_USER_TOKEN = "userToken";

    public TokenHandler(Application application) {
        super(application);
    }

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {
        try {
            // A missing login model or a different Application type throws here and is reported as
            // error 1001 with the exception's localized message.
            LoginResponse loginResponse = ((CashBoxApplication) mApplication).getCashboxUserModel().getLoginUserModel();
            String ucToken = loginResponse.getUcToken();
            String tpfToken = loginResponse.getTpfToken();
            String userToken = loginResponse.getUserToken();
            String cashboxToken = loginResponse.getCashboxToken();
            JSONObject jb = new JSONObject();
            // org.json's put removes the key when the value is null, so a missing token is left
            // out of the result instead of being sent as null.
            jb.put(KEY_UC_TOKEN, ucToken);
            jb.put(KEY_TPF_TOKEN, tpfToken);
            jb.put(KEY_USER_TOKEN, userToken);
            jb.put(KEY_CASHBOX_TOKEN, cashboxToken);
            result.onSuccess(jb);
            // names() lists only the keys, so the token values themselves are not written to the
            // log.
            Log.INSTANCE.debug("getToken 发送给H5的数据 : " + jb.names());
        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
            RequestError requestError = new RequestError("1001",e.getLocalizedMessage());
            result.onFailed(requestError, null, null);
        }
    }

    @Override
    public void onResponsed() {

    }

    @Override
    public String initModuleName() {
        return "getToken";
    }
}
