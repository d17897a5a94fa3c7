// Stand-in for Tink's X-AES-GCM variant-to-output-prefix mapping (under the app's renamed package app.aeadimpl); the
// variant here is the prefix number (as the app.crypto.cipher.VariantMapper stand-in keeps it), else 0.
package app.aeadimpl;

public final class XAesGcmSerialization {
    public static int toOutputPrefixType(Object variant) {
        return variant instanceof Integer ? (Integer) variant : 0;
    }
}
