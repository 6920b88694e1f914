/*
 * Unchecked exception carrying an IOException; cause is fixed, while lastCause starts equal to it
 * and can be reassigned.
 */
package net.jalvovia.call;

import java.io.IOException;

public final class IOExceptionWrapper extends RuntimeException {
    public final IOException cause;
    public IOException lastCause;

    public IOExceptionWrapper(IOException iOException) {
        super(iOException);
        this.cause = iOException;
        this.lastCause = iOException;
    }
}
