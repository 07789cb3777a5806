// Stand-in for the part of Tencent's face-verification SDK (huiyansdkface) that the tree lacks: an error inside the verification flow.
package com.tencent.cloud.huiyansdkface.facelight.provider;

public class WbFaceInnerError {
    public String domain, code, desc, reason;

    public static WbFaceInnerError create(String domain, String code, String desc, String reason) {
        WbFaceInnerError error = new WbFaceInnerError();
        error.domain = domain;
        error.code = code;
        error.desc = desc;
        error.reason = reason;
        return error;
    }

    @Override
    public String toString() {
        return domain + "," + code + "," + desc + "," + reason;
    }
}
