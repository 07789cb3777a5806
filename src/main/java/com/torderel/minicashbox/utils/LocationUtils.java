/*
 * Turns an AMapLocation fix into a multi-line text report. getLocationStr builds the report and
 * calls formatUTC for the fix time and for the current time. formatUTC reuses one shared
 * SimpleDateFormat and swaps its pattern on each call. Both methods are static synchronized, so
 * they share the class lock and two threads never use the formatter at once.
 */
package com.torderel.minicashbox.utils;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.torderel.commonlib.logger.Log;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class LocationUtils {

    public static final String COORTYPE_BD09LL = "";
    public static final String COORTYPE_BD09MC = "";
    public static final String COORTYPE_GCJ02 = "";
    public static final float[] EARTH_WEIGHT = {0.1f, 0.2f, 0.4f, 0.6f, 0.8f};
    /**
     * Created lazily by formatUTC and guarded by the class lock, since SimpleDateFormat is not
     * thread-safe.
     */
    private static SimpleDateFormat sdf = null;

    /**
     * Formats in the device's default time zone, and an empty pattern becomes yyyy-MM-dd HH:mm:ss.
     * If the formatter cannot be created, sdf stays null, the text NULL is returned, and the next
     * call tries again.
     */
    private synchronized static String formatUTC(long l, String strPattern) {
        if (TextUtils.isEmpty(strPattern)) {
            strPattern = "yyyy-MM-dd HH:mm:ss";
        }
        if (sdf == null) {
            try {
                sdf = new SimpleDateFormat(strPattern, Locale.CHINA);
            } catch (Throwable e) {
                Log.INSTANCE.error(e, e.getMessage());
            }
        } else {
            sdf.applyPattern(strPattern);
        }
        Format format = sdf;
        return format == null ? "NULL" : format.format(l);
    }

    public synchronized static String getLocationStr(AMapLocation location) {
        if (location == null) {
            return null;
        }
        StringBuilder ls = new StringBuilder();
        // An error code of 0 marks a successful fix. The report then lists type, position,
        // accuracy, motion, satellites and address fields, then the fix time. Otherwise it lists
        // the error code, info and detail.
        if (location.getErrorCode() == 0) {
            String time = formatUTC(location.getTime(), "yyyy-MM-dd HH:mm:ss");
            ls.append("定位成功\n");
            //获取当前定位结果来源，如网络定位结果，详见定位类型表
            ls.append("定位类型: ").append(location.getLocationType());
            ls.append("").append(location.getLongitude());
            ls.append("").append(location.getLatitude());
            ls.append("").append(location.getAccuracy());
            ls.append("").append(location.getProvider());
            ls.append("").append(location.getSpeed());
            ls.append("").append(location.getBearing());
            // 获取当前提供定位服务的卫星个数
            ls.append("").append(location.getSatellites());
            ls.append("").append(location.getCountry());
            ls.append("").append(location.getProvince());
            ls.append("").append(location.getCity());
            ls.append("").append(location.getCityCode());
            ls.append("").append(location.getDistrict());
            ls.append("").append(location.getAdCode());
            ls.append("").append(location.getAddress());
            ls.append("").append(location.getPoiName());
            //定位完成的时间
            ls.append("").append(time).append('\n');
        } else {
            //定位失败
            ls.append("").append(location.getErrorCode());
            ls.append("").append(location.getErrorInfo());
            ls.append("").append(location.getLocationDetail()).append('\n');
        }
        // Both branches end with the time the report was built, on its own line.
        String time = formatUTC(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        ls.append("").append(time)
                .append('\n');
        return ls.toString();
    }

}
