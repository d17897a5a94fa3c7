// Stand-in for Tink's ProtoParametersSerialization: a key template (bridge/*KeyBridge).
package com.google.crypto.tink.internal;

import app.crypto.proto.KeyTemplateProto;

public final class M_2 {
    public final KeyTemplateProto b;

    private M_2(KeyTemplateProto b) {
        this.b = b;
    }

    public static M_2 a(KeyTemplateProto template) {
        return new M_2(template);
    }
}
