// Stand-in for Tink's per-thread AES-GCM-SIV cipher (under the app's renamed package app.cipher): the JCE here
// has no AES-GCM-SIV, so each thread's cipher is null.
package app.cipher;

import javax.crypto.Cipher;

public final class AesGcmSivCipher {
    public static final ThreadLocal<Cipher> localCipher = new ThreadLocal<>();
}
