// Stand-in for the part of Tencent's face-verification SDK (huiyansdkface) that the tree lacks: the verification modes.
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {
    public enum Mode { GRADE }
}
