/*
 * An async timeout that cancels its call when the timeout fires.
 */
package net.jalvovia.call;

public final class CancelHandler extends p2.AsyncTimeout {
    public final RealCall call;

    public CancelHandler(RealCall realCall) {
        this.call = realCall;
    }

    @Override
    public final void timedOut() {
        this.call.cancel();
    }
}
