/*
 * Runs one question step of a confirmation flow inside a parent FaceView fragment. It shows a
 * 3-2-1 countdown and a drop animation, then plays the question audio decoded from base64 while
 * the question text is highlighted character by character and scrolled line by line. After
 * playback it either records and judges a spoken answer (willType "0") or waits for a set time and
 * finishes (willType "1"). Settings come from the public willParam field, which must be set before
 * onCreate; results and errors leave through finishCallback, processCallback and
 * videoEncodeCallback. Timer tasks post to main-thread Handlers that drive the countdown digits
 * and the highlighting, and one tick partway through the text captures a screenshot, which is
 * merged with a scaled camera preview frame into screenshotBase64.
 */
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Fragment;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.cloud.huiyansdkface.facelight.common.CloudFaceCountDownTimer;
import com.tencent.cloud.huiyansdkface.facelight.common.KycWaSDK;
import com.tencent.cloud.huiyansdkface.facelight.common.RotateSetting;
import com.tencent.cloud.huiyansdkface.facelight.common.WbThreadFactory;
import com.tencent.cloud.huiyansdkface.facelight.common.WbTimer;
import com.tencent.cloud.huiyansdkface.facelight.provider.FaceView;
import com.tencent.cloud.huiyansdkface.facelight.provider.WbFaceInnerError;
import com.tencent.cloud.huiyansdkface.facelight.provider.WbWillFinishCallback;
import com.tencent.cloud.huiyansdkface.facelight.provider.WbWillProcessCallback;
import com.tencent.cloud.huiyansdkface.facelight.provider.WbWillVideoEncodeFinishCallback;
import com.tencent.cloud.huiyansdkface.facelight.provider.WillParam;
import com.tencent.cloud.huiyansdkface.normal.thread.ThreadOperate;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.R;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.asr.AsrCallback;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.asr.WillAsrRequester;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio.AudioConfig;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio.AudioRecorder;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio.PcmWavEncoder;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio.RecordCallback;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio.VideoEncodeListener;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.config.WbWillUiTips;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.media.AudioPlayer;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.media.VideoAudioRecorder;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.media.VolumeDetector;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.media.VolumeObserver;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.util.BitmapUtils;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.ui.widget.WaveView;
import com.tencent.cloud.huiyansdkface.wehttp2.WeReq;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 意愿核身识别界面
 */
public final class FaceWillFragment extends Fragment implements VolumeObserver.VolumeListener,RecordCallback {

  private static final String TAG = "FaceWillFragment";

  /**
   * Application context taken in onCreate; used for event tracking, dp conversion and the
   * VolumeObserver.
   */
  private Context appContext;

  /** set once a drawing-cache screenshot has been started */
  public boolean screenshotting;

  /** will type: "0" answer mode, "1" play mode */
  private String willType;

  /** question text content */
  private String willText;
  /** question answer */
  private String willAnswer;
  /**
   * base64 of question voice
   * */
  private String willAudio;
  /** if set, the play volume is not checked */
  private boolean passVolumeCheck;
  /**
   * if record will video
   */
  private boolean recordVideo;
  //if screenshot preview image
  private boolean screenshotEnabled = true;

  /** view on UI */
  private FaceView faceView;

  /** volume the player is raised to when the current volume is lower */
  private float playVolThreshold;
  /** lowest media play volume, below which should stop flow */
  private float lowestPlayVolume;
  /** fraction of the text after which the screenshot is taken */
  private float screenshotTime;
  /** character index at which the screenshot is taken */
  private int screenshotCount;

  /** threshold to judge user is speaking */
  private double muteThreshold;
  /** max time waiting for user to speak */
  private long muteTimeout;
  /** time to wait up notice when nobody speaks */
  private long muteWaitTime;
  /** wait time before finishing in play mode */
  private long playModeWaitTime;

  /**
   * Per-request timeout, and (next line) the retry count handed to each new WillAsrRequester in
   * onVadFinished.
   */
  private int asrRequestTimeout;
  private int asrRequestRetryCount;
  /** count of asr result got */
  private int asrCurCount;
  /** max count to retry asr for 0 result */
  private int asrRetryCount;
  /**
   * ASR client of the current answer; onStop marks it aborted and cancels its request if one is in
   * flight.
   */
  private WillAsrRequester asrClient;

  /** video width */
  private int camWidth;
  /** video height */
  private int camHeight;

  /**
   * Multiplier on width × height when sizing audioConfig.bufferSize; values of 0 or less fall back
   * to 2.1.
   */
  private float willVideoBitrateFactor;

  /** 预览小图的实际宽度 */
  private int previewPicWidth;
  /** 预览小图的实际高度 */
  private int previewPicHeight;
  /** 整个截屏的边距 */
  private float previewLeft;
  /**
   * Top offset of the scaled preview on the merge canvas, paired with previewLeft.
   */
  private float previewTop;
  /**
   * borderTop and scale place the circular preview window in mergeBitmaps: centre y = borderTop +
   * 8·scale + 248·scale, radius 248·scale.
   */
  private float borderTop;
  private float scale;
  /** 拍照后的实时预览图 */
  private Bitmap previewBitmap;
  /** 截取的截屏页面示例图 */
  private Bitmap screenshotBitmap;

  /**
   * Set once a merge starts and cleared nowhere here, so the composite is built at most once per
   * fragment.
   */
  private boolean mergingBitmap;

  /** bitmap to base64 */
  private String screenshotBase64;

  /**
   * Reports system volume changes and speaking volume; its receiver is registered in onResume and
   * removed in onPause.
   */
  private VolumeObserver volumeObserver;
  /**
   * Sampled once in onCreate. When true, recording uses the camcorder source, playback uses the
   * voice-call stream, and onStop turns speakerphone off and resets the audio mode.
   */
  private boolean headsetConnected;
  /**
   * Volume in effect before playback; restored when playback finishes and in onStop.
   */
  private float curVolume;

  /**
   * Receives the final result or any error; every use checks it for null.
   */
  public WbWillFinishCallback finishCallback;
  /**
   * Told when answer detection begins.
   */
  public WbWillProcessCallback processCallback;

  private WbWillUiTips uiTips = new WbWillUiTips();

  /**
   * Ticks so far; ticks 0, 1 and 2 show 3, 2 and 1.
   */
  private int countDownTicks = 0;
  /**
   * Runs countDownTask every second after a 500 ms delay.
   */
  private WbTimer countDownTimer;
  /**
   * 3500 ms countdown that ends the digit display and starts the drop animation.
   */
  private CloudFaceCountDownTimer startCountDown;
  /**
   * Wait before finishing in play mode.
   */
  private CloudFaceCountDownTimer uploadCountDown;
  /** 音频播报 */
  private AudioPlayer audioPlayer = new AudioPlayer();

  /**
   * True from playback start until finish or error; onPlayVolume only checks volume while it is
   * set.
   */
  private boolean audioPlaying;
  /**
   * Question audio length in ms from onAudioPrepared; divided by the text length to get the
   * per-character highlight period.
   */
  private int audioDuration;
  /**
   * Audio status area that grows by the amount the text container's bottom margin shrinks during
   * the drop animation.
   */
  private RelativeLayout audioLayout;
  private TextView playingText;
  private ImageView playingAnim;
  /**
   * Drop animation; cancelled in onStop, which also keeps playback from starting.
   */
  private ValueAnimator dropAnimator;

  private RelativeLayout countDownLayout;
  private TextView countDownText;

