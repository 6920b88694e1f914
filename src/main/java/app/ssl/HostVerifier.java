/*
 * Implements HostnameVerifier by passing each host name and TLS session to SSLSocketFactoryUtils.a
 * and returning its result unchanged.
 */
package app.ssl;

import com.king.app.updater.util.SSLSocketFactoryUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class HostVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hn, SSLSession ss) {
        return SSLSocketFactoryUtils.a(hn, ss);
    }
}
