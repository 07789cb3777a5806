/*
 * Runs the audio-jack scan for a box as a lazily created singleton. startScan() adds a listener
 * and hooks this engine into AudioJackConnection, onConnected() queues two probe tasks, and an
 * AudioScanDispatcher thread started in the constructor takes and runs them. A response from the
 * jack that passes the device-info check reports the box's identifier, raises DEVICE_FOUND and
 * clears the queue. An unplug clears the queue and the found flag. After each task, the dispatcher
 * reads hasFoundBox() and isTasksCleared() to decide on an incompatible-box report, and every
 * listener callback runs while holding the listener list's lock.
 */
package com.torderel.openplatform.box.connection.audio;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.box.connection.BoxConnectionListener;
import com.torderel.openplatform.box.protocol.BaseBoxResponse;
import com.torderel.openplatform.box.protocol.BoxResponseParserFactory;
import com.torderel.openplatform.box.protocol.DeviceInfoResponse;
import com.torderel.openplatform.box.protocol.DeviceInfoResponseParser;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 功能： 音频扫描的核心逻辑包装类。通过startScan()来开始，通过stopScan()来停止。调度工作由 AudioScanDispatcher
 * 执行，此处是业务逻辑
 */
public class AudioScanEngine {
    private static AudioScanEngine sInstance = null;
    /**
     * Set on device-info detection and by onAudioBoxConnected(). Cleared on unplug and after an
     * incompatible-box report.
     */
    private boolean mAudioBoxFounded = false;
    /**
     * Set when the queue is cleared (detection, unplug, stopScan) and reset when tasks are queued
     * again, so a task still running then does not end in an incompatible report.
     */
    private volatile boolean mTasksCleared = false;
    /**
     * The queue is unbounded, so put() in addTasks() does not block, while the dispatcher blocks
     * in take() whenever it is empty.
     */
    private final LinkedBlockingQueue<IAudioScanTask> mScanTaskQueue = new LinkedBlockingQueue<IAudioScanTask>();
    private IAudioScanTask mCrc16ScanTask = new CRC16ScanTask();
    private IAudioScanTask mLrcScanTask = new LRCScanTask();
    private BoxConnectionListener mAudioConnectionListener = new BoxConnectionListener() {
        @Override
        public void onRead(byte[] data) {
            Log.INSTANCE.info("on Audio Connection onRead");
            BaseBoxResponse boxResponse[] = null;
            // The parser factory is built fresh on each onRead() call and has only the device-info
            // parser registered.
            BoxResponseParserFactory boxRespParserFact = new BoxResponseParserFactory();

            boxRespParserFact.regisgerBoxResponseParser(new DeviceInfoResponseParser());

            // A parse failure is logged and leaves boxResponse null, so the method returns without
            // touching any scan state.
            try {
                boxResponse = boxRespParserFact.parser(data);
            } catch (Exception e) {
                Log.INSTANCE.error(e, e.getMessage());
            }

            if (boxResponse == null) {
                Log.INSTANCE.debug("BoxResponseParserFactory return Null BoxRespone.");
                return;
            }

            int size = boxResponse.length;
            for (int i = 0; i < size; i++) {
                BaseBoxResponse resp = boxResponse[i];
                // 设备信息应答
                if ((resp.type == 225) && (resp.cmd == 1)) {
                    try {
                        // A response that passes the type and command check but has another class
                        // throws ClassCastException here. It is skipped, and later responses in
                        // the same array are still examined.
                        DeviceInfoResponse dvResp = (DeviceInfoResponse) resp;
                        String sn = dvResp.getDevUDID();

                        Log.INSTANCE.info("@! AudioJack get sn: " + sn);

                        // Listeners get the identifier first, then DEVICE_FOUND. cleanTasks() then
                        // sets mTasksCleared, so a task the dispatcher is still running does not
                        // end in an incompatible report.
                        onAudioBoxConnected(sn);
                        onScanAudioEvent(AudioScanEvent.DEVICE_FOUND);
                        cleanTasks();
                        mAudioBoxFounded = true;
                    } catch (ClassCastException e) {
                        Log.INSTANCE.error(e, e.getMessage());
                    }
                }
            }
        }

        @Override
        public void onConnectionFailed() {

        }

        @Override
        public void onDisconnected() {
        }

        @Override
        public void onConnected() {
            Log.INSTANCE.info("onConnected.");
            // Each connection event queues the probe tasks again.
            addTasks();
        }
    };
    private AudioJackEventListener mAudioEventListener = new AudioJackEventListener() {
        private String mAudioJackBoxSn;

        @Override
        public void onJackPlugged() {
            Log.INSTANCE.info("onJackplugged() ================= ");
            onAudioJackPlugged();
        }

        @Override
        public void onJackUnplugged() {
            Log.INSTANCE.info("onJackUnplugged() ================= ");
            onAudioJackUnPlugged();
        }

        @Override
        public void onError(String message) {

        }
    };
    private final ArrayList<AudioScanListener> mAudioScanListeners = new ArrayList<>();
    /**
     * The dispatcher is created during field initialization with this engine and the queue. It is
     * started only in the constructor body, after every field above is set.
     */
    private AudioScanDispatcher mScanDispatcher = new AudioScanDispatcher(mScanTaskQueue, this);