  /** 音频配置 */
  private AudioConfig audioConfig = new AudioConfig();
  /** 录音相关 */
  public VideoAudioRecorder videoAudioRecorder = new VideoAudioRecorder();

  /**
   * Becomes true on the first louder volume report and is not reset here; after that, quiet
   * reports no longer show the "speak louder" tip.
   */
  private boolean voiceDetected;
  /**
   * Fails the answer step through onNoVoiceRestart if no voice is reported within muteTimeout; the
   * first loud report cancels it.
   */
  private CloudFaceCountDownTimer muteCountDown;
  /**
   * Fills answerProgressBar from 0 to 100 over muteTimeout.
   */
  private CloudFaceCountDownTimer answerProgressTimer;
  /**
   * Wave view whose level is set by onVolume.
   */
  private WaveView detectWave;
  private ProgressBar answerProgressBar;
  /**
   * Shown while the ASR request runs.
   */
  private ProgressBar asrProgressBar;

  /**
   * Passed to startRecordVideo together with this fragment's own record-failure listener.
   */
  public WbWillVideoEncodeFinishCallback videoEncodeCallback;

  /**
   * Container whose bottom margin the drop animation reduces to zero; its height also places the
   * answer progress bar.
   */
  private LinearLayout textAniContainer;
  /**
   * Question text, capped at 120 dp tall and scrolled through scrollY when lines overflow.
   */
  private TextView expressTv;
  /** 当前动画文字显示到的下标 */
  private int textIndex = 0;
  /** 当前行号 */
  private int lineIndex = 0;
  /** 下一次滚动时的文字下标 */
  private int nextLineStart;
  /** 每行的起始下标 */
  private int[] lineStarts;
  /** 行高集合 */
  private int[] lineHeights;
  /** 剩余滚动次数 */
  private int scrollRemaining;
  /**
   * Cumulative scroll distance in px; each scroll animates scrollY to this total rather than by a
   * delta.
   */
  private int scrollOffset;
  /**
   * Fires textTypeTask once per character period of the audio.
   */
  private WbTimer scrollTimer;
  /**
   * scrollY at the end of the last scroll animation, reapplied after every setText in
   * renderHighlightText.
   */
  private int savedScrollY;
  /** 累计滚动次数 */
  private int scrollCount;

  /** bitmap工作线程 */
  public ExecutorService bitmapExecutor = Executors.newFixedThreadPool(1, new WbThreadFactory("wbcfWillBmp"));


  /**
   * No-arg constructor as the platform needs for fragments; configuration goes through the public
   * fields before attach.
   */
  public FaceWillFragment() {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    appContext = getActivity().getApplicationContext();
    // willParam must be assigned before onCreate; if it is null only an error is logged and every
    // setting keeps its default.
    if (willParam == null) {
      WLogger.e(TAG, "willParam is null!");
    } else {
      WLogger.d(TAG, "willParam=" + willParam.toString());
      willType = willParam.getWillType();
      willText = willParam.getQuestion();
      willAnswer = willParam.getAnswer();
      willAudio = willParam.getAudio();
      passVolumeCheck = willParam.isPassVolCheck();
      recordVideo = willParam.isRecordWillVideo();
      screenshotEnabled = willParam.isScreenshot();

      // The checks stop at the first empty value; if type, question or audio is empty, none of the
      // numeric settings below are read and they stay zero.
      if (TextUtils.isEmpty(willType)) {
        WLogger.e(TAG, "willType is null!");
      } else if (TextUtils.isEmpty(willText)) {
        WLogger.e(TAG, "willText is null!");
      } else if (TextUtils.isEmpty(willAudio)) {
        WLogger.e(TAG, "willAudio is null!");
      } else {
        playVolThreshold = willParam.getPlayVolThreshold();
        lowestPlayVolume = willParam.getLowestPlayVolThre();
        screenshotTime = willParam.getScreenshotTime();
        muteThreshold = willParam.getMuteThreshold();
        muteTimeout = willParam.getMuteTimeout();
        muteWaitTime = willParam.getMuteWaitTime();
        playModeWaitTime = willParam.getPlayModeWaitTime();
        asrRequestTimeout = willParam.getAsrRequestTimeout();
        asrRequestRetryCount = willParam.getAsrRequestRetryCount();
        asrCurCount = willParam.getAsrCurCount();
        asrRetryCount = willParam.getAsrRetryCount();

        camWidth = willParam.getCamWidth();
        camHeight = willParam.getCamHeight();

        willVideoBitrateFactor = willParam.getWillVideoBitrateFactor();

        int camRotate = willParam.getCamRotate();

        previewPicWidth = willParam.getPreviewPicWidth();
        previewPicHeight = willParam.getPreviewPicHeight();
        previewLeft = willParam.getLeft();
        previewTop = willParam.getTop();

        borderTop = willParam.getBorderTop();
        scale = willParam.getScale();

        // Camera size replaces AudioConfig's defaults only when positive.
        if (camWidth > 0) {
          audioConfig.width = camWidth;
        }
        if (camHeight > 0) {
          audioConfig.height = camHeight;
        }

        // bufferSize scales with frame area, e.g. 640 × 480 × 2.1 = 645120 when no factor is
        // given.
        if (willVideoBitrateFactor > 0) {
          audioConfig.bufferSize = (int) (audioConfig.width * audioConfig.height * willVideoBitrateFactor);
        } else {
          audioConfig.bufferSize = (int) (audioConfig.width * audioConfig.height * 2.1F);
        }
        audioConfig.rotate = camRotate;

        // Character index at which the highlight ticker screenshots, e.g. 0.6 × 25 chars = 15; the
        // check runs before the increment, so it fires on the 16th tick.
        int len = willText.length();
        screenshotCount = (int) (screenshotTime * len);
        WLogger.d(TAG, "numToScrnshot=" + screenshotCount);
      }
    }

    // Later tip updates all go through this faceView reference.
    Fragment parent = getParentFragment();
    if (parent instanceof FaceView) {
      WLogger.d(TAG, "onCreate get faceView");
      faceView = (FaceView) parent;
      faceView.onUpdateLongTipVisibility(View.GONE);
      faceView.onUpdateErrorTip("");
      faceView.onUpdateTip(uiTips.kyc_will_play_text_in_frame);
    }

    KycWaSDK.getInstance().trackCustomKVEvent(getActivity(), "willpage_enter", willType, null);

    // This fragment becomes the volume listener; the broadcast receiver itself is attached in
    // onResume.
    volumeObserver = new VolumeObserver(appContext);
    volumeObserver.listener = this;
    headsetConnected = volumeObserver.isHeadsetConnected();
    if (headsetConnected) {
      KycWaSDK.getInstance().trackCustomKVEvent(getActivity(), "willpage_wear_headset", null, null);
      audioConfig.audioSource = MediaRecorder.AudioSource.CAMCORDER;
    }
  }

  public WillParam willParam;


  // 倒计时数字切换
  private TimerTask countDownTask = new TimerTask() {
    @Override
    public void run() {
      // 需要做的事:发送消息
      Message message = new Message();
      message.what = 1;
      if (countDownTicks == 0) {
        message.arg1 = 3;
      } else if (countDownTicks == 1) {
        message.arg1 = 2;
      } else if (countDownTicks == 2) {
        message.arg1 = 1;
      }

      countDownHandler.sendMessage(message);
      countDownTicks++;
    }
  };

