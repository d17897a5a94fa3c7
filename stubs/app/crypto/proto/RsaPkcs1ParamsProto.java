// Stand-in for Tink's RsaSsaPkcs1Params proto (the hash type), used by bridge/*KeyBridge.
package app.crypto.proto;

public final class RsaPkcs1ParamsProto {
    private int hashType;

    public int getHashType() { return hashType; }

    public static void setHashType(RsaPkcs1ParamsProto p, int hashType) { p.hashType = hashType; }

    public static ProtoBuilder<RsaPkcs1ParamsProto> newBuilder() { return new ProtoBuilder<>(new RsaPkcs1ParamsProto()); }
}
