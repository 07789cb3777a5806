package com.torderel.openplatform.box.connection.audio;

import android.os.Process;

import com.torderel.commonlib.logger.Log;

import java.util.concurrent.BlockingQueue;

/**
 * 功能： 音频信号扫描的转发器
 */
public class AudioScanDispatcher extends Thread {
    private final BlockingQueue<IAudioScanTask> mTaskQueue;
    private volatile boolean mQuit = false;
    private AudioScanEngine mAudioScanEngine;

    public AudioScanDispatcher(BlockingQueue<IAudioScanTask> scanTaskQueue,
                               AudioScanEngine audioScanEngine) {
        mTaskQueue = scanTaskQueue;
        mAudioScanEngine = audioScanEngine;
    }

    public void quit() {
        mQuit = true;
        interrupt();
    }

    @Override
    public void run() {
        // take() blocks until a task arrives. Tasks run one at a time, each wrapped in SCAN_START
        // and SCAN_STOP.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            try {
                IAudioScanTask scanTask = mTaskQueue.take();
                mAudioScanEngine.onScanAudioEvent(AudioScanEvent.SCAN_START);
                scanTask.run();
                mAudioScanEngine.onScanAudioEvent(AudioScanEvent.SCAN_STOP);

                // Once the last queued task finishes and no box has answered, the box is reported
                // as incompatible. Detection, unplug and stopScan clear the queue, so this check is
                // skipped then until tasks are queued again.
                if ((mTaskQueue.size() == 0) && (mAudioScanEngine.hasFoundBox() == false)
                        && (mAudioScanEngine.isTasksCleared() == false)) {
                    Log.INSTANCE.verbose("--------- taskqueue size is 0, uncompatiable box now. --------");
                    mAudioScanEngine.onUnCompatibleBox();
                }

            } catch (InterruptedException e) {
                // An interrupt without quit only abandons the wait.
                if (mQuit) {
                    return;
                }
                continue;
            }
        }
    }
}
