/*
 * Screen that tests which audio driver configuration lets the card box plugged into the audio jack
 * answer. onCreate picks a frame packager from an intent extra, registers listeners on the
 * AudioJackConnection, and starts AudioCompatibleThreader. For each configuration from
 * AudioConfigIterator, that thread installs it, writes a box-info request frame and waits three
 * seconds. Jack and read events are posted through a WeakHandler to handleMessage, which updates
 * the status views and sets the volatile mIsCompatible flag once a DeviceInfoResponse is parsed.
 * The thread checks that flag after each wait. It then finishes with RESULT_OK, or it restores the
 * local driver configuration and finishes with RESULT_CANCELED.
 */
package com.torderel.minicashbox;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Process;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import com.torderel.commonlib.logger.Log;
import com.torderel.minicashbox.ui.widget.TitleBar;
import com.torderel.minicashbox.utils.AudioConfigIterator;
import com.torderel.minicashbox.utils.weakhandler.IHandleMessage;
import com.torderel.minicashbox.utils.weakhandler.WeakHandler;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.box.connection.BoxConnectionListener;
import com.torderel.openplatform.box.connection.audio.AudioJackConnection;
import com.torderel.openplatform.box.connection.audio.AudioJackEventListener;
import com.torderel.openplatform.box.connection.audio.IAudioDriverConfig;
import com.torderel.openplatform.box.connection.audio.LocalAudioDriverConfig;
import com.torderel.openplatform.box.protocol.BaseBoxResponse;
import com.torderel.openplatform.box.protocol.BoxResponseParserFactory;
import com.torderel.openplatform.box.protocol.CRC16FramePackager;
import com.torderel.openplatform.box.protocol.DeviceInfoResponse;
import com.torderel.openplatform.box.protocol.DeviceInfoResponseParser;
import com.torderel.openplatform.box.protocol.IBoxFramePackager;
import com.torderel.openplatform.box.protocol.TordeRelProtocol;
import com.torderel.openplatform.box.protocol.LRCFramePackager;
import com.torderel.openplatform.util.Util;

public class AudioCompatibleActivity extends BaseActivity implements IHandleMessage {
    public static final int AUDIO_COMPATIBLE_REQUEST_CODE = 1;
    /**
     * Message codes count up from one base, so the four what values are 0x804 (plug in), 0x805
     * (plug out), 0x806 (fail) and 0x807 (success).
     */
    private static final int AUDIO_COMPATIBLE_BASE = 0x804;
    private static final int AUDIO_JACK_PLUG_IN = AUDIO_COMPATIBLE_BASE + 0;
    private static final int AUDIO_JACK_PLUG_OUT = AUDIO_COMPATIBLE_BASE + 1;
    private static final int DEVICE_COMPATIBLE_FAIL = AUDIO_COMPATIBLE_BASE + 2;
    private static final int DEVICE_COMPATIBLE_SUCCESS = AUDIO_COMPATIBLE_BASE + 3;

    private ImageView mDeviceStatusIv;
    private TextView mDeviceStatusTipsTv;
    private IBoxFramePackager mBoxFramePackager;
    private BoxResponseParserFactory mBoxResponseParserFactory;
    private WeakHandler<AudioCompatibleActivity> mWeakHandler;
    private AudioJackConnection mAudioJackConnection;
    private CashBoxContext mCashBoxContext;
    /**
     * Volatile because handleMessage writes it while AudioCompatibleThreader reads it on its own
     * thread.
     */
    private volatile boolean mIsCompatible = false;
    private AudioCompatibleThreader mAudioCompatibleThreader;

    /**
     * Opens the tools download page in whatever app handles ACTION_VIEW for the link.
     */
    private View.OnClickListener mDownloadToolsListener = view -> {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://tools.example/download"));
        startActivity(intent);
    };

    private BoxConnectionListener mAudioConnectionListener = new BoxConnectionListener() {
        @Override
        public void onRead(byte[] data) {
            BaseBoxResponse[] result = null;
            try {
                // A parse error is logged and the frame is dropped, the same as when the parser
                // returns null.
                result = mBoxResponseParserFactory.parser(data);
            } catch (Exception e) {
                Log.INSTANCE.error(e, e.getMessage());
            }
            if (result == null) {
                return;
            }

            // Each DeviceInfoResponse in a batch posts its own success message; handleMessage
            // handles repeats the same way.
            for (final BaseBoxResponse response : result) {
                if (response instanceof DeviceInfoResponse) {
                    mWeakHandler.sendEmptyMessage(DEVICE_COMPATIBLE_SUCCESS);
                }
            }
        }

        @Override
        public void onConnected() {
        }

        @Override
        public void onConnectionFailed() {
        }

        @Override
        public void onDisconnected() {
        }
    };


