// Stand-in for Tink's XAesGcmParams proto (the salt size), used by bridge/*KeyBridge.
package app.crypto.proto;

public final class XAesParamsProto {
    private int saltSize;

    public int getSaltSize() { return saltSize; }

    public static void setSaltSize(XAesParamsProto p, int saltSize) { p.saltSize = saltSize; }

    public static ProtoBuilder<XAesParamsProto> newBuilder() { return new ProtoBuilder<>(new XAesParamsProto()); }
}
