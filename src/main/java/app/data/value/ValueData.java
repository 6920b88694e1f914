/*
 * Mutable record of a string value, an int code and a long expiry, all public; toString prints the
 * three fields in that order.
 */
package app.data.value;

public final class ValueData {

    public String value;
    public int code;
    public long expired;

    @Override
    public final String toString() {
        return "ValueData{value='" + this.value + "'" +
                ", code=" + this.code +
                ", expired=" + this.expired +
                "}";
    }
}
