/*
 * Lazily created singleton hub that tracks box connections and fans their events out to registered
 * listeners. Each added connection gets one shared internal listener, which turns per-connection
 * events into group events. Listeners hear onConnected only when exactly one connection is up,
 * onDisconnected only when none is, and every read from any connection. Outgoing writes go to a
 * single current connection: the default one if it is connected, else the first connected one in
 * insertion order. Both lists are guarded by synchronizing on the list objects themselves.
 */
package com.torderel.openplatform.box.connection;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.util.ByteUtils;
import com.tencent.bugly.crashreport.BuglyLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 所有连接的管理类
 *
 */
public class BoxConnectivityManager {

    /**
     * Registered connections in insertion order; this order decides which one getCurrentConnection
     * falls back to. addBoxConnection rejects duplicates.
     */
    private final LinkedList<IBoxConnection> mBoxConnections;
    /**
     * External listeners, kept free of duplicates by registerBoxConnectionListener; they receive
     * only the group events.
     */
    private final ArrayList<BoxConnectionListener> mBoxConnectionListeners;

    /**
     * Preferred connection for writes; it is set only to an already registered connection and
     * cleared by reset.
     */
    private IBoxConnection mDefaultConnection;

    private static BoxConnectivityManager sInstance;

    private BoxConnectivityManager() {
        mBoxConnections = new LinkedList<IBoxConnection>();
        mBoxConnectionListeners = new ArrayList<BoxConnectionListener>();
    }


    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static BoxConnectivityManager getsInstance() {
        if (sInstance == null) {
            sInstance = new BoxConnectivityManager();
        }
        return sInstance;
    }

    /**
     * Single listener attached to every added connection; it forwards connect, disconnect and read
     * to the group methods below and drops connection failures.
     */
    private BoxConnectionListener mHubConnectionListener = new BoxConnectionListener() {

        @Override
        public void onConnected() {
            onBoxConnected();
        }

        @Override
        public void onDisconnected() {
            onBoxDisconnected();
        }


        @Override
        public void onRead(byte[] data) {
            onBoxRead(data);
        }


        @Override
        public void onConnectionFailed() {
        }

    };

    private void onBoxConnected() {
        Log.INSTANCE.debug("onBoxConnected");
        // Counts connections that report connected after this event. Example: box A connects,
        // count is 1 and listeners hear onConnected; box B then connects, count is 2 and nothing
        // is sent, so listeners see one connect for the whole group.
        int count = 0;
        synchronized (mBoxConnections) {
            Iterator<IBoxConnection> iter = mBoxConnections.iterator();
            while (iter.hasNext()) {
                IBoxConnection connection = iter.next();
                if (connection != null && connection.isConnected()) {
                    Log.INSTANCE.debug("find the connected box.");
                    count++;
                }
            }
        }
        if (count == 1) { // 只有一个连接的时候回调连接成功消息，有多个连接的时候，后面的连接成功就不再回调
            synchronized (mBoxConnectionListeners) {
                for (BoxConnectionListener listener : mBoxConnectionListeners) {
                    if (listener != null) {
                        Log.INSTANCE.debug("invoke onBox Connected callback");
                        listener.onConnected();
                    }
                }
            }
        }
    }

    /**
     * Returns early while any registered connection still reports connected, so listeners hear
     * onDisconnected only once the last one has gone.
     */
    private void onBoxDisconnected() {
        Log.INSTANCE.debug("onBox Disconnected.");
        synchronized (mBoxConnections) {
            Iterator<IBoxConnection> iter = mBoxConnections.iterator();
            while (iter.hasNext()) {
                IBoxConnection connection = iter.next();
                if (connection != null && connection.isConnected()) {
                    // Connected connection still exists.
                    return;
                }
            }
        }

        synchronized (mBoxConnectionListeners) {
            for (BoxConnectionListener listener : mBoxConnectionListeners) {
                if (listener != null) {
                    listener.onDisconnected();
                }
            }
        }
    }

    /**
     * Bytes from any connection reach every listener unchanged, whichever box sent them. A copy
     * is walked, as a one-shot listener unregisters itself while it reads.
     */
    private void onBoxRead(byte[] data) {
        synchronized (mBoxConnectionListeners) {
            for (BoxConnectionListener listener : new ArrayList<>(mBoxConnectionListeners)) {
                listener.onRead(data);
            }
        }
    }

    /**
     * Ignores null and already added connections. The hub listener is attached first; a connection
     * that is already up when added is then run through the connect logic at once, so it is
     * counted and can produce onConnected.
     */
    public void addBoxConnection(IBoxConnection connection) {
        if (connection == null)
            return;
        synchronized (mBoxConnections) {
            if (!mBoxConnections.contains(connection)) {
                mBoxConnections.add(connection);
                connection.registerConnectionListener(mHubConnectionListener);

                if (connection.isConnected()) {
                    onBoxConnected();
                }
            }
        }
    }

