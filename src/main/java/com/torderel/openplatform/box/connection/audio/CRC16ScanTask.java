/*
 * Sends one box-info request, framed by the CRC16 packager, through the shared audio jack
 * connection. It then blocks the calling thread for 4000 ms before returning; an interrupt during
 * that wait is only logged.
 */
package com.torderel.openplatform.box.connection.audio;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.box.protocol.CRC16FramePackager;
import com.torderel.openplatform.box.protocol.IBoxFramePackager;
import com.torderel.openplatform.box.protocol.TordeRelProtocol;

public class CRC16ScanTask implements IAudioScanTask, Comparable<IAudioScanTask> {

    @Override
    public int compareTo(IAudioScanTask another) {
        // Every task compares equal, so any ordering built on this comparison gives no task
        // precedence.
        return 0;
    }

    @Override
    public void run() {
        Log.INSTANCE.info("CRC16Scan task running.");
        IBoxFramePackager sender = new CRC16FramePackager();
        AudioJackConnection jackConnection = AudioJackConnection.getsInstance();
        jackConnection.write(sender.packFrame(TordeRelProtocol.getBoxInfo()));
        try {
            Thread.sleep(4000);
        } catch (InterruptedException e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
    }

}