    private AudioScanEngine() {
        mScanDispatcher.start();

    }

    private void addTasks() {
        Log.INSTANCE.error("Scan Task Queue size is " + mScanTaskQueue.size());
        mTasksCleared = false;
        try {

            // The contains() checks keep each task in the queue at most once. A task the
            // dispatcher has already taken is no longer in the queue, so it can be queued again
            // while it runs.
            if (!mScanTaskQueue.contains(mCrc16ScanTask)) {
                mScanTaskQueue.put(mCrc16ScanTask);
            }

            if (!mScanTaskQueue.contains(mLrcScanTask)) {
                mScanTaskQueue.put(mLrcScanTask);
            }
        } catch (InterruptedException e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
        // SCAN_START is raised here when tasks are queued, and the dispatcher raises it again
        // before each task it runs.
        onScanAudioEvent(AudioScanEvent.SCAN_START);
    }

    private void cleanTasks() {
        mScanTaskQueue.clear();
        mTasksCleared = true;
    }

    /**
     * Creates the engine on the first call only, which also starts its dispatcher thread.
     */
    public static AudioScanEngine getsInstance() {
        if (sInstance == null) {
            sInstance = new AudioScanEngine();
        }
        return sInstance;
    }

    private void onAudioBoxConnected(String sn) {
        synchronized (mAudioScanListeners) {
            for (AudioScanListener listener : mAudioScanListeners) {
                listener.onAudioBoxConnected(sn);
            }
        }
        mAudioBoxFounded = true;
    }

    private void onAudioJackPlugged() {
        synchronized (mAudioScanListeners) {
            for (AudioScanListener listener : mAudioScanListeners) {
                listener.onAudioJackPlugged();
            }
        }
    }

    private void onAudioJackUnPlugged() {
        cleanTasks();

        synchronized (mAudioScanListeners) {
            for (AudioScanListener listener : mAudioScanListeners) {
                listener.onAudioJackUnPlugged();
            }
        }

        mAudioBoxFounded = false;
    }

    public boolean hasFoundBox() {
        return mAudioBoxFounded;
    }

    public boolean isTasksCleared() {
        return mTasksCleared;
    }

    public void onScanAudioEvent(AudioScanEvent event) {
        Log.INSTANCE.info("on audio Scan event: " + event);
        synchronized (mAudioScanListeners) {
            for (AudioScanListener listener : mAudioScanListeners) {
                listener.onScanAudioEvent(event);
            }
        }
    }

    public void onUnCompatibleBox() {
        synchronized (mAudioScanListeners) {
            for (AudioScanListener listener : mAudioScanListeners) {
                listener.onUnCompatibleBox();
            }
        }
        mAudioBoxFounded = false;
    }

    public void startScan(AudioScanListener listener) {
        synchronized (mAudioScanListeners) {
            // A listener already in the list is not added twice. Registration with
            // AudioJackConnection is still requested on every call.
            if (!mAudioScanListeners.contains(listener)) {
                mAudioScanListeners.add(listener);
            } else {
                Log.INSTANCE.info("Already registed audio engine btScan listener.");
            }
        }

        AudioJackConnection audioJackConnection = AudioJackConnection.getsInstance();
        audioJackConnection.registerAudioJackEventListener(mAudioEventListener);
        audioJackConnection.registerConnectionListener(mAudioConnectionListener);
    }

    /**
     * Unhooks this engine from AudioJackConnection before removing the given listener, whether or
     * not other listeners remain. It then clears the queued tasks, so no incompatible report
     * follows.
     */
    public void stopScan(AudioScanListener listener) {
        AudioJackConnection audioJackConnection = AudioJackConnection.getsInstance();
        audioJackConnection.unRegisterAudioJackEventListener(mAudioEventListener);
        audioJackConnection.unRegisterConnectionListener(mAudioConnectionListener);

        synchronized (mAudioScanListeners) {
            if (mAudioScanListeners.contains(listener)) {
                mAudioScanListeners.remove(listener);
            } else {
                Log.INSTANCE.warn("unregisted an unexist audio btScan listener.");
            }
        }
        cleanTasks();
    }

}
