/*
 * Shared listener instance whose n callback ignores every value.
 */
package app.image.loader;

public final class NoOpRequestListener implements z.f {

    public static final NoOpRequestListener INSTANCE = new NoOpRequestListener();

    @Override
    public final void n(z.m value) {
    }
}