    private AudioJackEventListener mAudioJackEventListener = new AudioJackEventListener() {
        @Override
        public void onJackPlugged() {
            // Plug and unplug events only change the status image and text; they do not start or
            // stop the probing thread.
            mWeakHandler.sendEmptyMessage(AUDIO_JACK_PLUG_IN);
        }

        @Override
        public void onJackUnplugged() {
            mWeakHandler.sendEmptyMessage(AUDIO_JACK_PLUG_OUT);
        }

        @Override
        public void onError(String message) {
        }
    };


    @Override
    public void handleMessage(Message msg) {
        // Unknown message codes fall through without any effect.
        switch (msg.what) {
            case AUDIO_JACK_PLUG_IN:
                mDeviceStatusIv.setImageResource(R.drawable.box_audio_compatible);
                mDeviceStatusTipsTv.setText(R.string.audio_testing);
                break;
            case AUDIO_JACK_PLUG_OUT:
                mDeviceStatusIv.setImageResource(R.drawable.box_audio_unlink);
                mDeviceStatusTipsTv.setText(R.string.please_plug_device);
                break;
            case DEVICE_COMPATIBLE_FAIL:
                mDeviceStatusIv.setImageResource(R.drawable.box_link_erro_connected);
                mDeviceStatusTipsTv.setText(R.string.audio_compatible_failed);
                break;
            case DEVICE_COMPATIBLE_SUCCESS:
                mDeviceStatusIv.setImageResource(R.drawable.box_link_success_ad);
                mDeviceStatusTipsTv.setText(R.string.audio_compatible_success);
                // The flag is set here, not in onRead, so the probing thread sees success only
                // after this message has been handled.
                mIsCompatible = true;
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_compatible);
        mWeakHandler = new WeakHandler<>(this);
        initView();

        // When there is no intent or no extra, the device type defaults to 10001; 10001 selects
        // LRC framing and any other value selects CRC16 framing.
        int selectDeviceType = getIntent() != null ? getIntent().getIntExtra("selected_device_type", 10001) : 10001;
        if (selectDeviceType == 10001) {
            mBoxFramePackager = new LRCFramePackager();
        } else {
            mBoxFramePackager = new CRC16FramePackager();
        }
        mCashBoxContext = CashBoxApplication.getCashBoxContext();
        // The connection is obtained with the same packager that the thread later uses to frame
        // its probe, so both use one framing.
        mAudioJackConnection = AudioJackConnection.getsInstance(mBoxFramePackager);
        mBoxResponseParserFactory = new BoxResponseParserFactory();
        // Only the device-info parser is registered, so no other reply type ever sets the success
        // flag.
        mBoxResponseParserFactory.regisgerBoxResponseParser(new DeviceInfoResponseParser());
        // Listeners are registered before the thread starts, so a reply to the first probe can
        // reach the handler.
        registerAudioListener();
        mAudioCompatibleThreader = new AudioCompatibleThreader();
        mAudioCompatibleThreader.start();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The interrupt ends the thread's current sleep. The thread then leaves its loop and still
        // runs compatibleFailed or compatibleSucc.
        unRegisterAudioListener();
        if (mAudioCompatibleThreader != null) {
            mAudioCompatibleThreader.interrupt();
        }
    }

    private void registerAudioListener() {
        mAudioJackConnection.registerConnectionListener(mAudioConnectionListener);
        mAudioJackConnection.registerAudioJackEventListener(mAudioJackEventListener);
    }


    private void unRegisterAudioListener() {
        mAudioJackConnection.unRegisterAudioJackEventListener(mAudioJackEventListener);
        mAudioJackConnection.unRegisterConnectionListener(mAudioConnectionListener);
    }


