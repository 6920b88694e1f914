/*
 * Contract for an HTTP exchange codec: implementations write the request headers and body, flush
 * and finish the request, then read the response headers and open the response body, with cancel
 * and connection access.
 */
package app.http.codec;

import app.lanrotia.dao.N_2;

import c2.D_2;
import c2.E_2;

import net.jalvovia.call.l_2;

import p2.G_2;
import p2.I_2;

import java.io.IOException;

public interface RequestCodec {

    void writeRequestHeaders(N_2 request) throws IOException;

    G_2 createRequestBody(N_2 request, long contentLength);

    void flushRequest();

    void finishRequest();

    D_2 readResponseHeaders(boolean expectContinueResponse) throws IOException;

    long responseContentLength(E_2 response);

    I_2 openResponseBody(E_2 response);

    void cancel();

    l_2 connection();
}
