// Stand-in for a Play services internal (a message over a byte payload, under a renamed package) that playservices/errors/EmptyPayload* extend: it keeps the payload.
package playservices.errors;

public abstract class ByteArrayHolder {
    public final byte[] payload;

    public ByteArrayHolder(byte[] payload) {
        this.payload = payload;
    }

    public abstract byte[] getDefaultBytes();
}
