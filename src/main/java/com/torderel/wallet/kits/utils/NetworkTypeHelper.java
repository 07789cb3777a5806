/*
 * Classifies the active network as a short string. It returns none when nothing is connected, wifi
 * for wifi, and unknown for other non-mobile transports. For mobile networks it returns a
 * generation taken from the TelephonyManager subtype.
 */
package com.torderel.wallet.kits.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** The kind of network the device is on: wifi, 2g, 3g, 4g, 5g, unknown or none. */
public final class NetworkTypeHelper {

    private NetworkTypeHelper() {
    }

    @SuppressWarnings("deprecation")
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager, no active network and a network that is not yet connected
        // all give none.
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Any transport other than wifi and mobile gives unknown, before the subtype is looked at.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "unknown";
        }
        // The subtype is a TelephonyManager NETWORK_TYPE constant; for example, NETWORK_TYPE_LTE
        // gives 4g.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return "unknown";
            // Every mobile subtype not listed above counts as 3g, including subtypes this switch
            // does not name.
            default:
                return "3g";
        }
    }
}
