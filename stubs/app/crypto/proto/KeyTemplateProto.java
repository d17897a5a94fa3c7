// Stand-in for Tink's KeyTemplate proto (type URL, serialized parameters, output prefix), built by
// bridge/HapticKeyBridge and read by bridge/SoundKeyBridge.
package app.crypto.proto;

import com.google.crypto.tink.shaded.protobuf.h_2;

public final class KeyTemplateProto {
    private String typeUrl = "";
    private h_2 value = h_2.d(0, 0, new byte[0]);
    private int outputPrefixType;

    public String getTypeUrl() { return typeUrl; }
    public h_2 getValue() { return value; }
    public int getOutputPrefixType() { return outputPrefixType; }
    // Also the getters under the release build's obfuscated names (app/serialization/CompositeAdapter).
    public String H() { return typeUrl; }
    public h_2 I() { return value; }
    public int G() { return outputPrefixType; }

    public static final class Builder extends ProtoBuilder<KeyTemplateProto> {
        Builder() { super(new KeyTemplateProto()); }
        public Builder setTypeUrl(String typeUrl) { b.typeUrl = typeUrl; return this; }
        public Builder setValue(h_2 value) { b.value = value; return this; }
        public Builder setOutputPrefixType(int type) { b.outputPrefixType = type; return this; }
    }

    public static Builder newBuilder() { return new Builder(); }
}
