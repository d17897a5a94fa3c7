// Stand-in for Tink's XAesGcmParameters: a variant and a salt size (app/crypto2/XAesGcmProtoSerialization).
package com.google.crypto.tink.aead;

import com.google.crypto.tink.Parameters;

public final class XAesGcmParameters extends Parameters {
    public final Object variant;
    public final int saltSizeBytes;

    private XAesGcmParameters(Object variant, int saltSizeBytes) {
        this.variant = variant;
        this.saltSizeBytes = saltSizeBytes;
    }

    /**
     * Accepts any salt size, whereas Tink's create throws GeneralSecurityException for a salt size
     * outside 8 to 12 bytes.
     */
    public static XAesGcmParameters create(Object variant, int saltSizeBytes) {
        return new XAesGcmParameters(variant, saltSizeBytes);
    }
}
