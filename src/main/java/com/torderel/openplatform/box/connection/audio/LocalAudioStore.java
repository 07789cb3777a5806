/*
 * Records raw 16-bit audio samples to a file in the external cache directory, named after the
 * device model, the build display id and the start time. Producers call store to queue buffers.
 * The thread's run loop takes the buffers one at a time and writes each sample as a big-endian
 * short through a buffered data stream. quit ends the loop, writes any buffers still queued on the
 * caller's thread, and is the only place the stream is flushed and closed.
 */
package com.torderel.openplatform.box.connection.audio;

import android.os.Build;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.box.CashBoxContext;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.LinkedBlockingQueue;

public class LocalAudioStore extends Thread {
    /**
     * Starts true, so isStoreRecording reports false until run has begun.
     */
    private boolean mQuit = true;
    private File mLogFile;
    private FileOutputStream mLogFos;
    private DataOutputStream mLogDataStream;

    /**
     * The queue is unbounded, so put in store does not wait for capacity.
     */
    private final LinkedBlockingQueue<short[]> mAudiobufs = new LinkedBlockingQueue<short[]>();

    public LocalAudioStore() {
        DateFormat dateFormat = new SimpleDateFormat("yyMMdd_HHmmss");
        String fileName = Build.MODEL + "-" + Build.DISPLAY + "-" + dateFormat.format(new Date());
        File dataDir = CashBoxContext.getsInstance().getContext().getExternalCacheDir();
        // When the external cache directory is unavailable, the null is only logged and the file
        // is still created from the bare name.
        Log.INSTANCE.info("Data dir is " + (dataDir != null?dataDir.getAbsolutePath():null));
        mLogFile = new File(dataDir, fileName);
        if (!mLogFile.exists()) {
            try {
                mLogFile.createNewFile();
            } catch (IOException e) {
                Log.INSTANCE.error(e, e.getMessage());
            }
        }
        try {
            // Opens in append mode, so an existing file with the same name gains data instead of
            // being truncated.
            mLogFos = new FileOutputStream(mLogFile, true);
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(mLogFos);
            mLogDataStream = new DataOutputStream(bufferedOutputStream);
        } catch (FileNotFoundException e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
    }

    /**
     * Shares the object lock with quit. If the stream failed to open, the buffer is dropped.
     */
    private synchronized void writeToFile(short[] data) {
        try {
            if (mLogDataStream != null) {
                for (short datum : data) {
                    mLogDataStream.writeShort(datum);
                }
            }
        } catch (IOException e) {
            Log.INSTANCE.error(e, e.getMessage());
        }

    }

    public String getLocalStorePath() {
        return mLogFile.getAbsolutePath();
    }

    public boolean isStoreRecording() {
        return !mQuit;
    }

    /**
     * Stops the loop, then drains whatever is still queued on the caller's thread. The data stream
     * is flushed before the file is closed so its buffered bytes are not lost. It holds the same
     * lock as writeToFile, so a buffer the worker is writing is finished before the drain starts.
     */
    public synchronized void quit() {
        mQuit = true;
        interrupt();
        try {
            while (mAudiobufs.size() > 0) {
                Log.INSTANCE.debug("remain size:" + mAudiobufs.size());
                try {
                    writeToFile(mAudiobufs.take());
                } catch (InterruptedException e) {
                    Log.INSTANCE.error(e, e.getMessage());
                }
            }
            mLogDataStream.flush();
            mLogFos.flush();
            mLogFos.close();
            Log.INSTANCE.debug("saved");
        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
    }

    @Override
    public void run() {
        mQuit = false;
        while (true) {
            try {
                // take blocks until a buffer arrives; the interrupt sent by quit is what wakes it.
                writeToFile(mAudiobufs.take());
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupt that arrives while mQuit is false is ignored, and the loop keeps
                // waiting.
                if (mQuit) {
                    return;
                }
            }
        }
    }

    public void store(short[] data) {
        // Null or empty buffers are dropped without being queued.
        if (data == null || data.length == 0) {
            return;
        }
        try {
            mAudiobufs.put(data);
        } catch (InterruptedException e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
    }
}
