/*
 * Text payload: encode tags it as type 1, stores the text's UTF-8 bytes and keeps their count in a
 * single byte.
 */
package app.payload;

import java.io.UnsupportedEncodingException;

public final class TextPayload extends Payload {
    public final String text;


    public TextPayload(String text) {
        this.text = text;
    }

    @Override
    public final void encode() throws UnsupportedEncodingException {
        this.type = 1;

        this.data = this.text.getBytes("UTF-8");
        // The narrowing cast keeps only the low 8 bits, so 200 encoded bytes store -56.
        this.length = (byte) this.data.length;

    }
}
