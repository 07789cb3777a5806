package com.torderel.openplatform.box;

import java.io.InputStream;

/**
 * Firmware update of the box: announce the image, send it chunk by chunk, then finish.
 */
public interface FirmwareUpdateIO {
    void prepareUpdate(int fileSize, byte firmwareType, CmdRetryPolicy.CmdSendListener listener, String deviceId);

    /**
     * Sends chunk {@code serial} (from 1) and returns the end offset of the data sent, 0 once the
     * stream is used up, or a negative value on failure.
     */
    int updating(InputStream inputStream, int serial, byte firmwareType, CmdRetryPolicy.CmdSendListener listener);

    void finishUpdate(int chunkCount, byte firmwareType);
}
