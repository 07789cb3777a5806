/*
 * Holds at most one shared StreamAsrHandler and a working flag for the process. Every access locks
 * on INSTANCE, and because the instance methods lock this, which is INSTANCE, they share the same
 * monitor.
 */
package com.torderel.iboxpaywebview.asr;

import android.app.Application;

public final class StreamAsrSessionRegistry {

    public static final StreamAsrSessionRegistry INSTANCE = new StreamAsrSessionRegistry();

    private static StreamAsrHandler handler;
    private static boolean working;

    private StreamAsrSessionRegistry() {
    }

    public static boolean isWorking() {
        synchronized (INSTANCE) {
            return working;
        }
    }

    /**
     * The handler is created lazily from the first application passed in; later calls return it
     * and ignore their argument.
     */
    public static StreamAsrHandler with(final Application application) {
        synchronized (INSTANCE) {
            if (handler == null) {
                handler = new StreamAsrHandler(application);
            }
            return handler;
        }
    }

    public final void clear(StreamAsrHandler streamAsrHandler) {
        synchronized (this) {
            // Resets only when the caller's handler is still the current one, so cleanup from an
            // older handler cannot drop a newer one.
            if (handler == streamAsrHandler) {
                handler = null;
                working = false;
            }
        }
    }

    public final void markWorking(boolean working) {
        synchronized (this) {
            StreamAsrSessionRegistry.working = working;
        }
    }
}
