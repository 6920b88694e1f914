// Stand-in for the app-updater library's TLS helper (com.king.app.updater.util.SSLSocketFactoryUtils).
// a(host, session) is the hostname check that app.ssl.HostVerifier hands on to; here it hands on
// in turn to the platform's default HostnameVerifier.
package com.king.app.updater.util;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class SSLSocketFactoryUtils {
    private SSLSocketFactoryUtils() {
    }

    public static boolean a(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
