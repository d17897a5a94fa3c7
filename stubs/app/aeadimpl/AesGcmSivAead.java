// Stand-in for Tink's AES-GCM-SIV AEAD (under the app's renamed package app.aeadimpl), as app/crypto/AesGcmSivKeyManager
// creates it; isAesGcmSiv checks the cipher's algorithm name.
package app.aeadimpl;

import javax.crypto.Cipher;

public class AesGcmSivAead {
    public static boolean isAesGcmSiv(Cipher cipher) {
        return cipher.getAlgorithm().startsWith("AES/GCM-SIV");
    }
}
