// Stand-in for Tink's ParametersSerializer: a_2 writes parameters as a key template (bridge/HapticKeyBridge).
package com.google.crypto.tink.internal;

public final class I_2 {
    public interface a_2 {
        M_2 c(app.crypto.keys.KeyParameters key) throws java.security.GeneralSecurityException;
    }
}
