/*
 * Passes a sample buffer through the registered filters in the order they were added, each
 * filter's output feeding the next. An optional observer gets a copy of the final result.
 */
package com.torderel.openplatform.box.connection.audio;

import java.util.ArrayList;

/**
 * 功能： 信号管道，将AudioRecord读取到的buffer依次经过注册的filter进行滤波处理
 */
public class AudioSignalFilterPipe {
    private final ArrayList<IAudioSignalFilter> mAudioFilters = new ArrayList<IAudioSignalFilter>();
    private Stash2Analysis mStash2Analysis;

    public void addFilter(IAudioSignalFilter filter) {
        synchronized (mAudioFilters) {
            if (!mAudioFilters.contains(filter)) {
                mAudioFilters.add(filter);
            }
        }
    }

    /**
     * With no filters, the input array itself is returned. The observer gets a clone, so changes
     * it makes do not reach the returned array.
     */
    public short[] filter(short[] origin) {
        short[] result = origin;
        for (IAudioSignalFilter filter : mAudioFilters) {
            result = filter.filter(result);
        }
        if (mStash2Analysis != null) {
            mStash2Analysis.filterResult(result.clone());//发送数据拷贝
        }
        return result;
    }

    public void removeFilter(IAudioSignalFilter filter) {
        synchronized (mAudioFilters) {
            mAudioFilters.remove(filter);
        }

    }

    public void setStash2Analysis(Stash2Analysis stash2Analysis) {
        mStash2Analysis = stash2Analysis;
    }

    public interface Stash2Analysis {
        void filterResult(short[] filteredSamples);
    }
}
