/*
 * Writes raw PCM straight into the encoder's buffer and checks the Base64 WAV it returns: the
 * total length and the key little-endian header fields. An empty buffer gives no audio at all.
 */
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PcmWavEncoderTest {
    @Test
    public void oneSecondOfAnswerGivesAWavOfTheRightLength() {
        AudioConfig config = new AudioConfig();
        config.sampleRate = 16000;
        PcmWavEncoder encoder = new PcmWavEncoder(config);
        encoder.pcmStream = new ByteArrayOutputStream();
        encoder.pcmStream.write(new byte[32000], 0, 32000); // 1 s of 16-bit mono at 16 kHz

        byte[] wav = Base64.decode(encoder.toWavBase64(), Base64.NO_WRAP);

        // The 32000 data bytes plus the 44-byte canonical WAV header give 32044.
        assertEquals(32044, wav.length);
        ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav, 0, 4));
        // The RIFF size at offset 4 counts everything after its own eight bytes: 32044 − 8 =
        // 32036.
        assertEquals(wav.length - 8, header.getInt(4));
        assertEquals(16000, header.getInt(24));
        assertEquals(32000, header.getInt(28)); // bytes a second
        // Offset 40 holds the data chunk's size, which is the PCM byte count.
        assertEquals(32000, header.getInt(40));
    }

    @Test
    public void nothingRecordedGivesNoAudio() {
        // A fresh encoder with nothing written returns an empty string, not a WAV with only a
        // header.
        assertEquals("", new PcmWavEncoder(new AudioConfig()).toWavBase64());
    }
}
