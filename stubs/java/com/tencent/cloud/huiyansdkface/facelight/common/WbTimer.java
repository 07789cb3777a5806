// Stand-in for the part of Tencent's face-verification SDK (huiyansdkface) that the tree lacks: the SDK timer, a java.util.Timer on a daemon thread.
package com.tencent.cloud.huiyansdkface.facelight.common;

import java.util.Timer;

public class WbTimer extends Timer {
    public WbTimer() {
        super("WbTimer", true);
    }
}
