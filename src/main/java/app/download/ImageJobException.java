/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package app.download;

public final class ImageJobException extends RuntimeException {

    public ImageJobException(String message) {
        super(message);
    }
}
