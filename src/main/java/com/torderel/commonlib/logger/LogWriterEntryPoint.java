/*
 * Lets code that Hilt does not inject fetch the LogWriter from the singleton component by hand.
 * providerLogWriterByHilt looks up this entry point from the given Context and calls
 * providerLogWriter on it.
 */
package com.torderel.commonlib.logger;

import android.content.Context;

import dagger.hilt.EntryPoint;
import dagger.hilt.EntryPoints;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import kotlin.jvm.internal.Intrinsics;

/**
 * 功能描述： 提供手动获取[LogWriter]的入口
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface LogWriterEntryPoint {

    // 限定名在此处解析为本字段，经由它静态读取伴生对象单例
    Companion Companion = LogWriterEntryPoint.Companion.INSTANCE;

    /**
     * 用来获取[LogWriter]实例
     */
    public LogWriter providerLogWriter();

    static final class Companion {

        private Companion() {
        }

        static final Companion INSTANCE = new Companion();

        public final LogWriter providerLogWriterByHilt(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // EntryPoints.get resolves the singleton component through the context, so a
            // Hilt-enabled application must stand behind that context.
            LogWriterEntryPoint logWriterEntryPoint = EntryPoints.get(context, LogWriterEntryPoint.class);
            return logWriterEntryPoint.providerLogWriter();
        }

    }
}
