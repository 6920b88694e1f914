/*
 * Base for encodable payloads: subclasses fill type, data and length inside encode, and until it
 * runs these hold 0, 0 and null.
 */
package app.payload;

import java.io.UnsupportedEncodingException;

public abstract class Payload {

    public byte type;
    public byte length;
    public byte[] data;

    public abstract void encode() throws UnsupportedEncodingException;
}
