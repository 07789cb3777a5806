/*
 * Wraps the PCM bytes collected in pcmStream into an in-memory WAV file and returns it as one
 * Base64 string. The 44-byte header describes mono 16-bit PCM, taking only the sample rate from
 * AudioConfig, with every multi-byte field stored low byte first.
 */
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio;

import android.util.Base64;

import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

import java.io.ByteArrayOutputStream;

/**
 * 将录制的PCM数据加上WAV头并转为Base64
 */
public final class PcmWavEncoder {
    /**
     * Filled outside this class; toWavBase64 reads it with toByteArray and treats null as already
     * finished, returning an empty string.
     */
    public ByteArrayOutputStream pcmStream;
    /**
     * 是否拼接wav头
     */
    private boolean addWavHeader = true;

    private AudioConfig config;

    public PcmWavEncoder(AudioConfig conf) {
        config = conf;
    }

    /**
     * 转Wav
     */
    public final String toWavBase64() {
        if (pcmStream == null) {
            WLogger.e("PcmAudioDataCallback", "fos already finished!");
            return "";
        }
        byte[] data = pcmStream.toByteArray();
        // The header is a fixed 44 bytes, so the output is 44 bytes longer than the PCM data.
        byte[] wav = new byte[data.length + 44];
        if (addWavHeader) {
            try {
                // For sampleRate 16000 this gives 16000 * 2 = 32000 bytes per second.
                int byteRate = config.sampleRate * 1 * 16 / 8; // channels * bits per sample / 8
                byte[] header = new byte[44];
                header[0] = 'R'; // RIFF
                header[1] = 'I';
                header[2] = 'F';
                header[3] = 'F';
                // Example: one second at 16000 Hz is 32000 data bytes, wav.length 32044, and this
                // field holds 32036.
                header[4] = (byte) ((wav.length - 8) & 0xff);//RIFF chunk size: the file less these first 8 bytes
                header[5] = (byte) (((wav.length - 8) >> 8) & 0xff);
                header[6] = (byte) (((wav.length - 8) >> 16) & 0xff);
                header[7] = (byte) (((wav.length - 8) >> 24) & 0xff);
                header[8] = 'W';//WAVE
                header[9] = 'A';
                header[10] = 'V';
                header[11] = 'E';
                header[12] = 'f';// 'fmt '
                header[13] = 'm';
                header[14] = 't';
                header[15] = ' ';
                header[16] = 16;// 4 bytes: size of 'fmt ' chunk
                header[17] = 0;
                header[18] = 0;
                header[19] = 0;
                header[20] = 1;// format:  PCM
                header[21] = 0;
                header[22] = 1;// channelCount
                header[23] = 0;
                // Split into four bytes, lowest first; 16000 (0x3E80) becomes 0x80, 0x3E, 0, 0.
                header[24] = (byte) (config.sampleRate & 0xff);
                header[25] = (byte) ((config.sampleRate >> 8) & 0xff);
                header[26] = (byte) ((config.sampleRate >> 16) & 0xff);
                header[27] = (byte) ((config.sampleRate >> 24) & 0xff);
                header[28] = (byte) (byteRate & 0xff);
                header[29] = (byte) ((byteRate >> 8) & 0xff);
                header[30] = (byte) ((byteRate >> 16) & 0xff);
                header[31] = (byte) ((byteRate >> 24) & 0xff);
                // Block align 2 and 16 bits per sample match the mono 16-bit figures in byteRate;
                // changing channel count or sample size means changing all three together.
                header[32] = 2;// 每个采样帧的字节数
                header[33] = 0;
                header[34] = 16;// 每个采样的bit数
                header[35] = 0;
                header[36] = 'd';//data
                header[37] = 'a';
                header[38] = 't';
                header[39] = 'a';
                // The raw PCM length, so the RIFF size above equals this value plus 36.
                header[40] = (byte) (data.length & 0xff);//pcm data size
                header[41] = (byte) ((data.length >> 8) & 0xff);
                header[42] = (byte) ((data.length >> 16) & 0xff);
                header[43] = (byte) ((data.length >> 24) & 0xff);
                //把头部数据放入wav
                System.arraycopy(header, 0, wav, 0, 44);
                //把数据放入wav
                System.arraycopy(data, 0, wav, 44, data.length);
            } catch (Exception e) {
                // Any exception while building yields an empty string, the same value returned for
                // a missing stream.
                e.printStackTrace();
                return "";
            }
        }
        // NO_WRAP keeps the Base64 text on a single line with no line breaks.
        return Base64.encodeToString(wav, Base64.NO_WRAP);
    }
}
