// Stand-in for Tink's XAesGcmKeyFormat proto: version and params' salt size. parseFrom reads the format as
// the stand-in writes it (app/proto/XAesGcmKeyFormatProto: the salt size as one big-endian int, version 0).
package com.google.crypto.tink.proto;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class XAesGcmKeyFormat {
    private final Params params;

    private XAesGcmKeyFormat(int saltSize) {
        this.params = new Params(saltSize);
    }

    public static XAesGcmKeyFormat parseFrom(ByteString value, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        if (value.size() != 4) {
            throw new InvalidProtocolBufferException("XAesGcmKeyFormat: " + value.size() + " bytes");
        }
        int salt = 0;
        for (int i = 0; i < 4; i++) {
            salt = (salt << 8) | (value.b(i) & 0xff);
        }
        return new XAesGcmKeyFormat(salt);
    }

    public int getVersion() {
        return 0;
    }

    public Params getParams() {
        return params;
    }

    public static final class Params {
        private final int saltSize;

        Params(int saltSize) {
            this.saltSize = saltSize;
        }

        public int getSaltSize() {
            return saltSize;
        }
    }
}
