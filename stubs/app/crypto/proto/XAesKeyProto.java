// Stand-in for Tink's XAesGcmKey proto (version, key value, params), written by bridge/HapticKeyBridge
// and parsed back by bridge/SoundKeyBridge.
package app.crypto.proto;

import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.o_2;
import com.google.crypto.tink.shaded.protobuf.z_2;

public final class XAesKeyProto {
    private int version;
    private h_2 keyValue = h_2.d(0, 0, new byte[0]);
    private XAesParamsProto params = new XAesParamsProto();

    public int getVersion() { return version; }
    public h_2 getKeyValue() { return keyValue; }
    public XAesParamsProto getParams() { return params; }

    public static void setKeyValue(XAesKeyProto p, h_2 value) { p.keyValue = value; }
    public static void setParams(XAesKeyProto p, XAesParamsProto params) { p.params = params; }

    public static ProtoBuilder<XAesKeyProto> newBuilder() { return new ProtoBuilder<>(new XAesKeyProto()); }

    /** The serialized message. */
    public h_2 a() {
        return ProtoBytes.write(out -> {
            out.writeInt(version);
            ProtoBytes.writeBytes(out, keyValue);
            out.writeInt(params.getSaltSize());
        });
    }

    /**
     * Ignores the registry and reads only a()'s layout (version, length-prefixed key, salt size),
     * not protobuf wire format as in Tink.
     */
    public static XAesKeyProto parseFrom(h_2 value, o_2 registry) throws z_2 {
        return ProtoBytes.read(value, in -> {
            XAesKeyProto p = new XAesKeyProto();
            p.version = in.readInt();
            p.keyValue = ProtoBytes.readBytes(in);
            XAesParamsProto.setSaltSize(p.params, in.readInt());
            return p;
        });
    }
}
