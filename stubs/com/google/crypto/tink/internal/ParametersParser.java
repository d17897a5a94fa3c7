// Stand-in for Tink's ParametersParser: only its parsing function type (app/crypto2/XAesGcmProtoSerialization).
package com.google.crypto.tink.internal;

import com.google.crypto.tink.Parameters;

import java.security.GeneralSecurityException;

public final class ParametersParser {
    public interface ParametersParsingFunction<S> {
        Parameters parseParameters(S serialization) throws GeneralSecurityException;
    }
}
