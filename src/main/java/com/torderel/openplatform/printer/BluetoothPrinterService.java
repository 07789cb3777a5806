package com.torderel.openplatform.printer;

import android.bluetooth.BluetoothSocket;

import com.torderel.commonlib.logger.Log;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Sends receipt bytes to a Bluetooth printer over an open socket.
 */
public class BluetoothPrinterService {
    private final OutputStream mOutputStream;

    public BluetoothPrinterService(BluetoothSocket socket) throws IOException {
        mOutputStream = socket.getOutputStream();
    }

    /**
     * A failed write is logged.
     */
    public void write(byte[] data, int offset, int length) {
        try {
            mOutputStream.write(data, offset, length);
        } catch (IOException e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
    }
}
