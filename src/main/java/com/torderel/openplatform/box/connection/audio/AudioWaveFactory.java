/*
 * Chooses sine or square waveforms once, from the config read at construction, and sends both
 * getters to that one object. The polarity state therefore lives there and is shared by all calls
 * on this factory.
 */
package com.torderel.openplatform.box.connection.audio;

import com.torderel.openplatform.box.CashBoxContext;

/**
 * 功能：音频波形工厂，根据配置选择正弦波或方波
 */

public class AudioWaveFactory {
    private IAudioDriverConfig mAudioDriverConfig = CashBoxContext.getsInstance().getAudioDriverConfig();
    private IAudioWave mAudioWave;

    public AudioWaveFactory() {
        if (mAudioDriverConfig.getUseSine() == true) {
            mAudioWave = new AudioSineWave();
        } else { // use square wave
            mAudioWave = new AudioSquareWave();
        }
    }

    public short[] getWave0() {
        return mAudioWave.getWave0();
    }

    public short[] getWave1() {
        return mAudioWave.getWave1();
    }

}
