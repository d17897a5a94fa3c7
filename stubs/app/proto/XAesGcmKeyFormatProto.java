// Stand-in for Tink's XAesGcmKeyFormat proto (under the app's renamed package app.proto): its params, and a()
// its serialized form (the salt size as one big-endian int), as app/crypto/AesGcmSivKeyManager builds a key template.
package app.proto;

import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.w;

public final class XAesGcmKeyFormatProto {
    private XAesGcmParamsProto params;

    public static void setParams(XAesGcmKeyFormatProto proto, XAesGcmParamsProto params) {
        proto.params = params;
    }

    public h_2 a() {
        int salt = params == null ? 0 : params.getSaltSize();
        byte[] bytes = {(byte) (salt >>> 24), (byte) (salt >>> 16), (byte) (salt >>> 8), (byte) salt};
        return h_2.d(0, bytes.length, bytes);
    }

    public static w.a_2 newBuilder() {
        return new w.a_2(new XAesGcmKeyFormatProto());
    }
}
