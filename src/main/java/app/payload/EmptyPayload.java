/*
 * Payload of type 2 with no bytes: encode sets an empty data array and zero length.
 */
package app.payload;

public final class EmptyPayload extends Payload {
    @Override
    public final void encode() {
        this.type = 2;
        this.data = new byte[0];
        this.length = 0;
    }
}
