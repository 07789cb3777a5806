/*
 * Checks a hostname against an SSL session by passing both to the platform's default
 * HostnameVerifier, and refuses null input.
 */
package com.torderel.openplatform.network.okhttp;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class TrustAllHostnameVerifier implements HostnameVerifier {
    @Override // javax.net.ssl.HostnameVerifier
    public boolean verify(String hostname, SSLSession session) {
        // A missing hostname or session fails verification at once, without calling the default
        // verifier.
        if (hostname == null || session == null) {
            return false;
        }
        // Hostname checking is handed to the platform's default verifier
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
