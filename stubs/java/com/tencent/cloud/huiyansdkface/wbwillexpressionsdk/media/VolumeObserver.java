// Stand-in for the part of Tencent's face-verification SDK (huiyansdkface) that the tree lacks: watches the media volume and headset; a volume change reports the new level to listener.onPlayVolume.
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

public class VolumeObserver {
    public interface VolumeListener {
        void onPlayVolume(float volume);
    }

    public interface ReceiverListener {
        void onVolumeChanged();
    }

    public final Context context;
    public final AudioManager audioManager;
    public VolumeReceiver receiver;
    public volatile VolumeListener listener;
    public boolean registered;
    public final ReceiverListener receiverListener = () -> {
        VolumeListener l = listener;
        if (l != null) {
            l.onPlayVolume(getVolume());
        }
    };

    public VolumeObserver(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean isHeadsetConnected() {
        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            int type = device.getType();
            if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                    || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || type == AudioDeviceInfo.TYPE_USB_HEADSET) {
                return true;
            }
        }
        return false;
    }

    /** Media volume as a fraction of its maximum (0..1). */
    public float getVolume() {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max == 0 ? 0 : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) max;
    }

    public void setVolume(float fraction) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(Math.max(0, Math.min(1, fraction)) * max), 0);
    }

    public static class VolumeReceiver extends BroadcastReceiver {
        private final VolumeObserver observer;
        private final ReceiverListener receiverListener;

        public VolumeReceiver(VolumeObserver observer, ReceiverListener receiverListener) {
            this.observer = observer;
            this.receiverListener = receiverListener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (observer.registered && "android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
                receiverListener.onVolumeChanged();
            }
        }
    }
}