    private void initView() {
        mDeviceStatusIv = findViewById(R.id.iv_status_mark);
        mDeviceStatusTipsTv = findViewById(R.id.tv_status_tips);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setTitle(R.string.audio_compatible_title);
        setBackClickListener(titleBar.getBackView(), this);
        findViewById(R.id.tv_download_tools).setOnClickListener(mDownloadToolsListener);
        TextView deviceTipsTv = (TextView) findViewById(R.id.tv_device_tips);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Tips 1, 3, 5, 7 and 9 use BoxOperationTextAppearance and tips 2, 4, 6 and 8 use the
        // section appearance. Only tip 1 is followed by a blank line.
        spannableStringBuilder.append(formatString(this, R.string.audio_compatible_tips1, R.style.BoxOperationTextAppearance))
                .append("\n\n")
                .append(formatString(this, R.string.audio_compatible_tips2, R.style.BoxOperationSectionTextAppearance))
                .append("\n")
                .append(formatString(this, R.string.audio_compatible_tips3, R.style.BoxOperationTextAppearance))
                .append("\n")
                .append(formatString(this, R.string.audio_compatible_tips4, R.style.BoxOperationSectionTextAppearance))
                .append("\n")
                .append(formatString(this, R.string.audio_compatible_tips5, R.style.BoxOperationTextAppearance))
                .append("\n")
                .append(formatString(this, R.string.audio_compatible_tips6, R.style.BoxOperationSectionTextAppearance))
                .append("\n")
                .append(formatString(this, R.string.audio_compatible_tips7, R.style.BoxOperationTextAppearance))
                .append("\n")
                .append(formatString(this, R.string.audio_compatible_tips8, R.style.BoxOperationSectionTextAppearance))
                .append("\n")
                .append(formatString(this, R.string.audio_compatible_tips9, R.style.BoxOperationTextAppearance))
                .append("\n");

        // An extra tip is added only when one specific tuner package is installed; otherwise an
        // empty string is added.
        spannableStringBuilder.append(Util.isAPPInstalled(getActivity(), "com.oneplus.tuner") ? getString(R.string.turn_off_diaodiao) : "");
        deviceTipsTv.setText(spannableStringBuilder.subSequence(0, spannableStringBuilder.length()));
        // The scrolling movement method lets the long tip text scroll inside its TextView.
        deviceTipsTv.setMovementMethod(new ScrollingMovementMethod());
    }


    private SpannableString formatString(Context context, @StringRes int resId, @StyleRes int resStyleId) {
        String resStr = context.getString(resId);
        SpannableString spannableString = new SpannableString(resStr);
        // The span covers the whole string, from index 0 to its length, with no span flags.
        spannableString.setSpan(new TextAppearanceSpan(context, resStyleId), 0, resStr.length(), 0);
        return spannableString;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called from the probing thread. It puts LocalAudioDriverConfig back and resets the
     * connection so that the last probed configuration does not stay in effect.
     */
    private void compatibleFailed() {
        mCashBoxContext.setAudioDriverConfig(new LocalAudioDriverConfig());
        mAudioJackConnection.resetAudioDriverConfig();
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Keeps whichever configuration was installed when the success flag was seen.
     */
    private void compatibleSucc() {
        setResult(RESULT_OK);
        finish();
    }

    public class AudioCompatibleThreader extends Thread {
        private AudioCompatibleThreader() {
        }

        @Override
        public void run() {
            // Background priority keeps the probe loop from competing with the UI thread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            AudioConfigIterator mAudioConfigIterator = new AudioConfigIterator();
            boolean isInterupt = false;
            // The loop stops when the configurations run out, when the sleep is interrupted, or
            // when the success flag is seen after a wait.
            while (!isInterupt && mAudioConfigIterator.hasNext()) {
                Log.INSTANCE.debug("AudioCompatible Threader run");
                IAudioDriverConfig audioConfig = mAudioConfigIterator.next();
                // The context is updated before the connection is reset, the same order
                // compatibleFailed uses.
                mCashBoxContext.setAudioDriverConfig(audioConfig);
                mAudioJackConnection.resetAudioDriverConfig();
                mAudioJackConnection.write(mBoxFramePackager.packFrame(TordeRelProtocol.getBoxInfo()));
                try {
                    // Each configuration gets a three-second reply window, so five configurations
                    // with no reply take about fifteen seconds before the result is given.
                    Thread.sleep(3 * 1000);
                } catch (InterruptedException e) {
                    Log.INSTANCE.error(e, e.getMessage());
                    isInterupt = true;
                    // Continue goes back to the loop test, which is now false because isInterupt
                    // is set, so the loop ends.
                    continue;
                }
                if (mIsCompatible) {
                    break;
                }
            }

            // After the loop, exactly one of the two finish paths runs, chosen by the flag's last
            // value.
            if (!mIsCompatible) {
                compatibleFailed();
            } else {
                compatibleSucc();
            }
        }
    }
}
