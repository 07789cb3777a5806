/*
 * Drives a cash box over the headphone jack by turning plug events into a timed handshake. A
 * broadcast receiver watches headset plug, audio-becoming-noisy and phone-state intents. On plug,
 * a handler thread waits getWaitBeforeRecord, starts the recorder thread and queues a short
 * command. After getWaitAfterRecord it registers an internal listener and queues a packed box-info
 * request. Outgoing bytes go into a queue given to the command send thread, and recorded PCM goes
 * into a queue given to the decoder thread. Decoded frames reach listeners through
 * onRecievedFrameData, and a valid device-info reply with an accepted UDID creates the box and
 * marks the connection up.
 */
package com.torderel.openplatform.box.connection.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.box.ICashBox;
import com.torderel.openplatform.box.connection.AudioBoxConnectionListener;
import com.torderel.openplatform.box.connection.BoxConnectionListener;
import com.torderel.openplatform.box.connection.BoxConnectivityManager;
import com.torderel.openplatform.box.connection.IBoxConnection;
import com.torderel.openplatform.box.connection.IBoxConnectionCallBack;
import com.torderel.openplatform.box.protocol.BaseBoxResponse;
import com.torderel.openplatform.box.protocol.BoxResponseParserFactory;
import com.torderel.openplatform.box.protocol.DeviceInfoResponse;
import com.torderel.openplatform.box.protocol.DeviceInfoResponseParser;
import com.torderel.openplatform.box.protocol.IBoxFramePackager;
import com.torderel.openplatform.box.protocol.TordeRelProtocol;
import com.torderel.openplatform.box.protocol.LRCFramePackager;
import com.torderel.openplatform.util.ByteUtils;
import com.torderel.openplatform.util.CashBoxUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.concurrent.LinkedBlockingQueue;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AudioJackConnection implements IBoxConnection {
    private static final String HANDLER_THREADER_NAME = "audio_event_threader";
    /**
     * Handler message codes are the consecutive values 530 to 533, all handled on the single
     * handler thread.
     */
    private static final int BASE_HANDLER_NUM = 530;
    private static final int AUDIO_CONNECTED_EVENT = BASE_HANDLER_NUM;
    private static final int START_AUDIO_RECORD_EVENT = BASE_HANDLER_NUM + 1;
    private static final int CHECK_CONNECTED = BASE_HANDLER_NUM + 2;
    private static final int CHECK_CONNECTED_AGAIN = BASE_HANDLER_NUM + 3;

    /**
     * Raw action string for phone-state broadcasts; the receiver stops the recorder when one
     * arrives.
     */
    private static final String PHONE_STATE = "android.intent.action.PHONE_STATE";

    private BoxReceiver mBoxReceiver;

    private static final String AUDIO_TYPE = "audio";

    /**
     * Set true only by onConnected after a valid device-info reply; the two retry checks read it
     * to decide whether to resend or give up.
     */
    private boolean isConnected = false;
    private boolean mEnabled = true;
    /**
     * Gates write and startAudioRecorder. It is seeded from AudioManager in init, then changed
     * only by plug and unPlug.
     */
    private boolean mIsAudioPlugged = false;

    private static final String HEADSET_PLUG_STATE = "state";

    private AudioRecordThread mAudioRecordThread;

    private BoxResponseParserFactory mBoxResponseParserFactory = new BoxResponseParserFactory();

    /**
     * Given to the command send thread; each beforeSendAudioCmd call resets the decoder thread
     * through init().
     */
    private AudioCmdSendThread.AudioCmdStateListener mAudioCmdStateListener = new AudioCmdSendThread.AudioCmdStateListener() {
        @Override
        public void beforeSendAudioCmd() {
            mAudioSignalDecoderThread.init();
        }
    };

    /**
     * Registered for the handshake only; onRead is the one callback that does work.
     */
    private BoxConnectionListener mAudioConnectionListener = new BoxConnectionListener() {
        @Override
        public void onConnected() {

        }

        @Override
        public void onConnectionFailed() {

        }

        @Override
        public void onDisconnected() {

        }

        @Override
        public void onRead(byte[] bytes) {


            BaseBoxResponse[] boxResponses;
            // A parse exception is logged and treated like an empty result, so the hex dump below
            // is logged as well.
            try {
                boxResponses = mBoxResponseParserFactory.parser(bytes);
            } catch (Exception e) {
                boxResponses = null;
                Log.INSTANCE.error(e, e.getMessage());
            }
            if (boxResponses != null && boxResponses.length > 0) {
                for (BaseBoxResponse boxResponse : boxResponses) {

                    if (boxResponse instanceof DeviceInfoResponse) {

                        DeviceInfoResponse deviceInfoResponse = (DeviceInfoResponse) boxResponse;

                        // Only status 0 counts; any other status is ignored and the pending retry
                        // checks keep running.
                        if (boxResponse.status == 0) {
                            String udid = deviceInfoResponse.getDevUDID();

                            // A rejected UDID reports the box as incompatible, and the return
                            // skips any remaining responses in the same batch.
                            if (!CashBoxUtils.isBoxUDID(udid)) {
                                Log.INSTANCE.error("Illedge udid:" + udid);
                                if (mAudioBoxConnectionListener != null) {
                                    mAudioBoxConnectionListener.onUnCompatible();
                                }
                                return;
                            }

                            //创建一个设备
                            ICashBox box = CashBoxContext.getsInstance().createBox(udid);
                            // On success, onConnected cancels both retry checks before listeners
                            // are told. This listener then removes itself so later frames do not
                            // repeat the handshake. Removing it during the loop in
                            // onRecievedFrameData is allowed because LinkedBlockingQueue iterators
                            // are weakly consistent.
                            if (box != null) {
                                onConnected();
                                if (mAudioBoxConnectionListener != null) {
                                    mAudioBoxConnectionListener.onConnected(deviceInfoResponse);
                                }

                                unRegisterConnectionListener(this);
                            } else {
                                // With no box created the connection stays down, and the retry
                                // checks still run.
                                Log.INSTANCE.error("create box failed");
                            }
                        }
                    }
                }

            } else {
                Log.INSTANCE.error("responses is null!! byteArray:" + ByteUtils.byteArray2HexString(bytes));
            }

        }
    };
    private CashBoxContext mCashBoxContext = CashBoxContext.getsInstance();

    private Handler mAudioEventHandler;
    private AudioSignalDecoderThread mAudioSignalDecoderThread;
    private IBoxFramePackager mBoxFramePackager;

    /**
     * volatile so the instance is seen fully built by threads that read it.
     */
    private static volatile AudioJackConnection sInstance;

    /**
     * Supplies the record wait delays used by plug and startAudioRecorder; resetAudioDriverConfig
     * reloads it.
     */
    private IAudioDriverConfig mAudioDriverConfig = mCashBoxContext.getAudioDriverConfig();
    /**
     * Plain list, so every access synchronizes on the list itself.
     */
    private final ArrayList<AudioJackEventListener> mAudioJackEventListeners = new ArrayList<>();
    /**
     * Used as a set: registerConnectionListener checks contains first, so each listener appears at
     * most once.
     */
    private final LinkedBlockingQueue<BoxConnectionListener> mBoxConnectionListeners = new LinkedBlockingQueue<>();
    private final LinkedBlockingQueue<byte[]> mAudioCmdQueue = new LinkedBlockingQueue<>();
    /**
     * PCM buffers from the recorder thread or readPCM, queued for the decoder thread.
     */
    private final LinkedBlockingQueue<short[]> mAudioRecordsQueue = new LinkedBlockingQueue<>();
    private AudioBoxConnectionListener mAudioBoxConnectionListener;
    private AudioCmdSendThread mAudioCmdSendThread;


    /**
     * Uses an LRC packager, but only when no instance exists yet.
     */
    public static synchronized AudioJackConnection getsInstance() {
        return getsInstance(new LRCFramePackager());
    }

    /**
     * The first call builds the instance and runs init. Later calls return that instance and
     * ignore the packager argument; setBoxFramPackager swaps it afterwards.
     */
    public static synchronized AudioJackConnection getsInstance(IBoxFramePackager boxFramePackager) {
        if (sInstance == null) {
            synchronized (AudioJackConnection.class) {
                if (sInstance == null) {
                    Log.INSTANCE.debug("new instance");
                    sInstance = new AudioJackConnection(boxFramePackager);
                    sInstance.init();
                }
            }
        }
        return sInstance;
    }


    /**
     * Asks AudioManager whether a wired headset is on. A null context, a missing service or any
     * exception gives false.
     */
    public static boolean isPluged(Context context) {
        if (context == null) {
            Log.INSTANCE.error("NullPointException", new Throwable());
            return false;
        }
        boolean isAudioPluged = false;
        try {
            AudioManager aManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            isAudioPluged = aManager != null && aManager.isWiredHeadsetOn();
        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
        }


        return isAudioPluged;
    }

    /**
     * A null packager falls back to LRCFramePackager, so mBoxFramePackager is never null after
     * construction.
     */
    private AudioJackConnection(IBoxFramePackager boxFramePackager) {
        if (boxFramePackager == null) {
            Log.INSTANCE.error("framePackager is null set default is LrcFramePackager");
            boxFramePackager = new LRCFramePackager();
        }

        this.mBoxFramePackager = boxFramePackager;


        // One looper thread runs every timed event, so the handshake steps never overlap.
        HandlerThread threader = new HandlerThread(HANDLER_THREADER_NAME);
        threader.start();
        mAudioEventHandler = new Handler(threader.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Handshake start: tell the listener it is connecting, listen for replies,
                    // send the box-info request, then check for a reply after 4000 ms.
                    case AUDIO_CONNECTED_EVENT:
                        if (mAudioBoxConnectionListener != null) {
                            mAudioBoxConnectionListener.onConnecting();
                        }

                        registerConnectionListener(mAudioConnectionListener);

                        byte[] data = mBoxFramePackager.packFrame(TordeRelProtocol.getBoxInfo());
                        Log.INSTANCE.debug("sendData:" + ByteUtils.byteArray2HexString(data));
                        write(data);

                        sendMessageDelayed(obtainMessage(CHECK_CONNECTED), 4000);
                        break;
                    case START_AUDIO_RECORD_EVENT:
                        startAudioRecorder();
                        break;
                    // First check: with no reply, the request is resent once and a second check
                    // runs 4000 ms later. Incompatible is therefore reported about 8 s after the
                    // handshake began.
                    case CHECK_CONNECTED:
                        if (!isConnected) {
                            Log.INSTANCE.debug("没有收到回应,重写一次");
                            byte[] bytes = mBoxFramePackager.packFrame(TordeRelProtocol.getBoxInfo());
                            write(bytes);

                            sendMessageDelayed(obtainMessage(CHECK_CONNECTED_AGAIN), 4000);

                            removeMessages(CHECK_CONNECTED);
                        } else {
                            Log.INSTANCE.debug("收到xxxx");
                        }
                        break;
                    // Second check gives up and reports incompatible. The internal listener stays
                    // registered, so a late valid reply can still connect.
                    case CHECK_CONNECTED_AGAIN:
                        if (!isConnected) {
                            Log.INSTANCE.debug("还是没有收到回应,设备异常");
                            if (mAudioBoxConnectionListener != null) {
                                mAudioBoxConnectionListener.onUnCompatible();
                            }

                            removeMessages(CHECK_CONNECTED_AGAIN);
                        } else {
                            Log.INSTANCE.debug("收到xxxx");
                        }
                        break;
                }
            }
        };
        // The receiver is registered once, in the constructor, for the lifetime of the singleton.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        filter.addAction(PHONE_STATE);
        mBoxReceiver = new BoxReceiver();
        mCashBoxContext.registerReceiver(mBoxReceiver, filter);

        // Both worker threads start here and share the command and PCM queues with this class.
        mAudioCmdSendThread = new AudioCmdSendThread(mAudioCmdQueue, mAudioCmdStateListener);
        mAudioSignalDecoderThread = new AudioSignalDecoderThread(mAudioRecordsQueue, this);
        mAudioSignalDecoderThread.start();
        mAudioCmdSendThread.start();
    }

    @Override
    public String getType() {
        return AUDIO_TYPE;
    }

    /**
     * Also cancels both retry checks, so no resend or incompatible report follows a success.
     */
    private void onConnected() {
        Log.INSTANCE.debug("box connected.");
        isConnected = true;

        synchronized (mBoxConnectionListeners) {
            for (BoxConnectionListener listener : mBoxConnectionListeners) {
                listener.onConnected();
            }
        }

        if (mAudioEventHandler.hasMessages(CHECK_CONNECTED)) {
            mAudioEventHandler.removeMessages(CHECK_CONNECTED);
        }

        if (mAudioEventHandler.hasMessages(CHECK_CONNECTED_AGAIN)) {
            mAudioEventHandler.removeMessages(CHECK_CONNECTED_AGAIN);
        }
    }

    /**
     * Only the flag and listeners change; pending handshake messages are left in place.
     */
    private void onDisConnected() {
        isConnected = false;

        synchronized (mBoxConnectionListeners) {
            for (BoxConnectionListener listener : mBoxConnectionListeners) {
                listener.onDisconnected();
            }
        }
    }

    private void onError(String errorMsg) {
        synchronized (mAudioJackEventListeners) {
            for (AudioJackEventListener listener : mAudioJackEventListeners) {
                listener.onError(errorMsg);
            }
        }
    }

    /**
     * Raises volume through the box context before listeners hear of the plug; onJackUnPlugged
     * lowers it again.
     */
    private void onJackPlugged() {
        if (mCashBoxContext != null) {
            mCashBoxContext.raiseVolume();
        }
        synchronized (mAudioJackEventListeners) {
            for (AudioJackEventListener listener : mAudioJackEventListeners) {
                listener.onJackPlugged();
            }
        }
    }

    /**
     * Destroys the current box as well, so the next handshake creates a new one through createBox.
     */
    private synchronized void onJackUnPlugged() {
        if (mCashBoxContext != null) {
            mCashBoxContext.lowerVolume();
        }
        synchronized (mAudioJackEventListeners) {
            for (AudioJackEventListener listener : mAudioJackEventListeners) {
                listener.onJackUnplugged();
            }
        }

        ICashBox currentBox = CashBoxContext.getsInstance().getCurrentBox();
        if (currentBox != null) {
            currentBox.destroy();
        }
    }

    /**
     * Any pending recorder start is dropped first, so repeated plug events produce one start,
     * getWaitBeforeRecord after the last of them.
     */
    private void plug() {
        Log.INSTANCE.info("audio jack plug in");
        mIsAudioPlugged = true;
        onJackPlugged();
        if (mAudioEventHandler.hasMessages(START_AUDIO_RECORD_EVENT)) {
            mAudioEventHandler.removeMessages(START_AUDIO_RECORD_EVENT);
        }
        mAudioEventHandler.sendEmptyMessageDelayed(START_AUDIO_RECORD_EVENT, mAudioDriverConfig.getWaitBeforeRecord());
    }

    /**
     * The flag is cleared first: writes are then rejected, and release only stops the decoder
     * signal when unplugged. The recorder stop, disconnect notice, volume drop and box destroy
     * follow.
     */
    private void unPlug() {
        Log.INSTANCE.info("audio jack plug out");
        mIsAudioPlugged = false;
        isConnected = false;
        release();
        stopAudioRecorder();
        onJackUnPlugged();
    }

    /**
     * Drops queued commands so none are sent after a later plug. mIsAudioPlugged is left as it is,
     * so only a new plug event restarts the handshake.
     */
    private void stopAudioRecorder() {
        mAudioCmdQueue.clear();
        if (mAudioRecordThread != null) {
            mAudioRecordThread.quit();
            mAudioRecordThread = null;
        }
        onDisConnected();
    }

    /**
     * Reached from release only while unplugged.
     */
    private void stopRecordAudioSignal() {
        if (mAudioRecordThread != null) {
            mAudioRecordThread.quit();
            //停止信号一定要把线程给销毁掉
            mAudioRecordThread = null;
        }
        if (mAudioSignalDecoderThread != null) {
            mAudioSignalDecoderThread.stopRecordAudioSignal();
        }
    }

    /**
     * 启动音频
     */
    private synchronized void startAudioRecorder() {
        Log.INSTANCE.info("start audio recorder threader.");
        // Skips a start that fires after an unplug or on an instance other than the singleton.
        if (!mIsAudioPlugged || sInstance != this) {
            Log.INSTANCE.error("mIsAudioPlugged:" + mIsAudioPlugged + " sInstance:" + sInstance, new Throwable());
            return;
        }

        // A running recorder is reused. If creating it throws IllegalStateException, listeners get
        // a disconnect and jack listeners get the error message.
        if (mAudioRecordThread == null) {
            try {
                mAudioRecordThread = new AudioRecordThread(mAudioRecordsQueue);
                mAudioRecordThread.start();
            } catch (IllegalStateException e) {
                Log.INSTANCE.error(e, e.getMessage());
                onDisConnected();
                onError(e.getMessage());
                return;
            }
        }

        // Any pending handshake is replaced, so the last start wins.
        if (mAudioEventHandler.hasMessages(AUDIO_CONNECTED_EVENT)) {
            mAudioEventHandler.removeMessages(AUDIO_CONNECTED_EVENT);
        }

        // A short fixed command goes out first, and the handshake follows getWaitAfterRecord
        // later.
        write(new byte[]{0x10, 0x10});
        mAudioEventHandler.sendEmptyMessageDelayed(AUDIO_CONNECTED_EVENT, mAudioDriverConfig.getWaitAfterRecord());
    }

    /**
     * Registers the device-info parser so onRead can produce DeviceInfoResponse, then seeds the
     * plug flag. getsInstance calls this before returning a new instance.
     */
    @Override
    public void init() {
        mBoxResponseParserFactory.regisgerBoxResponseParser(new DeviceInfoResponseParser());
        mIsAudioPlugged = isPluged(mCashBoxContext.getContext());
    }

    /**
     * Null is rejected and duplicates are ignored. If the jack is already plugged, plug() runs, so
     * the new listener hears onJackPlugged and the record timer restarts.
     */
    public void registerAudioJackEventListener(AudioJackEventListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("BoxConnectionCallback is null.");
        }
        synchronized (mAudioJackEventListeners) {
            if (!mAudioJackEventListeners.contains(listener)) {
                mAudioJackEventListeners.add(listener);
            }
        }

        if (isPluged()) {
            plug();
        }
    }

    public void unRegisterAudioJackEventListener(AudioJackEventListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (mAudioJackEventListeners) {
            mAudioJackEventListeners.remove(listener);
        }
    }

    /**
     * Only logs; connecting is driven by plug events rather than by this call.
     */
    @Override
    public void connect(IBoxConnectionCallBack callBack) {
        Log.INSTANCE.debug("AudioJackConnect.connect");
    }

    /**
     * Stops recording and notifies listeners but leaves the plug flag set.
     */
    @Override
    public void disconnect() {
        stopAudioRecorder();
    }

    @Override
    public boolean isConnected() {
        Log.INSTANCE.debug("AudioJackConnection.isConnected " + isConnected);
        return isConnected;
    }

    /**
     * Stored only; no code in this class reads mEnabled apart from isEnabled.
     */
    @Override
    public void enable(boolean enabled) {
        mEnabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return mEnabled;
    }

    public boolean isPluged() {
        return mIsAudioPlugged;
    }


    public class BoxReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BoxConnectivityManager connectivityManager = BoxConnectivityManager.getsInstance();
            if (connectivityManager != null
                && connectivityManager.getCurrentConnection() != AudioJackConnection.this
                && connectivityManager.isConnected()) {
                Log.INSTANCE.error("is in connected state");
                return;
            }

            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equalsIgnoreCase(Intent.ACTION_HEADSET_PLUG)) {
                if (intent.hasExtra(HEADSET_PLUG_STATE)) {
                    int state = intent.getIntExtra(HEADSET_PLUG_STATE, 0);
                    // State 0 means unplugged and any other value means plugged; the plug flag
                    // drops repeated events.
                    if (state == 0) {
                        Log.INSTANCE.info("Recieve Unplug");
                        if (mIsAudioPlugged) {
                            unPlug();
                        }
                    } else {
                        Log.INSTANCE.info("Recieve ACTION_HEADSET_PLUG.");
                        if (!mIsAudioPlugged) {
                            plug();
                        } else {
                            Log.INSTANCE.error("is already in pluged state");
                        }
                    }
                }

            } else if (action.equalsIgnoreCase(PHONE_STATE)) {
                //当插上手机, 去监听其来电
                stopAudioRecorder();
            } else if (action.equalsIgnoreCase(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
                Log.INSTANCE.info("Action audio becoming noisy.");
                unPlug();
            }
        }
    }

    /**
     * Null is ignored and a listener already present is not added again.
     */
    @Override
    public final void registerConnectionListener(BoxConnectionListener listener) {
        if (listener == null) {
            return;
        }

        synchronized (mBoxConnectionListeners) {
            if (!mBoxConnectionListeners.contains(listener)) {
                mBoxConnectionListeners.add(listener);
            }
        }
    }

    @Override
    public void unRegisterConnectionListener(BoxConnectionListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (mBoxConnectionListeners) {
            mBoxConnectionListeners.remove(listener);
        }
    }

    /**
     * Always cancels the retry checks; the recording signal is stopped only when the jack is out.
     */
    @Override
    public void release() {
        Log.INSTANCE.debug("release audio connection ============= ");
        if (!isPluged()) {
            stopRecordAudioSignal();
        }

        if (mAudioEventHandler.hasMessages(CHECK_CONNECTED)) {
            mAudioEventHandler.removeMessages(CHECK_CONNECTED);
        }

        if (mAudioEventHandler.hasMessages(CHECK_CONNECTED_AGAIN)) {
            mAudioEventHandler.removeMessages(CHECK_CONNECTED_AGAIN);
        }
    }

    /**
     * Sends each decoded frame to every registered connection listener, including the internal
     * handshake listener.
     */
    public void onRecievedFrameData(byte[] frameData) {
        try {
            synchronized (mBoxConnectionListeners) {
                for (BoxConnectionListener listener : mBoxConnectionListeners) {
                    listener.onRead(frameData);
                }
            }
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建录制，开始录制数据流
     */
    public boolean startRecordAudioSignal() {
        return mAudioSignalDecoderThread.startRecordAudioSignal();
    }

    /**
     * 是否正在录制数据流
     */
    public boolean isStoreRecording() {
        // Reports false when the decoder thread is absent.
        return mAudioSignalDecoderThread != null && mAudioSignalDecoderThread.isStoreRecording();
    }

    public String getAudioLogStoreFileName() {
        return mAudioSignalDecoderThread.getAudioLogStoreFileName();
    }

    /**
     * Feeds PCM samples read from a file into the decoder queue.
     */
    public void readPCM(final File file) {
        // The live recorder is stopped so file samples are not mixed with jack input.
        if (mAudioRecordThread != null) {
            mAudioRecordThread.quit();
            mAudioRecordThread = null;
        }
        Observable.just(1)
            .subscribeOn(Schedulers.io())
            .subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer value) throws Exception {
                    // Runs on the io scheduler after 1 s. DataInputStream reads big-endian shorts
                    // into blocks of 2048. For example, a 5000-byte file gives 2500 shorts: one
                    // full block, then 452 shorts followed by zeros. A trailing odd byte makes
                    // readShort throw EOFException, which the error consumer logs.
                    SystemClock.sleep(1000);
                    InputStream fis = new FileInputStream(file);
                    DataInputStream dis = new DataInputStream(fis);
                    try {
                    short[] pcmShorts = new short[2048];
                    while (dis.available() > 0) {
                        for (int i = 0; i < 2048; i++) {
                            if (dis.available() > 0) {
                                pcmShorts[i] = dis.readShort();
                            }
                        }
                        // The buffer is cloned because it is cleared and reused for the next
                        // block; the 20 ms pause spaces the blocks out.
                        mAudioRecordsQueue.put(pcmShorts.clone());
                        Arrays.fill(pcmShorts, (short) 0);
                        SystemClock.sleep(20);
                    }
                    } finally {
                    dis.close();
                    fis.close();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    Log.INSTANCE.error(throwable, throwable.getMessage());
                }
            });

    }

    /**
     * Null, empty or unplugged writes are dropped with a log. put only blocks while waiting for
     * the queue lock because the queue is unbounded.
     */
    @Override
    public void write(byte[] bytes) {
        if (bytes == null || bytes.length == 0 || !mIsAudioPlugged) {
            Log.INSTANCE.error("audio jack is not connected.");
            return;
        }
        try {
            mAudioCmdQueue.put(bytes);
        } catch (InterruptedException e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
    }

    public void setAudioBoxConnectionListener(AudioBoxConnectionListener listener) {
        mAudioBoxConnectionListener = listener;
    }

    /**
     * Resets the sender's config, then reloads the delays used for plug and record start.
     */
    public void resetAudioDriverConfig() {
        mAudioCmdSendThread.resetAudioDriverConfig();
        mAudioDriverConfig = mCashBoxContext.getAudioDriverConfig();
    }

    /**
     * The next handshake frame is packed with the new packager.
     */
    public synchronized void setBoxFramPackager(IBoxFramePackager boxFramePackager) {
        mBoxFramePackager = boxFramePackager;
    }

}
