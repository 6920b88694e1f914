/*
 * Pairs a test for whether a socket fits with creation of its TlsSocketAdapter.
 */
package app.tls;

import javax.net.ssl.SSLSocket;

public interface TlsSocketAdapterFactory {
    boolean matches(SSLSocket socket);

    TlsSocketAdapter create(SSLSocket socket);
}
