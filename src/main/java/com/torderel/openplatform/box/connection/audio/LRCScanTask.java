/*
 * A scan task that packs the box-info request with the LRC frame packager and writes it to the
 * shared audio jack connection. It then keeps its thread blocked for four seconds, which gives a
 * reply time to arrive before the next task runs.
 */
package com.torderel.openplatform.box.connection.audio;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.box.protocol.IBoxFramePackager;
import com.torderel.openplatform.box.protocol.TordeRelProtocol;
import com.torderel.openplatform.box.protocol.LRCFramePackager;

public class LRCScanTask implements IAudioScanTask,Comparable<IAudioScanTask>{

	public LRCScanTask() {
		
	}

	@Override
	public void run() {
		Log.INSTANCE.verbose("ParityScan Task running.");
		IBoxFramePackager framePackager = new LRCFramePackager();
		AudioJackConnection.getsInstance().write(framePackager.packFrame(TordeRelProtocol.getBoxInfo()));
		try {
			// If the thread is interrupted, the wait ends early and the interruption is only
			// logged.
			Thread.sleep(4000);
		} catch (InterruptedException e) {
			Log.INSTANCE.error(e, e.getMessage());
		}
	}

	@Override
	public int compareTo(IAudioScanTask another) {
		// Any task compares as equal to any other, so an ordered container gives no task priority.
		return 0;
	};

}
