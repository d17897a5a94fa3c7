/*
 * Byte-payload holder like the message variant; its default bytes are ByteUtil.toBytes of an empty
 * string.
 */
package playservices.errors;

public final class EmptyPayloadResponse extends ByteArrayHolder {
    @Override
    public final byte[] getDefaultBytes() {
        return ByteUtil.toBytes("");
    }

    public EmptyPayloadResponse(byte[] ___body) {
        super(___body);
    }
}
