/*
 * Coroutine exception handler bound to a Loader; handleException only touches the loader reference
 * and does not rethrow.
 */
package app.image.loader;

import S1.x_2;
import S1.y_2;

public final class LoggingExceptionHandler extends y1.a implements y_2 {

    public final Loader loader;

    public LoggingExceptionHandler(Loader loader) {
        super(x_2.a);
        this.loader = loader;
    }

    @Override
    public final void handleException(y1.i context, Throwable exception) {
        this.loader.getClass();
    }
}
