/*
 * Stand-in for the Bluetooth link to a card-reader box: BtConnection.getsInstance() hands out this
 * connection when the setting picks the stand-in (StandInBox.isPicked). It reaches the one
 * StandInBox "in range" instead of a radio: frames written go to the box, and its replies come
 * back to the listeners on the connection's own thread, as a Bluetooth read thread delivers them.
 */
package com.torderel.openplatform.box.connection.standin;

import com.torderel.openplatform.bluetooth.CachedBluetoothDevice;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.box.connection.BoxConnectionListener;
import com.torderel.openplatform.box.connection.IBoxConnectionCallBack;
import com.torderel.openplatform.box.connection.bt.BtConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInBoxConnection extends BtConnection {
    private final StandInBox mBox = new StandInBox();
    private final List<BoxConnectionListener> mListeners = new ArrayList<>();
    private final ExecutorService mLink = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "StandInBoxLink");
        thread.setDaemon(true);
        return thread;
    });
    private volatile boolean mConnected;

    public StandInBoxConnection() {
        super();
    }

    public StandInBox getBox() {
        return mBox;
    }

    /** Connects when the box the SDK looks for (CashBoxContext's UDID) is the stand-in. */
    @Override
    public void connect(IBoxConnectionCallBack connectionCallBack) {
        mLink.execute(() -> {
            if (!StandInBox.UDID.equals(CashBoxContext.getsInstance().getUDID())) {
                mConnected = false;
                for (BoxConnectionListener listener : listeners()) {
                    listener.onConnectionFailed();
                }
                return;
            }
            mConnected = true;
            for (BoxConnectionListener listener : listeners()) {
                listener.onConnected();
            }
        });
    }

    @Override
    public synchronized void connect(CachedBluetoothDevice cDevice, IBoxConnectionCallBack connectionCallBack) {
        connect(connectionCallBack);
    }

    @Override
    public boolean isConnected() {
        return mConnected;
    }

    @Override
    public void disconnect() {
        mConnected = false;
        for (BoxConnectionListener listener : listeners()) {
            listener.onDisconnected();
        }
    }

    @Override
    public void release() {
        mConnected = false;
    }

    @Override
    public void registerConnectionListener(BoxConnectionListener connectionListener) {
        if (connectionListener == null) {
            return;
        }
        synchronized (mListeners) {
            if (!mListeners.contains(connectionListener)) {
                mListeners.add(connectionListener);
            }
        }
        if (mConnected) {
            for (BoxConnectionListener listener : listeners()) {
                listener.onConnected();
            }
        }
    }

    @Override
    public void unRegisterConnectionListener(BoxConnectionListener connectionListener) {
        synchronized (mListeners) {
            mListeners.remove(connectionListener);
        }
    }

    @Override
    public void write(byte[] buffer) {
        if (buffer == null || buffer.length == 0 || !mConnected) {
            return;
        }
        byte[] frame = buffer.clone();
        mLink.execute(() -> {
            for (byte[] reply : mBox.receive(frame)) {
                for (BoxConnectionListener listener : listeners()) {
                    listener.onRead(reply);
                }
            }
        });
    }

    private List<BoxConnectionListener> listeners() {
        synchronized (mListeners) {
            return new ArrayList<>(mListeners);
        }
    }
}
