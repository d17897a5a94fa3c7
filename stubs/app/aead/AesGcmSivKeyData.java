// Stand-in for Tink's AesGcmSivKey (under the app's renamed package app.aead): its key bytes and output prefix (app/crypto/AesGcmSivKeyManager).
package app.aead;

import app.bytes.ByteData;

public class AesGcmSivKeyData extends AppLog.CryptoKey {
    public final KeyBytes keyBytes;
    public final ByteData outputPrefix;

    public AesGcmSivKeyData(ByteData keyBytes, ByteData outputPrefix) {
        this.keyBytes = new KeyBytes(keyBytes);
        this.outputPrefix = outputPrefix;
    }

    public static class KeyBytes {
        public final Object bytes;

        public KeyBytes(Object bytes) {
            this.bytes = bytes;
        }
    }
}
