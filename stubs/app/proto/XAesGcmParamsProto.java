// Stand-in for Tink's XAesGcmParams proto (under the app's renamed package app.proto): the salt size, as app/crypto/AesGcmSivKeyManager sets it.
package app.proto;

import com.google.crypto.tink.shaded.protobuf.w;

public final class XAesGcmParamsProto {
    private int saltSize;

    public int getSaltSize() {
        return saltSize;
    }

    public static void setSaltSize(XAesGcmParamsProto proto, int saltSize) {
        proto.saltSize = saltSize;
    }

    public static w.a_2 newBuilder() {
        return new w.a_2(new XAesGcmParamsProto());
    }
}
