// Stand-in for Tink's KeyTemplate proto: type URL, serialized parameters and output prefix (app/crypto2/XAesGcmProtoSerialization).
package com.google.crypto.tink.proto;

import com.google.crypto.tink.shaded.protobuf.ByteString;

public final class KeyTemplate {
    private final String typeUrl;
    private final ByteString value;
    private final int outputPrefixType;

    public KeyTemplate(String typeUrl, ByteString value, int outputPrefixType) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.outputPrefixType = outputPrefixType;
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public ByteString getValue() {
        return value;
    }

    /**
     * Returns a plain int here, whereas Tink's generated proto getter returns an OutputPrefixType
     * enum.
     */
    public int getOutputPrefixType() {
        return outputPrefixType;
    }
}
