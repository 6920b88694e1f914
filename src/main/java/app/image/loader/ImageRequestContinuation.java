/*
 * Continuation state for Loader.execute, holding the delegate, loader, listener, bitmap, target
 * and resume label across suspensions.
 */
package app.image.loader;

import android.graphics.Bitmap;

import coil.request.RequestDelegate;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImageRequestContinuation extends ContinuationImpl {

    public RequestDelegate delegate;

    public Loader loader;

    /**
     * outer is fixed at construction and is what resuming passes back to execute; loader is a
     * separate field that can be reassigned.
     */
    public final Loader outer;

    public NoOpRequestListener listener;

    public Bitmap bitmap;

    public z.g_2 target;

    public Object result;

    public int label;

    public ImageRequestContinuation(Loader outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed so the suspend function reuses it
        this.label = this.label | Integer.MIN_VALUE;
        // Re-enters execute with null and 0 as the request arguments and this object as the
        // continuation.
        return Loader.execute(this.outer, null, 0, this);
    }
}
