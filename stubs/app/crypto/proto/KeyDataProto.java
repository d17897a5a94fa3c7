// Stand-in for Tink's KeyData proto; only its material types are named (bridge/HapticKeyBridge).
package app.crypto.proto;

public final class KeyDataProto {
    public enum MaterialType { SYMMETRIC, ASYMMETRIC_PRIVATE, ASYMMETRIC_PUBLIC, REMOTE }
}
