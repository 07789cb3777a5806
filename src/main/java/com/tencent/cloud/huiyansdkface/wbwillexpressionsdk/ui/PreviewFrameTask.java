/*
 * Wraps one camera frame as a Runnable so that processPreviewFrame runs on whichever thread
 * executes it.
 */
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.ui;

public final class PreviewFrameTask implements Runnable {
  final FaceWillFragment fragment;

  final byte[] data;

  public PreviewFrameTask(FaceWillFragment fragment, byte[] bytes) {
    this.fragment = fragment;
    this.data = bytes;
  }

  @Override
  public final void run() {
    fragment.processPreviewFrame(data);
  }
}
