// Stand-in for Tink's AES-GCM-SIV AEAD (under the app's renamed package app.aeadimpl), as app/crypto/AesGcmSivKeyManager
// creates it: the key and the output prefix it holds; isAesGcmSiv checks the cipher's algorithm name.
package app.aeadimpl;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesGcmSivAead {
    public SecretKeySpec keySpec;
    public byte[] outputPrefix;

    public static boolean isAesGcmSiv(Cipher cipher) {
        return cipher.getAlgorithm().startsWith("AES/GCM-SIV");
    }
}
