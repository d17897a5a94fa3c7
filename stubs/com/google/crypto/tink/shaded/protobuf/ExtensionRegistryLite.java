// Stand-in for the shaded protobuf's ExtensionRegistryLite: only the empty registry (app/crypto2/XAesGcmProtoSerialization).
package com.google.crypto.tink.shaded.protobuf;

public final class ExtensionRegistryLite {
    private static final ExtensionRegistryLite EMPTY = new ExtensionRegistryLite();

    public static ExtensionRegistryLite getEmptyRegistry() {
        return EMPTY;
    }
}
