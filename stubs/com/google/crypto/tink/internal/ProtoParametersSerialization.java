// Stand-in for Tink's ProtoParametersSerialization: a key template (app/crypto2/XAesGcmProtoSerialization).
package com.google.crypto.tink.internal;

import com.google.crypto.tink.proto.KeyTemplate;

public final class ProtoParametersSerialization {
    private final KeyTemplate keyTemplate;

    /**
     * Public here, whereas Tink keeps this constructor private and builds instances through a
     * static create.
     */
    public ProtoParametersSerialization(KeyTemplate keyTemplate) {
        this.keyTemplate = keyTemplate;
    }

    public KeyTemplate getKeyTemplate() {
        return keyTemplate;
    }
}
