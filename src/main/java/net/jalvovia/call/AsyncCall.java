/*
 * Runs one call as a Runnable. For the duration, it renames the current thread with a value from
 * the request's url. A Response goes to the callback's i, and a failure raised before that goes to
 * its h. The dispatcher always hears the call finished, and then the old thread name comes back.
 */
package net.jalvovia.call;

import c2.Callback;
import c2.HttpUrl;
import c2.Response;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public final class AsyncCall implements Runnable {
    public final RealCall call;
    public final Callback responseCallback;
    public volatile AtomicInteger executionCount;

    public AsyncCall(RealCall realCall, Callback callback) {
        this.call = realCall;
        this.responseCallback = callback;
        this.executionCount = new AtomicInteger(0);
    }

    @Override
    public final void run() {
        String str = "OkHttp ".concat(((HttpUrl) this.call.originalRequest.url).g());
        RealCall c = this.call;
        Thread currentThread = Thread.currentThread();
        String name = currentThread.getName();
        currentThread.setName(str);
        try {
            c.timeout.h();
            boolean success = false;
            try {
                Response response = c.h();
                // success is set before the callback runs. An IOException thrown by the callback
                // itself is therefore only logged, and the callback never receives both a response
                // and h.
                success = true;
                this.responseCallback.i(response);
            } catch (Throwable th) {
                // The calls above declare no IOException, so it is told apart by type here
                if (th instanceof IOException) {
                    IOException e = (IOException) th;
                    if (success) {
                        k2.Platform companion = k2.Platform.a_4;
                        k2.Platform.i(4, "Callback failure for " + RealCall.b(c), e);
                    } else {
                        this.responseCallback.h(c, e);
                    }
                } else {
                    // Any other throwable cancels the call. A wrapped IOException goes to h only
                    // when no response reached the callback, and the caught throwable is then
                    // rethrown.
                    c.cancel();
                    if (!success) {
                        IOException ioException = new IOException("canceled due to " + th);
                        H0.i.f(ioException, th);
                        this.responseCallback.h(c, ioException);
                    }
                    throw th;
                }
            } finally {
                // This runs on every path, including the rethrow, so the dispatcher always learns
                // this call has ended.
                c.client.dispatcher.finished(this);
            }
        } finally {
            currentThread.setName(name);
        }
    }
}
