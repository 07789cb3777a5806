/*
 * Static helpers for the app. They cover amount checks against risk limits, string parsing with a
 * fallback, a file MD5, dp-to-px conversion and a global click debounce. They also cover process
 * queries, printer output and keyboard hiding. checkSwipeAmount reads the minimum limit through
 * getDefaultValue and shows a toast for most of its rejections, so callers only need the boolean.
 * isFastClick is the only method with state: one click time shared by every caller.
 */
package com.torderel.minicashbox.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torderel.cashbox_net_lib.model.SettleType;
import com.torderel.cashbox_net_lib.response.merchant.RiskControlInfo;
import com.torderel.commonlib.logger.Log;
import com.torderel.minicashbox.R;
import com.torderel.openplatform.printer.BluetoothPrinterService;
import com.torderel.openplatform.util.CashBoxUtils;
import com.torderel.openplatform.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class CommonUtil {

    /**
     * 两次点击按钮之间的点击间隔不能少于500毫秒
     */
    private static long lastClickTime;

    /**
     * Returns true when the amount is not zero, despite the name. Non-numeric text throws
     * NumberFormatException and null throws NullPointerException.
     */
    public static boolean checkMoneyZero(String amountStr) {
        return Float.parseFloat(amountStr) != 0;
    }

    public static boolean checkSdCardEnable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static boolean checkSupportBluetooth(String version) {
        return CashBoxUtils.isSupoortBluetooth(version);
    }

    /**
     * 获取打印机指令内容
     */
    public static void printerSignOrder(BluetoothPrinterService printerService, ArrayList<String> instructionList) {
        // Before its text, each line gets control writes chosen by its index. Indices 0 and 1
        // start with fontSmall and the rest with fontsCB. Indices 0, 12, 16 and 26 then get
        // fontsCB in place of space. An empty list writes nothing.
        if (instructionList.size() > 0) {
            byte[] fontSmall = {};

            byte[] fontsCB = new byte[]{};
            byte[] space = {};
            for (int i = 0; i < instructionList.size(); i++) {

                if (i == 0 || i == 1)
                    printerService.write(fontSmall, 0, 3);
                else
                    printerService.write(fontsCB, 0, 3);

                if (i == 0 || i == 12 || i == 16 || i == 26)
                    printerService.write(fontsCB, 0, 3);
                else
                    printerService.write(space, 0, 3);


                printerService.write(fontsCB, 0, 3);

                printerService.write(fontsCB, 0, 3);
                String line = "";
                byte[] b;
                line = instructionList.get(i);
                // If the named charset is unsupported, the line is encoded with the platform
                // default charset.
                try {
                    b = line.getBytes("");
                } catch (UnsupportedEncodingException e) {
                    b = line.getBytes();
                }
                printerService.write(b, 0, b.length);
            }
        }
    }

    /**
     * 检查刷卡单笔限额
     */
    public static boolean checkSwipeAmount(String tradeAmout, RiskControlInfo ctrlInfo,
                                           Context context, SettleType mSettleType) {
        // Checks run in this order: empty amount, missing risk info (allowed), inactive risk
        // status (allowed), unparseable amount, minimum for the settle type, then maximum.
        if (!StringUtil.checkString(tradeAmout)) {
            AlertUtil.showToast(context, context.getString(R.string.trading_amount_equals_zero));
            return false;
        }

        if (ctrlInfo == null) {
            return true;
        }
        Integer riskStatus = ctrlInfo.getRiskStatus();
        // A null or 0 risk status means no limits apply and the amount passes.
        if (riskStatus != null && riskStatus != 0) {//风控状态
            float tradeAmoutFloat;
            try {
                tradeAmoutFloat = Float.parseFloat(tradeAmout);
            } catch (NumberFormatException e) {
                Log.INSTANCE.error(e, (e.getMessage()));
                AlertUtil.showToast(context, context.getString(R.string.trading_amount_equals_zero));
                return false;
            }
            // 最小交易限额
            String minTradeAmount;
            // Only T1 and S0 have a minimum; any other settle type is rejected without a toast.
            if (SettleType.T1.INSTANCE == mSettleType) {
                minTradeAmount = ctrlInfo.getMinTradeAmount();
            } else if (SettleType.S0.INSTANCE == mSettleType) {
                minTradeAmount = ctrlInfo.getS0MinTradeAmount();
            } else {
                return false;
            }

            // An empty minimum becomes -1, meaning no lower bound. A non-numeric minimum falls
            // back to 0.009 through getDefaultValue. Example: with a minimum of 500, an amount of
            // 499 fails and the toast shows 500 as formatted by Util.toYuanByFen.
            minTradeAmount = TextUtils.isEmpty(minTradeAmount) ? "-1" : minTradeAmount;
            boolean canTrade = minTradeAmount.equals("-1") || tradeAmoutFloat >= CommonUtil.getDefaultValue(minTradeAmount, 0.009f);
            if (!canTrade) {
                // 单笔限额
                AlertUtil.showToast(context,
                        context.getString(R.string.over_single_lessthan_singleamt,
                                Util.toYuanByFen(minTradeAmount)));
                return false;
            }

            // The maximum is the same for every settle type. An empty or unparseable maximum lets
            // the trade pass, and -1 means no upper bound.
            String maxTradeAmount = ctrlInfo.getMaxTradeAmount();
            if (TextUtils.isEmpty(maxTradeAmount)) return true;

            float maxTradeAmountFloat;
            try {
                maxTradeAmountFloat = Float.parseFloat(maxTradeAmount);
            } catch (Exception ex) {
                Log.INSTANCE.error(ex, ex.getMessage());
                return true;
            }

            boolean canChangeTradeType = maxTradeAmount.equals("-1") || tradeAmoutFloat <= maxTradeAmountFloat;

            if (!canChangeTradeType) {
                // 单笔限额
                AlertUtil.showToast(context, context.getString(R.string.over_single_morethan_singleamt));
                return false;
            }

        }
        return true;
    }

    /**
     * 按默认值的类型转换字符串，转换异常时返回默认值
     */
    public static <T> T getDefaultValue(String defaultString, T defaultValue) {
        // The runtime class of defaultValue picks the parser, so defaultValue must not be null,
        // because getClass runs outside the try. Only Float and Integer are parsed. ("12.5",
        // 0.009f) gives 12.5f, ("abc", 0.009f) logs and gives 0.009f, and ("7", 0L) returns 0L
        // without parsing.
        Class aClass = defaultValue.getClass();
        try {
            if (aClass.equals(Float.class)) {
                return (T) Float.valueOf(Float.parseFloat(defaultString));
            } else if (aClass.equals(Integer.class)) {
                return (T) Integer.valueOf(Integer.parseInt(defaultString));
            } else {
                return defaultValue;
            }

        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
            return defaultValue;
        }
    }

    /**
     * 取得文件的摘要
     *
     * @param fileName 文件绝对路径
     */
    public static String getFileMD5(String fileName) {
        File file = new File(fileName);

        try {
            if (file.exists()){
                // Reads the file in 1 KB chunks; returns null if the file does not exist or
                // reading fails.
                final MessageDigest digest  = MessageDigest.getInstance("MD5");
                final int            len = 1024;
                final FileInputStream    fis    = new FileInputStream(file);
                final byte[]             buff   = new byte[len];
                int                      length = -1;

                while ((length = fis.read(buff, 0, buff.length)) != -1) {
                    digest.update(buff, 0, length);
                }

                fis.close();

                // Signum 1 keeps the number non-negative, and toString(16) drops leading zeros, so
                // the loop pads to 32 hex digits. A digest starting with byte 0x0a would otherwise
                // give only 31 characters.
                final BigInteger bigInt = new BigInteger(1, digest.digest());
                final StringBuilder      result = new StringBuilder(bigInt.toString(16));

                while (result.length() < 32) {
                    result.insert(0, "0");
                }

                return result.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            Log.INSTANCE.error(e, e.getMessage());
        } catch (IOException e) {
            Log.INSTANCE.error(e, e.getMessage());
        }

        return null;
    }

    public static float getPxByDp(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before the int cast rounds to the nearest pixel, and the whole number is
        // returned as a float. Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 500毫秒内重复点击无效
     */
    public static boolean isFastClick() {
        synchronized (CommonUtil.class) {
            long currentTime = System.currentTimeMillis();
            // A rejected click does not move lastClickTime, so the window counts from the last
            // accepted click. Clicks at 0, 300 and 600 ms give false, true, false.
            if (currentTime - lastClickTime < 500) {
                return true;
            }
            lastClickTime = currentTime;
            return false;
        }
    }

    /**
     * 判断APP是否在后台运行
     */
    public static boolean isBackground(Context context) {
        boolean isBackground = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // Finds the app's process by package name. Only IMPORTANCE_BACKGROUND counts as
                // background, and if no process matches the result stays false.
                if (appProcess.processName.equals(context.getPackageName())) {
                    if (appProcess.importance
                            == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                        isBackground = true;
                    } else {
                        isBackground = false;
                    }
                    break;
                }
            }
        }
        return isBackground;
    }

    /**
     * 获取进程名
     */
    public static String getProcessName(Context context) {
        if (context == null) {
            return null;
        }

        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = manager == null ? null
                : manager.getRunningAppProcesses();
        if (processInfoList == null) {
            return null;
        }

        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            // Matching by pid returns the name of the calling process. The method returns null
            // when the context, service or process list is missing, or when nothing matches.
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }

        return null;
    }

    /**
     * 隐藏键盘
     */
    public static void hideSoftKeyBoard(Activity activity) {
        // The window token comes from the focused view, so when nothing has focus the keyboard is
        // left as it is.
        View localView = activity.getWindow().getCurrentFocus();
        if (localView != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity
                    .INPUT_METHOD_SERVICE);
            if (inputMethodManager != null)
                inputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
        }
    }
}