    /**
     * Asks every registered connection to connect, with no callback, whatever its current state.
     */
    public void connectAll() {
        Log.INSTANCE.debug("connect all");
        synchronized (mBoxConnections) {
            Iterator<IBoxConnection> iter = mBoxConnections.iterator();
            while (iter.hasNext()) {
                IBoxConnection connection = iter.next();
                if (connection != null) {
                    connection.connect(null);
                }
            }
        }
    }

    /**
     * Disconnects only connections that currently report connected; the others are left as they
     * are.
     */
    public void disConnectAll() {
        synchronized (mBoxConnections) {
            Iterator<IBoxConnection> iter = mBoxConnections.iterator();
            while (iter.hasNext()) {
                IBoxConnection connection = iter.next();
                if (connection != null && connection.isConnected()) {
                    connection.disconnect();
                }
            }
        }
    }

    /**
     * Array of all registered connections, connected or not; changing the array does not change
     * the list.
     */
    public IBoxConnection[] getAllConnections() {
        return mBoxConnections.toArray(new IBoxConnection[mBoxConnections.size()]);
    }

    /**
     * @return 已连接的连接信息
     */
    public IBoxConnection[] getConnectedConnections() {
        // Gathers matches under the lock, then returns them as a new array, which is empty when
        // nothing is connected.
        ArrayList<IBoxConnection> connections = new ArrayList<IBoxConnection>();
        synchronized (mBoxConnections) {
            Iterator<IBoxConnection> iter = mBoxConnections.iterator();
            while (iter.hasNext()) {
                IBoxConnection connection = iter.next();
                if (connection != null && connection.isConnected()) {
                    connections.add(connection);
                }
            }
        }
        return connections.toArray(new IBoxConnection[connections.size()]);
    }

    /**
     * Returns the default connection when it is connected; otherwise the first connected one in
     * list order, or null when none is.
     */
    public IBoxConnection getCurrentConnection() {
        // 优先选择默认连接
        if (mDefaultConnection != null && mDefaultConnection.isConnected()) {
            return mDefaultConnection;
        }

        synchronized (mBoxConnections) {
            Iterator<IBoxConnection> iter = mBoxConnections.iterator();
            while (iter.hasNext()) {
                IBoxConnection connection = iter.next();
                if (connection != null && connection.isConnected()) {
                    return connection;
                }
            }
        }
        return null;
    }

    /**
     * True as soon as one registered connection reports connected; false for an empty list.
     */
    public boolean isConnected() {
        synchronized (mBoxConnections) {
            Iterator<IBoxConnection> iter = mBoxConnections.iterator();
            while (iter.hasNext()) {
                IBoxConnection connection = iter.next();
                if (connection != null && connection.isConnected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adding the same listener twice has no effect, so it is called once per event.
     */
    public void registerBoxConnectionListener(BoxConnectionListener listener) {
        synchronized (mBoxConnectionListeners) {
            if (!mBoxConnectionListeners.contains(listener)) {
                mBoxConnectionListeners.add(listener);
            }
        }
    }

    /**
     * Calls release on each registered connection regardless of its state; the connections stay in
     * the list.
     */
    public void releaseConnectAll() {
        synchronized (mBoxConnections) {
            Iterator<IBoxConnection> iter = mBoxConnections.iterator();
            while (iter.hasNext()) {
                IBoxConnection connection = iter.next();
                if (connection != null) {
                    connection.release();
                }
            }
        }
    }

    /**
     * Tears the hub down in order. The hub listener is detached and the external listeners are
     * cleared first, so the disconnects caused below are not passed on. Then it disconnects,
     * releases, drops the default and empties the list; connections must be added again
     * afterwards.
     */
    public void reset() {
        synchronized (mBoxConnections) {
            Iterator<IBoxConnection> iter = mBoxConnections.iterator();
            while (iter.hasNext()) {
                IBoxConnection connection = iter.next();
                if (connection != null) {
                    connection.unRegisterConnectionListener(mHubConnectionListener);
                }
            }
        }
        synchronized (mBoxConnectionListeners) {
            mBoxConnectionListeners.clear();
        }
        disConnectAll();
        releaseConnectAll();
        mDefaultConnection = null;
        synchronized (mBoxConnections) {
            mBoxConnections.clear();
        }
    }

    /**
     * Ignores null and connections that were never added, leaving the previous default in place.
     */
    public void setDefaultConnection(IBoxConnection connection) {
        if (connection == null || !mBoxConnections.contains(connection)) {
            return;
        }
        mDefaultConnection = connection;
    }

    /**
     * Removing a listener that is not registered does nothing.
     */
    public void unRegisterBoxConnectionListener(BoxConnectionListener listener) {
        synchronized (mBoxConnectionListeners) {
            mBoxConnectionListeners.remove(listener);
        }
    }

    /**
     * Null or empty data is dropped. The bytes are logged as hex and then sent only to the current
     * connection; with no connected box the write is discarded without error.
     */
    public void write(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }

        BuglyLog.i("MiniCashBoxLog_buglyTag", "write: " + ByteUtils.byteArray2HexString(data));

        IBoxConnection connection = getCurrentConnection();
        if (connection != null) {
            connection.write(data);
        }
    }
}
