/*
 * Matches sockets whose class name starts with the given Conscrypt package prefix, and builds an
 * OpenSslSocketAdapter around the nearest class in the socket's hierarchy named OpenSSLSocketImpl,
 * the socket's own class included.
 */
package app.tls;

import javax.net.ssl.SSLSocket;

import text.StringUtils;

public final class GmsConscryptSocketAdapter implements TlsSocketAdapterFactory {
  @Override
  public final boolean matches(SSLSocket socket) {
    return StringUtils.startsWith(socket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
  }

  @Override
  public final TlsSocketAdapter create(SSLSocket socket) {
    Class<?> realClass = socket.getClass();
    // Walk up the hierarchy until the OpenSSLSocketImpl class is found.
    while (!realClass.getSimpleName().equals("OpenSSLSocketImpl")) {
      realClass = realClass.getSuperclass();
      // getSuperclass returns null past Object, so a matched socket with no such ancestor fails
      // here with an AssertionError rather than in matches.
      if (realClass == null) {
        throw new AssertionError(androidx.compose.runtime.changelist.a.k(socket.getClass(),
            "No OpenSSLSocketImpl superclass of socket of type "));
      }
    }
    return new OpenSslSocketAdapter(realClass);
  }
}
