/*
 * Uploads device information by building the request body itself before passing it to the remote
 * data source. The user token is read from the logged-in user held by CashBoxContext when the call
 * is made. If no token is available, an empty string is sent instead.
 */
package com.torderel.minicashbox.repository;

import com.torderel.cashbox_net_lib.request.device.UploadDeviceInfoBody;
import com.torderel.cashbox_net_lib.response.BaseSuccess1Response;
import com.torderel.commonlib.network.response.ApiResponse;
import com.torderel.minicashbox.datasource.remote.AppGlobalDataSource;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.network.model.LoginResponse;

import kotlin.coroutines.Continuation;

public final class AppGlobalRepository {

    private final AppGlobalDataSource remote;

    public AppGlobalRepository(AppGlobalDataSource remote) {
        this.remote = remote;
    }

    /**
     * 上传设备信息
     */
    public Object requestUploadDeviceInfo(String appId, Continuation<? super ApiResponse<BaseSuccess1Response>> continuation) {
        // The default stays an empty string when no user is logged in, so the body never gets a
        // null token.
        String userToken = "";
        // The user is read from the process-wide CashBoxContext singleton on each call, so the
        // token matches the current session and is not cached.
        LoginResponse user = CashBoxContext.getsInstance().getUserInfo();
        if (user != null) {
            userToken = user.getUserToken();
            // A logged-in user can still have a null token. This step turns that case into an
            // empty string as well.
            if (userToken == null) {
                userToken = "";
            }
        }
        // appId fills both of the first two constructor arguments. For example, an appId of "A"
        // with no user gives a body of ("A", "A", "").
        UploadDeviceInfoBody body = new UploadDeviceInfoBody(appId, appId, userToken);
        return remote.requestUploadDeviceInfo(body, continuation);
    }
}
