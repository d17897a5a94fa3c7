// Stand-in for Tink's RsaSsaPkcs1KeyFormat proto (params, modulus size, public exponent), written by
// bridge/HapticKeyBridge and parsed back by bridge/SoundKeyBridge.
package app.crypto.proto;

import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.o_2;
import com.google.crypto.tink.shaded.protobuf.z_2;

public final class RsaPkcs1KeyFormatProto {
    private RsaPkcs1ParamsProto params = new RsaPkcs1ParamsProto();
    private int modulusSizeInBits;
    private h_2 publicExponent = h_2.d(0, 0, new byte[0]);

    public RsaPkcs1ParamsProto getParams() { return params; }
    public int getModulusSizeInBits() { return modulusSizeInBits; }
    public h_2 getPublicExponent() { return publicExponent; }

    public static void setParams(RsaPkcs1KeyFormatProto p, RsaPkcs1ParamsProto params) { p.params = params; }
    public static void setModulusSizeInBits(RsaPkcs1KeyFormatProto p, int bits) { p.modulusSizeInBits = bits; }
    public static void setPublicExponent(RsaPkcs1KeyFormatProto p, h_2 exponent) { p.publicExponent = exponent; }

    public static ProtoBuilder<RsaPkcs1KeyFormatProto> newBuilder() { return new ProtoBuilder<>(new RsaPkcs1KeyFormatProto()); }

    /** The serialized message. */
    public h_2 a() {
        return ProtoBytes.write(out -> {
            out.writeInt(params.getHashType());
            out.writeInt(modulusSizeInBits);
            ProtoBytes.writeBytes(out, publicExponent);
        });
    }

    /**
     * Ignores the registry and reads only the layout a() writes (hash type, modulus bits,
     * length-prefixed exponent), not the protobuf wire format Tink's parseFrom expects.
     */
    public static RsaPkcs1KeyFormatProto parseFrom(h_2 value, o_2 registry) throws z_2 {
        return ProtoBytes.read(value, in -> {
            RsaPkcs1KeyFormatProto p = new RsaPkcs1KeyFormatProto();
            RsaPkcs1ParamsProto.setHashType(p.params, in.readInt());
            p.modulusSizeInBits = in.readInt();
            p.publicExponent = ProtoBytes.readBytes(in);
            return p;
        });
    }
}
