// Stand-in for Tink's ParametersParser: a_2 reads parameters from a key template (bridge/SoundKeyBridge).
package com.google.crypto.tink.internal;

public final class C_2 {
    public interface a_2 {
        app.crypto.keys.KeyParameters c(M_2 serialization) throws java.security.GeneralSecurityException;
    }
}
