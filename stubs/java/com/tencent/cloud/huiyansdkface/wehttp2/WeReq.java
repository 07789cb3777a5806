// Stand-in for the part of Tencent's face-verification SDK (huiyansdkface) that the tree lacks: a request in flight, which can be cancelled.
package com.tencent.cloud.huiyansdkface.wehttp2;

public class WeReq {
    public enum ErrType { NETWORK, SERVER, LOCAL }

    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
