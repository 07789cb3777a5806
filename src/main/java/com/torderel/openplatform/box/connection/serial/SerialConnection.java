/*
 * Drives a serial link through native calls from the jbigkit library. connect powers the port on
 * and starts a ConnectedThread, which announces the connection and then reads in a loop. write
 * goes through that same thread object. Connection state is the volatile mIsConnected flag plus
 * the mConnectedThread reference, and isConnected needs both. Each state change and each read is
 * passed to the registered BoxConnectionListeners while their list is locked, on whichever thread
 * caused it: the reader for connected, reads and lost links, the writer for failed writes, and the
 * caller for cancel and disconnect.
 */
package com.torderel.openplatform.box.connection.serial;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.box.connection.BoxConnectionListener;
import com.torderel.openplatform.box.connection.IBoxConnection;
import com.torderel.openplatform.box.connection.IBoxConnectionCallBack;
import com.torderel.openplatform.util.ByteUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class SerialConnection implements IBoxConnection {
    private static final String TAG = "SerialConnection";
    /**
     * Guarded by its own monitor in every add, remove and notify loop; register refuses
     * duplicates.
     */
    private final ArrayList<BoxConnectionListener> mBoxConnectionListeners = new ArrayList<>();
    private static SerialConnection sInstance;
    public static final String SERIAL_TYPE = "Serial";

    static {
        // Loaded in the static initializer so the native methods below are bound before any
        // instance can call them.
        System.loadLibrary("jbigkit");
    }

    private boolean mEnabled = true;
    private ConnectedThread mConnectedThread;
    private CashBoxContext mCashBoxContext;
    /**
     * Volatile because the reader thread polls it in its loop while other threads clear it through
     * cancel or the notify helpers.
     */
    private volatile boolean mIsConnected = false;

    public SerialConnection() {
        Log.INSTANCE.debug("SerialConnection init");
    }

    public static SerialConnection getsInstance() {
        if (null == sInstance) {
            sInstance = new SerialConnection();
        }
        return sInstance;
    }

    private void onConnected() {
        Log.INSTANCE.debug("onConnected.");
        mIsConnected = true;
        synchronized (mBoxConnectionListeners) {
            for (BoxConnectionListener listener : mBoxConnectionListeners) {
                listener.onConnected();
            }
        }
    }

    /**
     * Listeners see the same onDisconnected as on a requested stop; this path is taken when the
     * reader or a write fails.
     */
    private void onConnectionLost() {
        Log.INSTANCE.debug("onConnectionLost.");
        mIsConnected = false;
        synchronized (mBoxConnectionListeners) {
            for (BoxConnectionListener listener : mBoxConnectionListeners) {
                listener.onDisconnected();
            }
        }
    }

    private void onDisconnected() {
        Log.INSTANCE.debug("onDisconnected.");
        mIsConnected = false;
        synchronized (mBoxConnectionListeners) {
            for (BoxConnectionListener listener : mBoxConnectionListeners) {
                listener.onDisconnected();
            }
        }
    }

    private void onRead(byte[] data) {
        Log.INSTANCE.error("SerialConnect read: " + ByteUtils.byteArray2HexString(data));
        synchronized (mBoxConnectionListeners) {
            for (BoxConnectionListener listener : mBoxConnectionListeners) {
                listener.onRead(data);
            }
        }
    }

    @Override
    public void connect(IBoxConnectionCallBack callBack) {
        Log.INSTANCE.error("SerialConnection.connect");
        // Cancelling an old reader clears mIsConnected and sends listeners a disconnect, so the
        // power-on below is then always attempted.
        if (null != mConnectedThread) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }

        if (!mIsConnected) {
            int status = powerOnNative();
            // Only a native status of 1 counts as success; any other value starts no reader, so
            // isConnected stays false and no listener is told.
            if (status == 1) {
                mConnectedThread = new ConnectedThread();
                mConnectedThread.start();
            }
        }
    }

    @Override
    public void disconnect() {
        Log.INSTANCE.error("disconnect");
        // After a successful power-off with a live reader, cancel sends the one disconnect notice
        // and the method returns; in every other case, including a failed power-off, listeners are
        // told directly below.
        if (mIsConnected) {
            int status = powerOffNative();
            if (status == 1) {
                if (mConnectedThread != null) {
                    mConnectedThread.cancel();
                    mConnectedThread = null;
                    return;
                }
            }
        }
        onDisconnected();
    }

    @Override
    public void enable(boolean enable) {
        this.mEnabled = enable;
    }

    @Override
    public void init() {
        Log.INSTANCE.debug("init");
    }

    @Override
    public boolean isConnected() {
        // write relies on this check before it dereferences mConnectedThread.
        return mIsConnected && mConnectedThread != null;
    }

    @Override
    public boolean isEnabled() {
        return mEnabled;
    }

    @Override
    public void registerConnectionListener(BoxConnectionListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (mBoxConnectionListeners) {
            if (!mBoxConnectionListeners.contains(listener)) {
                mBoxConnectionListeners.add(listener);
            }
        }
        // A late registrant gets a connected callback at once, but onConnected notifies every
        // listener, so ones already registered hear it again.
        if (mIsConnected) {
            onConnected();
        }
    }

    @Override
    public void release() {
        Log.INSTANCE.error("release Serial connection ============= ");
        // Stops the reader without powering the port off; cancel still sends listeners a
        // disconnect notice.
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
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

    @Override
    public void write(byte[] out) {
        if (out == null || out.length == 0) {
            return;
        }
        Log.INSTANCE.error("by SerialConnect write ");

        if (isConnected()) {
            mConnectedThread.write(out);
        } else {
            Log.INSTANCE.warn("SerialConnection is not connected.");
        }
    }

    @Override
    public String getType() {
        return SERIAL_TYPE;
    }

    public native int powerOnNative();

    public native int powerOffNative();

    public native byte[] readNative(byte[] buffer);

    public native int writeNative(byte[] sendBuf);

    public class ConnectedThread extends Thread {
        /**
         * Volatile so that cancel or a failed write on another thread ends the read loop.
         */
        private volatile boolean mRunning = true;

        public void cancel() {
            // Only flags change here: the loop notices them after its current readNative call
            // returns, and the disconnect notice runs on the caller's thread.
            mRunning = false;
            mIsConnected = false;
            onDisconnected();
        }

        public void run() {
            // One 2048-byte buffer is reused for every read and zeroed after each delivered
            // result.
            byte[] recBuf = new byte[2048];
            Log.INSTANCE.debug("Begin ConnectedThread");
            // mIsConnected becomes true here, before the loop tests it; until the thread reaches
            // this line, isConnected is false and writes are dropped.
            onConnected();
            while (mRunning && mIsConnected) {
                try {
                    byte[] recv = readNative(recBuf);
                    // Results of zero or one byte are dropped without notifying listeners.
                    if (recv.length > 1) {
                        onRead(recv);
                        Arrays.fill(recBuf, (byte) 0);
                    }
                } catch (Exception e) {
                    // Any exception from the native read or from a listener's onRead lands here
                    // and is treated as a lost link.
                    Log.INSTANCE.error("SerialConnection disconnected", e);
                    // Stops this reader; onConnectionLost notifies listeners once.
                    mRunning = false;
                    onConnectionLost();
                    break;
                }
            }
        }

        public void write(byte[] buffer) {
            // Locks on this thread object so writes from several threads reach writeNative one at
            // a time.
            synchronized (this) {
                int newSendLength = writeNative(buffer);
                // A negative count marks the link lost: the reader loop stops at its next check
                // and listeners get a disconnect.
                if (newSendLength < 0) {
                    mRunning = false;
                    onConnectionLost();
                }
            }
        }
    }
}
