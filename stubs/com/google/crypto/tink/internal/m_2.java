// Stand-in for Tink's KeySerializer: a_2 writes a key (bridge/HapticKeyBridge).
package com.google.crypto.tink.internal;

public final class m_2 {
    public interface a_2 {
        L_2 i(AppLog.CryptoKey key) throws java.security.GeneralSecurityException;
    }
}
