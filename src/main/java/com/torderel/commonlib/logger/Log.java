/*
 * Static logging front end over the orhanobut Logger. Each level method skips null or empty
 * messages, doubles every percent sign, forwards the text with its arguments to Logger, then hands
 * the text to writeLogDataToFile. Any Throwable along the way is caught and the message goes to
 * printMessageBySystem instead, so logging never throws to the caller. Class initialization builds
 * INSTANCE, whose constructor registers one Logger adapter.
 */
package com.torderel.commonlib.logger;

import android.app.Application;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import kotlin.text.StringsKt;

/**
 * Log 对外提供接口类
 */
public final class Log {

    /**
     * Number of stack-trace method lines PrettyFormatStrategy puts in each log header.
     */
    private static final int METHOD_COUNT = 11;

    private static final int ITEM_LOG_LENGTH = 2000;

    public static final Log INSTANCE = new Log();

    private static final String TAG_NAME = "cashbox";

    /**
     * Runs only through the INSTANCE initializer, because the constructor is private, so the
     * adapter is registered once per class load.
     */
    private Log() {
        FormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .methodCount(METHOD_COUNT)
                .tag(TAG_NAME)
                .build();
        // 该适配器不输出任何日志
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
    }

    private static Application application;

    public static void initApplication(Application application) {
        Log.application = application;
    }

    public static void error(String message, Object... args) {
        try {
            // Null and empty messages are dropped silently, with nothing written to file or
            // printed.
            if (message != null && message.length() > 0) {
                message = updateLogTextForPercent(message);
                Logger.e(message, new Object[]{args});
                writeLogDataToFile(message);
            }
        } catch (Throwable e) {
            // message may already hold the escaped text here, since the failure can come after the
            // reassignment above.
            printMessageBySystem(message);
        }
    }

    
    public static void debug(Object msgObj) {
        try {
            // In this Object overload the value goes to Logger.d unchanged, with no empty check or
            // percent escaping; a null object is still passed to Logger but is not written to
            // file.
            Logger.d(msgObj);
            if (msgObj != null) {
                writeLogDataToFile(msgObj.toString());
            }
        } catch (Throwable e) {
            // String.valueOf turns a null object into the text "null" rather than failing.
            printMessageBySystem(String.valueOf(msgObj));
        }
    }

 
    public static void debug(String message, Object... args) {
        try {
            if (message != null && message.length() > 0) {
                message = updateLogTextForPercent(message);
                Logger.d(message, new Object[]{args});
                writeLogDataToFile(message);
            }
        } catch (Throwable e) {
            printMessageBySystem(message);
        }
    }

  
    public static void error(Throwable throwable, String message, Object... args) {
        try {
            if (message != null && message.length() > 0) {
                message = updateLogTextForPercent(message);
                // The throwable goes to Logger, but only the message text reaches
                // writeLogDataToFile.
                Logger.e(throwable, message, new Object[]{args});
                writeLogDataToFile(message);
            }
        } catch (Throwable e) {
            printMessageBySystem(message);
        }
    }

    
    public static void info(String message, Object... args) {
        try {
            if (message != null && message.length() > 0) {
                message = updateLogTextForPercent(message);
                Logger.i(message, new Object[]{args});
                writeLogDataToFile(message);
            }
        } catch (Throwable e) {
            printMessageBySystem(message);
        }
    }

    /**
     * 详细信息
     *
     * @param message
     * @param args
     */
    public static void verbose(String message, Object... args) {
        try {
            if (message != null && message.length() > 0) {
                message = updateLogTextForPercent(message);
                Logger.v(message, new Object[]{args});
                writeLogDataToFile(message);
            }
        } catch (Throwable e) {
            printMessageBySystem(message);
        }
    }

    /**
     * 警告信息
     *
     * @param message
     * @param args
     */
    public static void warn(String message, Object... args) {
        try {
            if (message != null && message.length() > 0) {
                message = updateLogTextForPercent(message);
                Logger.w(message, new Object[]{args});
                writeLogDataToFile(message);
            }
        } catch (Throwable e) {
            printMessageBySystem(message);
        }
    }


    /**
     * 转义"%"符号
     *
     * @param logContent
     */
    private static String updateLogTextForPercent(String logContent) {
        // Returns an empty string for null, so the result is never null.
        if (logContent == null) {
            return "";
        }
        // For example, "cpu 90%" becomes "cpu 90%%", which a String.format-style step prints back
        // as "cpu 90%".
        if (kotlin.text.StringsKt.contains(logContent, "%", false)) {
            logContent = StringsKt.replace(logContent, "%", "%%", false);
        }
        return logContent;
    }

    private static void writeLogDataToFile(String message) {

    }

    private static void printMessageBySystem(String message) {

    }

}
