// Stand-in for the part of Tencent's face-verification SDK (huiyansdkface) that the tree lacks: the player of the question audio (FaceWillFragment drives the MediaPlayer itself).
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.media;

import android.media.MediaPlayer;

public class AudioPlayer {
    public MediaPlayer mediaPlayer;

    public interface PlayCallback {
        void onStartPlay();

        void onPlayFinish();

        void onAudioPrepared(int duration);

        void onPlayError(String what, String extra);

        void onPrepareError(String what, String extra);
    }

    public void release() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException ignored) {
                // not prepared yet
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
