// Stand-in for Tink's PrimitiveConstructor: a_2 builds a primitive from a key (bridge/HapticKeyBridge).
package com.google.crypto.tink.internal;

public final class E_2 {
    public interface a_2 {
        Object h(AppLog.CryptoKey key) throws java.security.GeneralSecurityException;
    }
}
