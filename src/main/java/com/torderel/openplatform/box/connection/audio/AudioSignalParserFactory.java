/*
 * Builds a filter pipe and a matching signal sink from the configured response method, then feeds
 * every sample buffer through the pipe into that sink.
 */
package com.torderel.openplatform.box.connection.audio;

import android.text.TextUtils;

import com.torderel.openplatform.box.CashBoxContext;

/**
 * 功能： 音频信号解析工具类，根据配置文件选择不同的解析算法
 */
public class AudioSignalParserFactory {
    private IAudioSignalSink mAudioSignalSink;
    private AudioSignalFilterPipe mAudioSignalPipe;
    /**
     * The config is read from CashBoxContext at field initialization, before the constructor body
     * picks a method.
     */
    private IAudioDriverConfig mAudioDriverConfig = CashBoxContext.getsInstance().getAudioDriverConfig();

    public AudioSignalParserFactory(IBitEmitter emitter) {
        super();
        mAudioSignalPipe = new AudioSignalFilterPipe();
        // TextUtils.equals handles null, so a null or unknown method name falls through to the
        // default branch.
        if (TextUtils.equals(mAudioDriverConfig.getHandleResponseMethod(), "classifier")) {
            String[] methodArgs = mAudioDriverConfig.getHandleResponseMethodParameter();
            // The first argument, if present, is the moving-average window: arguments {"5", ...}
            // give MovingAverageFilter(5). A non-numeric value throws NumberFormatException from
            // this constructor. The whole array, even when null, then goes to the sink's
            // initial().
            if ((methodArgs != null) && methodArgs.length >= 1) {
                int slidingWindow = Integer.parseInt(methodArgs[0]);
                mAudioSignalPipe.addFilter(new MovingAverageFilter(slidingWindow));
            }

            mAudioSignalSink = new ClassifierAudioSignalSink(emitter);
            mAudioSignalSink.initial(methodArgs);
        } else if (TextUtils.equals(mAudioDriverConfig.getHandleResponseMethod(),
                "sum_pattern")) {
            mAudioSignalPipe.addFilter(new MeanFilter());

            mAudioSignalSink = new SumPatternAudioSignalSink(emitter);
            mAudioSignalSink.initial(mAudioDriverConfig.getHandleResponseMethodParameter());
        } else if (TextUtils.equals(mAudioDriverConfig.getHandleResponseMethod(),
                "tow_line")) {
            mAudioSignalPipe.addFilter(new MeanFilter());

            mAudioSignalSink = new TwoLineAudioSignalSink(emitter);
            mAudioSignalSink.initial(mAudioDriverConfig.getHandleResponseMethodParameter());
        } else { // default
            // Only the default sink gets no initial() call. Its three filters run in the order
            // added here.
            mAudioSignalPipe.addFilter(new ValidAudioSignalFilter());
            mAudioSignalPipe.addFilter(new SquareAudioSignalFilter());
            mAudioSignalPipe.addFilter(new BuzzAudioSignalFilter());

            mAudioSignalSink = new DefaultAudioSignalSink(emitter);
        }
    }

    public void parse(short[] samples) {
        mAudioSignalSink.receive(mAudioSignalPipe.filter(samples));
    }

}