  /**
   * Created during construction, so it runs on that thread's looper. The first digit also makes
   * the overlay visible and shrinks the digit to 36 dp when the question fits on one line.
   */
  private Handler countDownHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == 1) {
        if (msg.arg1 == 3) {
          if (expressTv.getLineCount() == 1) {
            countDownText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
          }

          countDownLayout.setVisibility(View.VISIBLE);
          countDownText.setText("3");
        } else {
          countDownText.setText(String.valueOf(msg.arg1));
        }
      }
      super.handleMessage(msg);
    }
  };

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.wbcf_fragment_face_intention, container, false);

    textAniContainer = (LinearLayout) view.findViewById(R.id.wbcf_will_text_ani_container);
    expressTv = (TextView) view.findViewById(R.id.wbcf_will_express_tv);
    // 120 dp cap; longer questions overflow and are scrolled line by line during playback.
    int limitHeight = BitmapUtils.dpToPx(appContext, 60 * 2);
    expressTv.setMaxHeight(limitHeight); // 限制最大高度
    expressTv.setText(willText);

    countDownLayout = (RelativeLayout) view.findViewById(R.id.wbcf_will_count_down_rl);
    countDownText = (TextView) view.findViewById(R.id.wbcf_will_count_down_tv);
    audioLayout = (RelativeLayout) view.findViewById(R.id.wbcf_will_audio_rl);
    playingText = (TextView) view.findViewById(R.id.wbcf_will_playing_text);
    playingAnim = (ImageView) view.findViewById(R.id.wbcf_will_playing_ani);
    detectWave = (WaveView) view.findViewById(R.id.wbcf_will_detect_wv);
    answerProgressBar = (ProgressBar) view.findViewById(R.id.wbcf_will_answer_progress_bar);
    asrProgressBar = (ProgressBar) view.findViewById(R.id.wbcf_will_asr_progress_bar);

    // The countdown starts as soon as the view is inflated.
    startCountDown();

    return view;
  }

  private void startCountDown() {
    WLogger.i(TAG, "showCountDownAnimation");
    // Each timer is created only when null, so a repeated call does not schedule it twice.
    if (countDownTimer == null) {
      countDownTimer = new WbTimer();
      // Digits appear at 500, 1500 and 2500 ms; the 3500 ms countdown then cancels this timer.
      countDownTimer.scheduleAtFixedRate(countDownTask, 500, 1000);
    }

    if (startCountDown == null) {
      // On finish it cancels the digit timer, hides the overlay and starts the drop animation,
      // which leads to playback.
      startCountDown = new CloudFaceCountDownTimer(3500, 3000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
          // 停止倒计时
          if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
          }
          countDownLayout.setVisibility(View.GONE);
          startAudioPlayAnimation(FaceWillFragment.this);
        }
      }.start();
    }

    KycWaSDK.getInstance().trackCustomKVEvent(getActivity(), "willpage_play_ctd_enter", null, null);
  }


  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onStop() {
    super.onStop();
    WLogger.d(TAG, "onStop");
    if (asrClient != null) {
      asrClient.aborted = true;
      WeReq request = asrClient.request;
      if (request != null) {
        request.cancel();
      }
    }
    // Cancelling sets the listener's cancelled flag, so the onAnimationEnd that follows does not
    // start playback.
    if (dropAnimator != null && dropAnimator.isRunning()) {
      dropAnimator.cancel();
      dropAnimator = null;
    }
    if (startCountDown != null) {
      startCountDown.cancel();
      startCountDown = null;
    }
    if (uploadCountDown != null) {
      uploadCountDown.cancel();
      uploadCountDown = null;
    }
    if (muteCountDown != null) {
      muteCountDown.cancel();
      muteCountDown = null;
    }
    if (answerProgressTimer != null) {
      answerProgressTimer.cancel();
      answerProgressTimer = null;
    }
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    if (scrollTimer != null) {
      scrollTimer.cancel();
      scrollTimer = null;
    }
    if (headsetConnected) {
      WLogger.d("VolumeChangeObserver", "setSpeakerOff");
      volumeObserver.audioManager.setSpeakerphoneOn(false);
      volumeObserver.audioManager.setMode(AudioManager.MODE_NORMAL);
    }
    // A non-null player means playback was set up, so the volume saved before playback is put
    // back.
    if (audioPlayer.mediaPlayer != null) {
      volumeObserver.setVolume(curVolume);
    }
    // Player, wave view and recorder are released only after every timer that could still touch
    // them is cancelled.
    audioPlayer.release();
    detectWave.reset();
    videoAudioRecorder.release();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onPause() {
    // The registered flag keeps a second pause from unregistering again; any exception from
    // unregistering is logged and ignored.
    if (volumeObserver.registered) {
      try {
        volumeObserver.context.unregisterReceiver(volumeObserver.receiver);
        volumeObserver.listener = null;
        volumeObserver.registered = false;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    super.onPause();
  }

  @Override
  public void onResume() {
    // A fresh receiver for system volume-change broadcasts is built and registered on each resume.
    volumeObserver.receiver = new VolumeObserver.VolumeReceiver(volumeObserver, volumeObserver.receiverListener);
    IntentFilter filter = new IntentFilter();
    filter.addAction("android.media.VOLUME_CHANGED_ACTION");
    volumeObserver.context.registerReceiver(volumeObserver.receiver, filter);
    volumeObserver.registered = true;
    super.onResume();
  }

  /**
   * 开始播放语音并展示下落动画。
   *
   * @param fragment 当前上下文
   */
  private static void startAudioPlayAnimation(final FaceWillFragment fragment) {
    WLogger.i(TAG, "startPlayAudioAndShowAni");
    // The text's own bottom margin is cleared before createDropAni fixes its height.
    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) fragment.expressTv.getLayoutParams();
    lp.bottomMargin = 0;
    fragment.expressTv.setLayoutParams(lp);

    fragment.faceView.onUpdateTip(fragment.uiTips.kyc_will_listen_and_confirm);

    fragment.createDropAni();

    fragment.playingText.setText(fragment.uiTips.kyc_will_playing);
    // The indicator drawable must be Animatable, or the cast below throws ClassCastException.
    fragment.playingAnim.setImageResource(R.drawable.wbcf_will_play_ani);
    ((Animatable) fragment.playingAnim.getDrawable()).start();// 开始动画
  }

  private void createDropAni() {
    // The fragment can be detached by the time the countdown ends; then nothing is animated or
    // played.
    if (!isAdded()) {
      WLogger.w(TAG, "createDropAni willFragemnt not added()!");
      return;
    }
    WLogger.d(TAG, "createDropAni");
    final int height = expressTv.getHeight();
    WLogger.d(TAG, "height:" + height);

    // Freezes the text at its current measured height so the margin animation does not resize it.
    ViewGroup.LayoutParams lp = expressTv.getLayoutParams();
    lp.height = height;
    expressTv.setLayoutParams(lp);

    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textAniContainer.getLayoutParams();
    final int marginBottom = params.bottomMargin;
    WLogger.d(TAG, "marginBottom=" + marginBottom);
    // Animates from 0 to the container's bottom margin; the margin shrinks by exactly what
    // audioLayout grows. E.g. with margin 200 px, a value of 50 gives margin 150 and audio height
    // 50.
    dropAnimator = ValueAnimator.ofInt(0, marginBottom);
    dropAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        int curValue = (Integer) animation.getAnimatedValue();
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) textAniContainer.getLayoutParams();
        p.bottomMargin = marginBottom - curValue;
        textAniContainer.setLayoutParams(p);

        ViewGroup.LayoutParams lp = audioLayout.getLayoutParams();
        lp.height = curValue;

        audioLayout.setLayoutParams(lp);
      }
    });

    dropAnimator.addListener(new Animator.AnimatorListener() {
      // onAnimationEnd also follows a cancel, so this flag keeps playback from starting after
      // onStop cancels the animation.
      private boolean cancelled;

      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        WLogger.d(TAG, "drop animator end!");
        if (cancelled) {
          return;
        }
        startPlayAudioInfo(FaceWillFragment.this);
      }

      @Override
      public void onAnimationCancel(Animator animation) {
        WLogger.d(TAG, "drop animator cancel!");
        cancelled = true;
      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    dropAnimator.start();
  }

  /**
   * 播放音频流
   *
   * @param fragment 当前上下文
   */
  public static void startPlayAudioInfo(final FaceWillFragment fragment) {
    WLogger.i(TAG, "startPlayAudioInfo");

    // Saves the current volume and raises it to playVolThreshold if lower; the saved value is
    // restored on finish and in onStop.
    fragment.curVolume = fragment.volumeObserver.getVolume();
    WLogger.d(TAG, "curVolume =" + fragment.curVolume);
    if (fragment.curVolume < fragment.playVolThreshold) {
      fragment.volumeObserver.setVolume(fragment.playVolThreshold);
    } else { // 不调整也就不复原
      WLogger.i(TAG, "current volume is satisfied,no need change.");
    }

    // -1: keep the player's default stream type
    int stream = -1;

    // Headset playback uses the voice-call stream; otherwise stream stays negative and no stream
    // type is set.
    if (fragment.headsetConnected) {
      stream = AudioManager.STREAM_VOICE_CALL;
    }

    // The calls below invoke onAudioPrepared before onStartPlay, so audioDuration is set by the
    // time the highlight period is computed; finish and error also arrive through the MediaPlayer
    // listeners.
    final AudioPlayer.PlayCallback playCallback = new AudioPlayer.PlayCallback() {
      @Override
      public void onStartPlay() {
        WLogger.i(TAG, "onStartPlay");

        KycWaSDK.getInstance().trackCustomKVEvent(fragment.appContext, "willpage_play_enter", null, null);
        fragment.expressTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        int len = fragment.willText.length();
        // Per-character period, e.g. 6000 ms over 30 characters gives 200 ms, so the highlight
        // reaches the last character as the audio ends.
        long detectInterval = fragment.audioDuration / len;
        WLogger.d(TAG, "len=" + len + ",speed=" + detectInterval);

        // The highlight timer is created only once per fragment.
        if (fragment.scrollTimer == null) {
          fragment.scrollTimer = new WbTimer();
          fragment.scrollTimer.scheduleAtFixedRate(fragment.textTypeTask, 0, detectInterval); // 按播放时长分散绘制文本及颜色
        }
        fragment.audioPlaying = true;
      }

      @Override
      public void onPlayFinish() {
        WLogger.i(TAG, "onPlayFinish");
        fragment.audioPlaying = false;
        fragment.expressTv.setHorizontalScrollBarEnabled(true);
        fragment.volumeObserver.setVolume(fragment.curVolume);
        // Answer mode records and judges a spoken answer; play mode only waits and then finishes.
        // Any other type does nothing more.
        if ("0".equals(fragment.willType)) {
          startAnswerDetection(fragment);
        } else if ("1".equals(fragment.willType)) {
          startWillUpload(fragment);
        }
      }

      @Override
      public void onAudioPrepared(int duration) {
        WLogger.d(TAG, "audio prepared:" + duration);
        fragment.audioDuration = duration;
      }

      // Both play and prepare failures pass the failing what/extra values on as the error reason.
      @Override
      public void onPlayError(String what, String extra) {
        WLogger.e(TAG, "onPlayError:" + what + "," + extra);
        fragment.audioPlaying = false;
        KycWaSDK.getInstance().trackCustomKVEvent(fragment.appContext, "willpage_play_error", what + ";" + extra,
            null);
        if (fragment.finishCallback != null) {
          WbFaceInnerError error = new WbFaceInnerError();
          error.domain = "WBFaceErrorDomainNativeProcess";
          error.code = "41104";
          error.desc = "麦克风被占用，音频播报失败";
          error.reason = what + "," + extra;
          fragment.finishCallback.onNativeException(error);
        }
      }

      @Override
      public void onPrepareError(String what, String extra) {
        WLogger.e(TAG, "onPrepareError:" + what + "," + extra);

        KycWaSDK.getInstance().trackCustomKVEvent(fragment.appContext, "willpage_play_prepare_exception", what + ";" + extra, null);
        if (fragment.finishCallback != null) {
          WbFaceInnerError error = new WbFaceInnerError();
          error.domain = "WBFaceErrorDomainNativeProcess";
          error.code = "41103";
          error.desc = "播报音频文件加载失败";
          error.reason = what + "," + extra;
          fragment.finishCallback.onNativeException(error);
        }
      }
    };

    AudioPlayer player = fragment.audioPlayer;
    // A previous player is stopped if playing and released, so only one MediaPlayer exists;
    // failures while releasing are logged and ignored.
    if (player.mediaPlayer != null) {
      WLogger.w("WbAudioPlayer", "audioInfoPlayer already exist!");
      boolean playing = player.mediaPlayer.isPlaying();
      try {
        if (playing) {
          WLogger.w("WbAudioPlayer", "audioInfoPlayer is already playing");
          player.mediaPlayer.stop();
        }
        player.mediaPlayer.release();
        player.mediaPlayer = null;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    WLogger.d("WbAudioPlayer", "init audioInfoPlayer:" + stream);
    player.mediaPlayer = new MediaPlayer();
    player.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
      @Override
      public boolean onError(MediaPlayer mp, int what, int extra) {
        playCallback.onPlayError(String.valueOf(what), String.valueOf(extra));
        // Returning true marks the error handled, so MediaPlayer does not also call the completion
        // listener.
        return true;
      }
    });
    player.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(MediaPlayer mp) {
        playCallback.onPlayFinish();
      }
    });
    if (stream >= 0) {
      player.mediaPlayer.setAudioStreamType(stream);
    }
    player.mediaPlayer.setLooping(false);

    String prepareError = null;
    Exception prepareException = null;
    try {
      // base64音频写入临时文件后作为播放源
      byte[] audioData = Base64.decode(fragment.willAudio, Base64.NO_WRAP);
      File file = File.createTempFile("question", ".wav");
      file.deleteOnExit();
      try {
        FileOutputStream output = new FileOutputStream(file);
        try {
          output.write(audioData);
        } finally {
          output.close();
        }
        FileInputStream input = new FileInputStream(file);
        try {
          player.mediaPlayer.setDataSource(input.getFD());
        } finally {
          input.close();
        }
      } finally {
        file.delete();
      }
    } catch (Exception e) {
      e.printStackTrace();
      WLogger.e("WbAudioPlayer", "audioInfoPlayer source error:" + e.getMessage());
      prepareError = "setDataSource error";
      prepareException = e;
    }
    // prepare runs only if the data source was set; the first failure's label and exception go to
    // onPrepareError.
    if (prepareError == null) {
      try {
        player.mediaPlayer.prepare();
      } catch (Exception e) {
        e.printStackTrace();
        prepareError = "prepare error";
        prepareException = e;
      }
    }
    if (prepareError != null) {
      playCallback.onPrepareError(prepareError, prepareException.toString());
    } else {
      playCallback.onAudioPrepared(player.mediaPlayer.getDuration());
      // onStartPlay, and with it the highlight timer, runs only when start() did not throw.
      boolean started = true;
      try {
        player.mediaPlayer.start();
      } catch (Exception e) {
        e.printStackTrace();
        playCallback.onPlayError("start play error", e.toString());
        started = false;
      }
      if (started) {
        playCallback.onStartPlay();
      }
    }

    // The recorder gets the config built in onCreate; video recording starts after the playback
    // attempt whether or not it succeeded.
    fragment.videoAudioRecorder.audioConfig = fragment.audioConfig;

    if (fragment.recordVideo) {
      // A failed recording is reported through sendRecordError.
      fragment.videoAudioRecorder.startRecordVideo(fragment.getActivity(), new VideoEncodeListener() {
        @Override
        public void onRecordFinish(boolean recorded) {
          if (!recorded) {
            // 录制失败
            fragment.sendRecordError();
          }
        }
      }, fragment.videoEncodeCallback);
    }
  }

  /**
   * Shared error path for recording that fails to start, used by video recording and by answer
   * detection.
   */
  private void sendRecordError() {
    if (finishCallback != null) {
      WbFaceInnerError error = new WbFaceInnerError();
      error.domain = "WBFaceErrorDomainNativeProcess";
      error.code = "41101";
      error.desc = "音频录制启动失败，请避免麦克风被占用";
      error.reason = "音频录制启动失败，请避免麦克风被占用";
      finishCallback.onNativeException(error);
    }
  }

  @Override
  public void onVolume(final double volume) {
    WLogger.d(TAG, "onVolume:" + volume);
    WaveView wave = detectWave;
    // Volume is cut to an int, divided by 28 and capped at 1, e.g. 14.7 → 14 / 28 = 0.5 and 40 →
    // 1.0.
    float level = (int) volume / 28.0F;
    wave.level = level;
    wave.level = level > 1.0F ? 1.0F : level;
    wave.updateLevel();
    // postInvalidate lets the redraw be requested from any thread.
    wave.postInvalidate();
  }

  @Override
  public void onPlayVolume(float volume) {
    // With passVolumeCheck set, playback volume is never checked.
    if (passVolumeCheck) {
      return;
    }
    WLogger.d(TAG, "check play audio Volume:" + volume);
    if (audioPlaying) {
      // Each report at or below lowestPlayVolume during playback triggers another
      // onNoVoiceRestart.
      if (volume <= lowestPlayVolume) {
        WLogger.e(TAG, "lower than threshold!");
        if (finishCallback != null) {
          WbFaceInnerError error = new WbFaceInnerError();
          error.domain = "WBFaceErrorDomainNativeProcess";
          error.code = "41106";
          error.desc = "播报音量太低，用户主动退出";
          error.reason = "播报音量太低，用户主动退出";
          finishCallback.onNoVoiceRestart(error);
        }
      }
    }
  }

  @Override
  public void onVolumeChanged(boolean voiceSmaller) {
    WLogger.d(TAG, "onVolumeChanged:" + voiceSmaller);
    // A quieter report shows the "speak louder" tip only until voice is first detected; a louder
    // one clears the tip, cancels the mute countdown and marks voice as heard.
    if (voiceSmaller) {
      if (voiceDetected) {
        return;
      }
      ThreadOperate.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          faceView.onUpdateErrorTip("请大声说话");
        }
      });
    } else {
      ThreadOperate.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          faceView.onUpdateErrorTip("");
        }
      });
      if (muteCountDown != null) {
        muteCountDown.cancel();
        muteCountDown = null;
        WLogger.d(TAG, "detect voice,cancel mute cdt!");
      }
      if (!voiceDetected) {
        voiceDetected = true;
      }
    }
  }

  @Override
  public void onVadFinished(int decideBySpeakTime) {
    WLogger.d(TAG, "onVadFinished:" + decideBySpeakTime);
    KycWaSDK.getInstance().trackCustomKVEvent(appContext, "willpage_record_answer_end", null, null);
    // Video stops first, then the recorder flags are cleared and the audio recorder stopped before
    // the PCM is encoded to base64 WAV.
    if (recordVideo) {
      videoAudioRecorder.stopVideo();
    }
    // 停止录音并取出wav音频
    VideoAudioRecorder recorder = videoAudioRecorder;
    recorder.recordingAudio = false;
    recorder.detecting = false;
    AudioRecorder audioRecorder = recorder.audioRecorder;
    if (audioRecorder != null) {
      audioRecorder.stop();
    }
    PcmWavEncoder wavEncoder = recorder.wavEncoder;
    String audio = wavEncoder != null ? wavEncoder.toWavBase64() : "";

    // An empty encoding, or no encoder at all, ends the step with a native exception and no ASR
    // request.
    if (TextUtils.isEmpty(audio)) {
      WLogger.e(TAG, "record failed!");
      KycWaSDK.getInstance().trackCustomKVEvent(appContext, "willpage_record_answer_failed", null, null);
      if (finishCallback != null) {
        WbFaceInnerError error = new WbFaceInnerError();
        error.domain = "WBFaceErrorDomainNativeProcess";
        error.code = "41101";
        error.desc = "音频录制中出错";
        error.reason = "音频录制中出错";
        finishCallback.onNativeException(error);
      }
      return;
    }

    WLogger.d(TAG, "audio len=" + audio.length());

    // While asrCurCount < asrRetryCount the audio goes to ASR and success finishes with code "1";
    // otherwise, e.g. count 2 of 2, no request is made and finish carries code "0" plus the audio
    // itself.
    if (asrCurCount < asrRetryCount) {
      // 次数未达到  需要发送asr识别
      WLogger.d(TAG, "startWillAsr");
      ThreadOperate.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          faceView.onUpdateTip(uiTips.kyc_will_asr_wait_tip);
          answerProgressBar.setVisibility(View.GONE);
          detectWave.reset();
          detectWave.setVisibility(View.GONE);
          asrProgressBar.setVisibility(View.VISIBLE);
        }
      });
      if (finishCallback != null) {
        finishCallback.onStartAsr();
      }
      // Captured now so every callback reports the count used for this request.
      final String count = String.valueOf(asrCurCount);
      asrClient = new WillAsrRequester(asrRequestRetryCount);
      asrClient.requestAsr(appContext, asrRequestTimeout, audio, count, new AsrCallback() {
        @Override
        public void onSuccess() {
          WLogger.d(TAG, "onAsrSuccess");
          notifyFinish("1", count, null);
        }


        @Override
        public void onRequestFailed(WeReq.ErrType errType, int errCode, String errDesc) {
          if (finishCallback != null) {
            finishCallback.onNativeException(WbFaceInnerError.create("WBFaceErrorDomainCompareNetwork",
                "51100", "网络异常", errType + "," + errCode + "," + errDesc));
          }
        }

        @Override
        public void onFail(boolean isLastResult, WbFaceInnerError error) {
          VideoAudioRecorder recorder = videoAudioRecorder;
          WLogger.d("WbVideoAudioRecorder", "cancelVideoCallback:" + recorder.audioRecorder);
          // Detaches the encode-finish callback from the audio recorder before the restart or
          // error is reported.
          AudioRecorder audioRecorder = recorder.audioRecorder;
          if (audioRecorder != null) {
            audioRecorder.encodeFinishCallback = null;
          }
          // A last result asks the host to restart the answer; otherwise the given error ends the
          // step.
          if (isLastResult) {
            // 需要重启 记录次数
            if (finishCallback != null) {
              finishCallback.onAnswerErrorRestart();
            }
          } else {
            // 不需要重启 记为本步失败
            if (finishCallback != null) {
              finishCallback.onNativeException(error);
            }
          }
        }

        @Override
        public void onRetry() {
          faceView.onUpdateNetworkRetry();
        }


      });
    } else {
      // 最后一次
      WLogger.d(TAG, "last asr");
      ThreadOperate.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          detectWave.reset();
          detectWave.setVisibility(View.GONE);
        }
      });
      notifyFinish("0", String.valueOf(asrCurCount), audio);
    }
  }

  /**
   * 预览执行动画的task
   */
  private TimerTask textTypeTask = new TimerTask() {
    @Override
    public void run() {
      // 需要做的事:发送消息
      Message message = new Message();
      message.what = 2;
      textTypeHandler.sendMessage(message);
    }
  };

  private Handler textTypeHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);

      // Ticks that arrive after detach are dropped.
      if (!isAdded()) {
        WLogger.w(TAG, "kalaOkHandler willFragemnt not added()!");
        return;
      }

      // Per tick: screenshot check on the old index, advance, scroll plan on the first tick,
      // scroll when a line start is reached, then render or stop. With 30 characters, ticks 1–30
      // highlight 1–30 characters and tick 31 cancels the timer.
      if (msg.what == 2) {
        if (textIndex == screenshotCount) {
          WLogger.d(TAG, "time to screenshot");
          takeScreenshot(FaceWillFragment.this);
        }

        textIndex++;
        // The plan is computed on the first tick, when the text has been laid out into lines.
        if (textIndex == 1) {
          // 第一步计算参数
          calcTextAutoMoveParams(FaceWillFragment.this);
        }

        // nextLineStart stays 0 when no scroll is planned, and textIndex is at least 1 here, so no
        // scroll is triggered then.
        if (textIndex == nextLineStart) {
          WLogger.i(TAG, "needScroll，scroll lines=" + scrollRemaining + ",moveCount:" + nextLineStart);
          scrollToNextLine(FaceWillFragment.this);
        }

        if (textIndex > willText.length()) {
          WLogger.i(TAG, "kalaOk finished!");

          if (scrollTimer != null) {
            scrollTimer.cancel();
            scrollTimer = null;
          }
        } else {
          renderHighlightText(FaceWillFragment.this);
        }
      }
    }
  };

  /**
   * Android O and later copy the window with PixelCopy; earlier versions, and PixelCopy failures,
   * fall back to the drawing-cache capture that merges in the preview.
   */
  private static void takeScreenshot(final FaceWillFragment fragment) {

    if (!fragment.screenshotEnabled) {
      WLogger.w(TAG, "no need screenshot!");
      return;
    }

    if (!fragment.isAdded() || fragment.getActivity() == null) {
      WLogger.w(TAG, "screenshotView willFragemnt not added() or is null!");
      return;
    }
    WLogger.d(TAG, "screenshotView");

    // The whole window's decor view is captured, not just this fragment's view.
    View v = fragment.getActivity().getWindow().getDecorView();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      WLogger.d(TAG, "use pixelCopy");
      pixelCopyScreenshot(fragment, v);
    } else {
      WLogger.d(TAG, "use self screenshot");
      fragment.captureScreenshot(v);
    }
  }

  private static void pixelCopyScreenshot(final FaceWillFragment fragment, View v) {
    if (v == null) {
      WLogger.w(TAG, "pixelCopyScreenshot view is null!");
      return;
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // The target bitmap matches the decor view's current size.
      final Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
          Bitmap.Config.ARGB_8888);
      WLogger.d(TAG, "bitmap size:" + v.getWidth() + "," + v.getHeight());

      try {
        final View view = v;
        // The result listener runs on a Handler of the calling thread.
        PixelCopy.request(fragment.getActivity().getWindow(), bitmap,
            new PixelCopy.OnPixelCopyFinishedListener() {
              @Override
              public void onPixelCopyFinished(int result) {
                // A successful copy is encoded as is and is not merged with the preview frame.
                if (result == PixelCopy.SUCCESS) {
                  WLogger.d(TAG, "PixelCopy SUCCESS!");
                  fragment.screenshotBase64 = BitmapUtils.toBase64(bitmap);
                } else {
                  WLogger.w(TAG, "PixelCopy FAILED!");
                  fragment.captureScreenshot(view);
                }
              }
            },
            new Handler());
      } catch (Exception e) {
        e.printStackTrace();
        WLogger.e(TAG, "PixelCopy FAILED!" + e.toString());
      }
    }
  }

  /**
   * Copies the decor view's drawing cache on the single bitmap thread, then tries to merge it with
   * the latest preview frame; screenshotting is set before the work is queued.
   */
  private void captureScreenshot(final View view) {
    WLogger.d(TAG, "bitmapScreenshot");
    screenshotting = true;
    bitmapExecutor.submit(new Runnable() {
      @Override
      public void run() {
        view.setDrawingCacheEnabled(true);
        Bitmap cache = view.getDrawingCache();
        // A copy is kept so the cache can be disabled right after.
        screenshotBitmap = Bitmap.createBitmap(cache);
        view.setDrawingCacheEnabled(false);
        mergeBitmaps();
      }
    });
  }

  /**
   * Takes raw camera data, as passed by PreviewFrameTask, rotates it into a JPEG using camWidth ×
   * camHeight, decodes it and scales it to the preview size.
   */
  public void processPreviewFrame(byte[] bytes) {
    WLogger.d(TAG, "getPreviewPic");
    // 此时传回的是预览的视频流数据 需要进行图像的旋转
    int rotateDegree = RotateSetting.getRotate();
    // 进行旋转
    byte[] newData = RotateSetting.rawCamDataToJpg(rotateDegree, bytes, camWidth, camHeight, false);
    // A frame that fails to decode leaves previewBitmap as it was, but a merge is still tried.
    Bitmap compareBitmap = BitmapFactory.decodeByteArray(newData, 0, newData.length);
    // 原图
    if (compareBitmap != null) {

      int w = compareBitmap.getWidth();
      int h = compareBitmap.getHeight();

      // Axes are scaled independently, e.g. 480 × 640 into 240 × 320 gives 0.5 on both.
      float scaleW = previewPicWidth / (float) w;
      float scaleH = previewPicHeight / (float) h;

      Matrix matrix = new Matrix();
      matrix.postScale(scaleW, scaleH);

      previewBitmap = Bitmap.createBitmap(compareBitmap, 0, 0, w, h, matrix, true);
    }

    // Whichever of screenshot and preview arrives second triggers the merge.
    mergeBitmaps();
  }

  private void mergeBitmaps() {
    if (mergingBitmap) {
      WLogger.d(TAG, "is working,return");
      return;
    }

    WLogger.d(TAG, "bitmapTogether");
    // Both images must exist; the first to arrive just returns here.
    if (screenshotBitmap == null || previewBitmap == null) {
      WLogger.w(TAG, "preview or bg is null!");
      return;
    }

    mergingBitmap = true;

    // 先把预览图 圆形切割 放在 src
    int w = screenshotBitmap.getWidth();
    int h = screenshotBitmap.getHeight();

    // First layer: the scaled preview at (previewLeft, previewTop) on a transparent canvas the
    // size of the screenshot.
    Bitmap src = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);//创建一个新的和SRC长度宽度一样的位图
    Canvas cv = new Canvas(src);
    cv.drawColor(Color.TRANSPARENT);
    cv.drawBitmap(previewBitmap, previewLeft, previewTop, null);
    cv.save();
    cv.restore();

    Bitmap pvBitmap = Bitmap.createBitmap(src);

    // 画屏幕
    // 圆心位置
    float pvX = w / 2;
    float pvY = (borderTop + 8 * scale) + 248 * scale;
    float pvR = 248 * scale;
    WLogger.d(TAG, "bitmap size:" + w + "," + h + "," + pvX + "," + pvY + "," + pvR);
    Bitmap bg = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);//创建一个新的和SRC长度宽度一样的位图
    Canvas cv2 = new Canvas(bg);
    cv2.drawBitmap(screenshotBitmap, 0, 0, null);

    Paint paint = new Paint();
    BitmapShader bitmapShader = new BitmapShader(pvBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    paint.setShader(bitmapShader);
    paint.setAntiAlias(true);
    cv2.drawCircle(pvX, pvY, pvR, paint);
    cv2.save();
    cv2.restore();

    // Replaces any PixelCopy result with the composite.
    screenshotBase64 = BitmapUtils.toBase64(bg);
  }

  /**
   * Scrolls by the height of the line now revealed, animating scrollY to the running total over
   * 500 ms, then moves the trigger to the next line's first character. E.g. lineStarts
   * {0,12,24,36} with two lines shown: scrolls at characters 24 and 36; afterwards lineIndex 4 is
   * out of range, so nextLineStart stays 36 and scrollRemaining is 0.
   */
  private void scrollToNextLine(final FaceWillFragment fragment) {
    // Once the planned scrolls are done, later triggers do nothing.
    if (scrollRemaining == 0) {
      WLogger.i(TAG, "scroll end");
      return;
    }

    scrollCount++;
    int moveH = lineHeights[lineIndex];
    scrollOffset += moveH;
    WLogger.d(TAG, "moveH=" + scrollOffset);

    ObjectAnimator show = ObjectAnimator.ofInt(expressTv, "scrollY", scrollOffset);
    show.setDuration(500);
    show.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        WLogger.i(TAG, "scroll animator start");
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // Saved so each highlight redraw can restore the final offset.
        savedScrollY = expressTv.getScrollY();
        WLogger.i(TAG, "scroll animator end：" + savedScrollY);
      }

      @Override
      public void onAnimationCancel(Animator animation) {
        WLogger.i(TAG, "scroll animator cancel");
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
        WLogger.i(TAG, "scroll animator repeat");
      }
    });
    show.start();
    scrollRemaining--;
    lineIndex++;
    updateMoveCount();
    WLogger.d(TAG, "next:" + nextLineStart + ";scrollCount:" + scrollCount + ",needScroll=" + scrollRemaining);
  }

  private void updateMoveCount() {
    // Leaves nextLineStart unchanged when there is no plan or no further line.
    if (lineStarts == null || lineIndex >= lineStarts.length) {
      WLogger.w(TAG, "updateMoveCount invalid:" + lineStarts + "," + lineIndex);
      return;
    }
    nextLineStart = lineStarts[lineIndex];
  }

  private static void renderHighlightText(FaceWillFragment fragment) {
    if (!fragment.isAdded()) {
      WLogger.w(TAG, "drawKalaOkText willFragemnt not added()!");
      return;
    }

    // Rebuilds the whole span each tick, making the first textIndex characters bold and
    // recoloured; the handler stops before textIndex can exceed the text length.
    SpannableString spStr = new SpannableString(fragment.willText);
    ForegroundColorSpan span = new ForegroundColorSpan(fragment.getResources().getColor(R.color.wbcf_will_express_text_changed));
    spStr.setSpan(new StyleSpan(Typeface.BOLD), 0, fragment.textIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);// 粗体
    spStr.setSpan(span, 0, fragment.textIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    fragment.expressTv.setText(spStr);//显示

    // Reapplies the last animated scroll offset after the text is replaced.
    fragment.expressTv.setScrollY(fragment.savedScrollY);
  }

  private static void calcTextAutoMoveParams(FaceWillFragment fragment) {
    // Counts how many lines fit in the text view's current height and plans one scroll per
    // remaining line, starting at the first line that does not fit.
    int lines = fragment.expressTv.getLineCount();
    int tvH = fragment.expressTv.getHeight();

    Paint paint = new Paint();
    // Metrics of a 16 dp paint give the glyph-height estimate used for the partly visible line.
    paint.setTextSize(BitmapUtils.dpToPx(fragment.getActivity(), 16.0F));
    Paint.FontMetrics metrics = paint.getFontMetrics();
    WLogger.d(TAG, "calTextAutoMoveParams font metrics:" + metrics.top + "," + metrics.bottom
        + "," + metrics.ascent + "," + metrics.descent + "," + metrics.leading + ",height1:" + (metrics.top - metrics.bottom)
        + ",height2:" + (metrics.descent - metrics.ascent));

    Layout layout = fragment.expressTv.getLayout();

    int currentHeight = 0;
    int remainderH;
    int completeShowLines = 0;
    Rect bounds = new Rect();
    // 记录每一行的起始坐标 到 lineStarts
    // 每行的开始坐标、大概的高度
    fragment.lineStarts = new int[layout.getLineCount()];
    fragment.lineHeights = new int[layout.getLineCount()];
    for (int i = 0; i < layout.getLineCount(); i++) {
      int lineStart = layout.getLineStart(i);
      int lineEnd = layout.getLineEnd(i);

      fragment.lineStarts[i] = lineStart;
      layout.getLineBounds(i, bounds);
      fragment.lineHeights[i] = bounds.height();//完全能够显示出来高度。不会出现下一行的背景覆盖文字的现象。
      // With two or more lines, the last line reuses the previous line's height.
      if (i == fragment.lineHeights.length - 1 && fragment.lineHeights.length - 2 >= 0) {
        fragment.lineHeights[i] = fragment.lineHeights[fragment.lineHeights.length - 2];
      }

      remainderH = tvH - currentHeight;
      currentHeight += bounds.height();

      if (currentHeight >= tvH) {
        double padding = metrics.descent / 2f;
        double lineHeight = metrics.descent - metrics.ascent - padding; // 实际文字的高度
        WLogger.d(TAG, "calTextAutoMoveParams remainH:" + remainderH + "," + padding + "," + lineHeight);
        if (remainderH > lineHeight) {
          completeShowLines++;
        }
      } else {
        completeShowLines++;
      }

      WLogger.d(TAG, "calTextAutoMoveParams " + " line" + i + " text info: (" + lineStart + "," + lineEnd + ")"
          + fragment.expressTv.getText().subSequence(lineStart, lineEnd) + ",lineWidth:" + layout.getLineWidth(i));
      WLogger.d(TAG, "calTextAutoMoveParams  line" + i + " font info:d-a:" + (layout.getLineDescent(i) - layout.getLineAscent(i)) + ",b-t:" + (layout.getLineBottom(i) - layout.getLineTop(i)) + ",bounds=" + bounds);
    }

    WLogger.d(TAG, "calTextAutoMoveParams tv lines=" + lines + ",tvH=" + tvH + ",completeShowLine=" + completeShowLines);

    // If every line fits, scrollRemaining is 0 and no trigger is set; otherwise, e.g. 4 lines with
    // 2 shown, it plans 2 scrolls from lineIndex 2.
    if (lines == completeShowLines) {
      WLogger.d(TAG, "calTextAutoMoveParams no need auto move");
      fragment.scrollRemaining = 0;
    } else if (lines > completeShowLines) {
      WLogger.d(TAG, "calTextAutoMoveParams check if need auto move");
      fragment.scrollRemaining = lines - completeShowLines;
      WLogger.d(TAG, "calTextAutoMoveParams need auto move：" + fragment.scrollRemaining);
      // 设置滚动的条件（开始滚的行号，滚动次数）
      fragment.lineIndex = completeShowLines;
      fragment.updateMoveCount();
    }
  }

  private void notifyFinish(final String resultCode, final String asrCount, final String asrAudio) {
    // Delivers the result on the UI thread with the current screenshotBase64, which is null if no
    // screenshot has been encoded yet.
    ThreadOperate.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (finishCallback != null) {
          finishCallback.onFinish(resultCode, asrCount, asrAudio, screenshotBase64);
        }
      }
    });
  }

  private static void startAnswerDetection(final FaceWillFragment fragment) {
    WLogger.i(TAG, "startDetectAnswerAndUpload");
    if (fragment.processCallback != null) {
      fragment.processCallback.onEnterWillAnswer();
    }

    fragment.faceView.onUpdateTip(fragment.uiTips.kyc_will_answer_question);
    fragment.playingText.setText(fragment.uiTips.kyc_will_detecting);
    ((Animatable) fragment.playingAnim.getDrawable()).stop();
    fragment.playingAnim.setVisibility(View.GONE);

    fragment.detectWave.setVisibility(View.VISIBLE);
    fragment.detectWave.start();

    // Created only once; if no voice is reported within muteTimeout, the recorder is released and
    // onNoVoiceRestart is sent. A loud report in onVolumeChanged cancels it.
    if (fragment.muteCountDown == null) {
      fragment.muteCountDown = new CloudFaceCountDownTimer(fragment.muteTimeout, fragment.muteTimeout / 2) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
          WLogger.i(TAG, "muteCtd finished!answer mute timeout！");
          KycWaSDK.getInstance().trackCustomKVEvent(fragment.appContext, "willpage_answer_mute_timeout", null, null);

          fragment.videoAudioRecorder.release();
          if (fragment.finishCallback != null) {
            WbFaceInnerError error = new WbFaceInnerError();
            error.domain = "WBFaceErrorDomainNativeProcess";
            error.code = "41102";
            error.desc = "没有检测到麦克风声音";
            error.reason = "MUTE last 5s,voice detect timeout!";
            fragment.finishCallback.onNoVoiceRestart(error);
          }
        }
      }.start();
    }

    KycWaSDK.getInstance().trackCustomKVEvent(fragment.appContext, "willpage_record_answer_start", null, null);

    // 启动录音
    VideoAudioRecorder recorder = fragment.videoAudioRecorder;
    WLogger.i("WbVideoAudioRecorder", "startAudioRecord");
    boolean record = true;
    // An existing audio recorder is reused; a new one that fails init sets record to false, which
    // ends in sendRecordError.
    if (recorder.audioRecorder == null) {
      AudioRecorder audioRecorder = recorder.audioRecorder = new AudioRecorder();
      AudioConfig config = recorder.audioConfig;
      if (!audioRecorder.init(false, config.sampleRate, config.channelConfig, config.audioSource)) {
        record = false;
      }
    }
    if (record) {
      if (recorder.wavEncoder == null) {
        recorder.wavEncoder = new PcmWavEncoder(recorder.audioConfig);
      }
      recorder.recordingAudio = true;
    }

    if (record) {
      WLogger.d(TAG, "startAnswerProgressBar");
      fragment.setProgressbarPosition();
      fragment.answerProgressBar.setVisibility(View.VISIBLE);
      if (fragment.answerProgressTimer == null) {
        // Ticks every 10 ms; progress = elapsed × 100 / muteTimeout, e.g. 2000 of 5000 ms gives
        // 40.
        fragment.answerProgressTimer = new CloudFaceCountDownTimer(fragment.muteTimeout, 10) {
          @Override
          public void onTick(long millisUntilFinished) {
            long currentTime = fragment.muteTimeout - millisUntilFinished;
            int progress = (int) (currentTime * 100L / fragment.muteTimeout);
            fragment.answerProgressBar.setProgress(progress);
          }

          @Override
          public void onFinish() {
            fragment.answerProgressBar.setProgress(100);
          }
        }.start();
      }

      // 开始检测回答音量
      VideoAudioRecorder detectRecorder = fragment.videoAudioRecorder;
      WLogger.i("WbVideoAudioRecorder", "startAudioDetected：" + fragment.muteThreshold);
      // The fragment is the RecordCallback, so onVolume and onVadFinished arrive here; the audio
      // data listener feeds a new VolumeDetector, started at the current time and waiting for
      // voice.
      detectRecorder.recordCallback = fragment;
      AudioRecorder audioRecorder = detectRecorder.audioRecorder;
      if (audioRecorder != null) {
        audioRecorder.dataListener = detectRecorder.audioDataListener;
      }
      VolumeDetector detector = new VolumeDetector(fragment.muteThreshold, fragment.muteTimeout,
          fragment.muteWaitTime, detectRecorder.volumeCallback);
      detectRecorder.volumeDetector = detector;
      WLogger.d("VolumeDetector", "start");
      detector.startTime = System.currentTimeMillis();
      detector.finished = false;
      detector.running = true;
      detector.voiceDetected = false;
      detector.waitingForVoice = true;
      detectRecorder.detecting = true;
    } else {
      KycWaSDK.getInstance().trackCustomKVEvent(fragment.appContext, "willpage_record_answer_start_failed", null,
          null);
      fragment.sendRecordError();
    }
  }

  /**
   * Sets the bar's top margin to the container height minus 20 dp, e.g. 300 px − 60 px at 3×
   * density = 240 px, so the bar sits along the container's bottom.
   */
  private void setProgressbarPosition() {
    WLogger.d(TAG, "setProgressbarPosition");
    int textContainerH = textAniContainer.getHeight();
    int progressBarH = BitmapUtils.dpToPx(appContext, 20);
    int parentToA = textContainerH - progressBarH;
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) answerProgressBar.getLayoutParams();
    params.setMargins(params.leftMargin, parentToA, params.rightMargin, params.bottomMargin);
    answerProgressBar.setLayoutParams(params);
  }

  /**
   * Play mode: after playModeWaitTime, stops video recording if it is on, then finishes with null
   * code, count and audio, passing only the screenshot. The countdown is created once per
   * fragment.
   */
  private static void startWillUpload(final FaceWillFragment fragment) {
    WLogger.i(TAG, "startWillUpload");
    if (fragment.uploadCountDown == null) {
      fragment.uploadCountDown = new CloudFaceCountDownTimer(fragment.playModeWaitTime, fragment.playModeWaitTime / 2) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
          if (fragment.recordVideo) {
            fragment.videoAudioRecorder.stopVideo();
          }
          ThreadOperate.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              if (fragment.finishCallback != null) {
                fragment.finishCallback.onFinish(null, null, null, fragment.screenshotBase64);
              }
            }
          });
        }
      }.start();
    }
  }

}
