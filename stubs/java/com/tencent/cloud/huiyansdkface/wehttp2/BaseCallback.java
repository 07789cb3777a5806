// Stand-in for the part of Tencent's face-verification SDK (huiyansdkface) that the tree lacks: the result callback of a request.
package com.tencent.cloud.huiyansdkface.wehttp2;

import java.io.IOException;

public abstract class BaseCallback {
    public abstract void onFailed(WeReq req, WeReq.ErrType type, int code, String msg, IOException e);

    public abstract void onSuccess(WeReq req, Object result);
}
