/*
 * Byte-payload holder whose default bytes come from ByteUtil.toBytes applied to an empty string.
 */
package playservices.errors;

public final class EmptyPayloadMessage extends ByteArrayHolder {
    @Override
    public final byte[] getDefaultBytes() {
        return ByteUtil.toBytes("");
    }

    public EmptyPayloadMessage(byte[] payload) {
        super(payload);
    }
}
