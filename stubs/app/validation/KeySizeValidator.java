// Stand-in for Tink's AES key size check (under the app's renamed package app.validation): 16 or 32 bytes.
package app.validation;

import java.security.InvalidAlgorithmParameterException;

public final class KeySizeValidator {
    public static void validateAesKeySize(int sizeInBytes) throws InvalidAlgorithmParameterException {
        if (sizeInBytes != 16 && sizeInBytes != 32) {
            throw new InvalidAlgorithmParameterException("invalid key size " + sizeInBytes + "; only 16-byte and 32-byte AES keys are supported");
        }
    }
}
