/*
 * Proxy selector that sends every non-null URI direct, returning the result of e_2.l applied to
 * Proxy.NO_PROXY.
 */
package app.net.proxy;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import app.util3.e_2;

public final class NoProxySelector extends ProxySelector {

    public static final NoProxySelector INSTANCE = new NoProxySelector();

    @Override
    public final List select(URI uri) {
        if (uri != null) {
            return e_2.l(Proxy.NO_PROXY);
        }
        // A null uri is rejected with IllegalArgumentException, as ProxySelector's contract
        // requires.
        throw new IllegalArgumentException("uri must not be null");
    }

    /**
     * Connection failures are ignored, because no proxy was chosen that could be marked as failed.
     */
    @Override
    public final void connectFailed(URI uri, SocketAddress socketAddress, IOException exception) {
    }
}
