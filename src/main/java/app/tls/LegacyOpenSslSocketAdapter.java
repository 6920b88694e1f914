/*
 * An OpenSslSocketAdapter subclass that adds nothing and forwards the socket class unchanged.
 */
package app.tls;

public final class LegacyOpenSslSocketAdapter extends OpenSslSocketAdapter {
  public LegacyOpenSslSocketAdapter(Class<?> socketClass) {
    super(socketClass);
  }
}
