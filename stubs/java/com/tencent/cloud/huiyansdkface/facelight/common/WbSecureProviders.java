// Stand-in for the part of Tencent's face-verification SDK (huiyansdkface) that the tree lacks: which crypto suite requests use; the stand-in has no national (SM) crypto.
package com.tencent.cloud.huiyansdkface.facelight.common;

public final class WbSecureProviders {
    private WbSecureProviders() {
    }

    public static boolean isUseGm() {
        return false;
    }
}
