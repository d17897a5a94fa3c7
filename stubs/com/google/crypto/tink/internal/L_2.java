// Stand-in for Tink's ProtoKeySerialization (type URL, serialized key, material type, output prefix,
// id requirement), made by bridge/HapticKeyBridge and read by bridge/SoundKeyBridge.
package com.google.crypto.tink.internal;

import app.crypto.proto.KeyDataProto;
import com.google.crypto.tink.shaded.protobuf.h_2;

public final class L_2 {
    public final String a;
    public final h_2 c;
    public final KeyDataProto.MaterialType d;
    public final int e;
    public final Integer f;

    private L_2(String a, h_2 c, KeyDataProto.MaterialType d, int e, Integer f) {
        this.a = a;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    public static L_2 a(String typeUrl, h_2 value, KeyDataProto.MaterialType type, Object outputPrefix, Integer idRequirement) {
        return new L_2(typeUrl, value, type, outputPrefix instanceof Integer ? (Integer) outputPrefix : 0, idRequirement);
    }
}
