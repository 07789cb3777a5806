// Stand-in for the part of Tencent's face-verification SDK (huiyansdkface) that the tree lacks: told when a will-check video is encoded (the stand-in records no video).
package com.tencent.cloud.huiyansdkface.facelight.provider;

public interface WbWillVideoEncodeFinishCallback {
}
