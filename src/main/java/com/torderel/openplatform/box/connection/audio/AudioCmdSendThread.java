/*
 * Worker thread that turns queued byte commands into audio played through an AudioTrack at 44100
 * Hz, mono, 16-bit PCM. run takes one command at a time from the blocking queue. writeHex encodes
 * it as bit waveforms from AudioWaveFactory, framed by leading and trailing one-bits whose counts
 * come from the driver config, and the thread then waits a second before the next command. quit
 * sets a flag and interrupts the thread, which releases the AudioTrack on its way out.
 */
package com.torderel.openplatform.box.connection.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.box.CashBoxContext;

import java.util.concurrent.BlockingQueue;

public class AudioCmdSendThread extends Thread {

    //发送cmd 之后 的时间间隔
    private static final int TIME_TO_WAIT_AFTER_SENE_CMD = 1000;
    private static final int SAMPLERATE = 44100;//采样率

    /**
     * Shared with the producer; take blocks this thread until a command arrives.
     */
    private final BlockingQueue<byte[]> mAudioCmdQueue;//发送端队列
    /**
     * Volatile so the flag that quit sets on another thread is seen in run's interrupt handler.
     */
    private volatile boolean mQuit;

    private AudioTrack mAudioTrack;

    //发送cmd 的 状态监听器
    private AudioCmdStateListener mAudioCmdStateListener;
    /**
     * Minimum buffer size the platform reports for this format, used as the track's buffer size.
     */
    private int mMinSize;

    private IAudioDriverConfig mAudioDriverConfig;
    private AudioWaveFactory mAudioWaveFactory;

    /**
     * Hook run on this thread just before each command is played.
     */
    public interface AudioCmdStateListener {
        /**
         * 在发送一条cmd指令前调用
         */
        void beforeSendAudioCmd();
    }

    public AudioCmdSendThread(BlockingQueue<byte[]> queue, AudioCmdStateListener stateListener) {
        mAudioCmdQueue = queue;
        mQuit = false;
        mAudioCmdStateListener = stateListener;

        // If creating the track fails, the error is only logged; mAudioTrack may then be null, and
        // writeHex skips every command.
        try {
            mMinSize = AudioTrack.getMinBufferSize(SAMPLERATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLERATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    mMinSize, AudioTrack.MODE_STREAM);
        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
        mAudioDriverConfig = CashBoxContext.getsInstance().getAudioDriverConfig();
        mAudioWaveFactory = new AudioWaveFactory();
    }

    private void beforeSendAudioCmd() {
        if (mAudioCmdStateListener != null) {
            mAudioCmdStateListener.beforeSendAudioCmd();
        }
    }

    //audioTrac play
    private boolean startAudioTrack() {
        if (mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            Log.INSTANCE.info("Start Audio Track");
            mAudioTrack.play();
            return true;
        } else {
            Log.INSTANCE.error("audioTrack is uninitalized");
            return false;
        }
    }

    //audioTrac stop
    private boolean stopAudioTrack() {
        if (mAudioTrack != null && mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            try {
                mAudioTrack.flush();
                Log.INSTANCE.info("Stop Audio Track");
                mAudioTrack.stop();
            } catch (IllegalStateException e) {
                Log.INSTANCE.error(e, e.getMessage());
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Each bit is 20 samples from the wave factory, about 0.45 ms at 44100 Hz; a zero bit uses
     * getWave0.
     */
    private void writeBit0() {
        if (mAudioTrack == null || mAudioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
            Log.INSTANCE.error("AudioTrack is not ready!");
            return;
        }
        short[] wave = mAudioWaveFactory.getWave0();
        mAudioTrack.write(wave, 0, 20);
    }

    private void writeBit1() {
        if (mAudioTrack == null || mAudioWaveFactory == null || mAudioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
            Log.INSTANCE.error("AudioTrack is not ready!");
            return;
        }
        short[] wave = mAudioWaveFactory.getWave1();
        mAudioTrack.write(wave, 0, 20);
    }

    private void writeHex(byte[] data) {

        // A command is dropped, with only a log entry, when there is no track, the audio jack is
        // not plugged in or the command is null.
        if (mAudioTrack == null) {
            Log.INSTANCE.error("mAudioTrack is null.");
            return;
        }
        if (!AudioJackConnection.getsInstance().isPluged()) {
            Log.INSTANCE.error("audiojack not connected");
            return;
        }
        if (data == null) {
            Log.INSTANCE.warn("AudioCmdDispatcher can not send null cmd.");
            return;
        }

        beforeSendAudioCmd();
        Log.INSTANCE.info("audio write cmd: ");
        if (!startAudioTrack()) {
            Log.INSTANCE.error("start AudioTrack error.");
            return;
        }

        writeLeading();
        // Each byte forms a 32-bit frame: 11 ones, a zero start bit, 8 data bits from the least
        // significant, a parity bit and 11 ones. That is 640 samples, about 14.5 ms per byte.
        for (byte b : data) {
            for (int i = 0; i < 11; ++i) {
                writeBit1();
            }
            writeBit0();

            int sum = 0;
            for (int i = 0; i < 8; ++i) {
                int bit = (b >> i) & 1;
                if (bit == 0) {
                    writeBit0();
                } else {
                    writeBit1();
                    sum++;
                }
            }

            // 奇偶校验位
            if ((sum & 1) == 1) {
                writeBit1();
            } else {
                writeBit0();
            }
            for (int i = 0; i < 11; ++i) {
                writeBit1();
            }
        }
        writeRedundance();
        // The track is stopped after every command, so startAudioTrack has to play it again for
        // the next one.
        stopAudioTrack();
    }

    /**
     * 写leading信息
     */
    private void writeLeading() {
        int num = mAudioDriverConfig.getLeadingNumber();
        for (int i = 0; i < num; i++) {
            writeBit1();
        }
    }

    /**
     * 写redundance信息
     */
    private void writeRedundance() {
        int num = mAudioDriverConfig.getRedundance();
        for (int i = 0; i < num; i++) {
            writeBit1();
        }
    }

    /**
     * Sets the flag before interrupting so the handler in run sees it and exits; an interrupt
     * alone is only logged and the loop goes on.
     */
    public void quit() {
        Log.INSTANCE.info("Quit AudioCmdDispatcher threader.");
        mQuit = true;
        interrupt();
    }

    /**
     * reset adio driver config info
     */
    public void resetAudioDriverConfig() {
        // Reloads the config and builds a new wave factory, so later leading and trailing counts
        // and bit waves follow the new settings.
        mAudioDriverConfig = CashBoxContext.getsInstance().getAudioDriverConfig();
        mAudioWaveFactory = new AudioWaveFactory();
    }

    @Override
    public void run() {
        // Audio priority for this thread, which feeds the track as it plays.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);
        while (true) {
            try {
                byte[] cmd = mAudioCmdQueue.take();
                writeHex(cmd);

                //发送完指令以后等待1s
                sleep(TIME_TO_WAIT_AFTER_SENE_CMD);

            } catch (InterruptedException ex) {
                Log.INSTANCE.error(ex, ex.getMessage());
                // Interrupts without quit are logged and the loop continues; with quit, the track
                // is released and the thread ends, leaving any queued commands unsent.
                if (mQuit) {
                    if (mAudioTrack != null) {
                        mAudioTrack.release();
                    }
                    return;
                }
            }
        }
    }
}
