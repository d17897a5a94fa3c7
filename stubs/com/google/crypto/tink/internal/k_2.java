// Stand-in for Tink's KeyParser: a_2 reads a key (bridge/SoundKeyBridge).
package com.google.crypto.tink.internal;

public final class k_2 {
    public interface a_2 {
        AppLog.CryptoKey g(L_2 key) throws java.security.GeneralSecurityException;
    }
}
