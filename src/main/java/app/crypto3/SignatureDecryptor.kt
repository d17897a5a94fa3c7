package app.crypto3

import android.content.Context
import android.content.pm.PackageManager
import app.util.HashUtils
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Decrypts strings with "AES/CBC/PKCS5Padding".
 *
 * The key is the first 16 characters of a hash of the app signature and the
 * IV is the rest of it, so decryption only works in a build signed with the
 * expected key. Returns an empty string when decryption fails.
 */
object SignatureDecryptor {

    private val cachedSignature: String?
        get() = CachedSignature.cachedSignature

    @JvmStatic
    fun decrypt(context: Context, base64Encrypted: String): String {
        // Read the app signature once and keep it in CachedSignature
        val cs: String? = cachedSignature ?: run {
            try {
                val packageInfo = context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SIGNATURES,
                )
                // With several signatures each overwrites the cache, so the last one wins.
                packageInfo.signatures?.forEach { signature ->
                    CachedSignature.cachedSignature = signature.toCharsString()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // The cache stays null here, so the next call tries the lookup again.
                e.printStackTrace()
            }
            CachedSignature.cachedSignature
        }

        val hash = HashUtils.hexHash(cs)!!

        // Sixteen hex characters encode to 16 UTF-8 bytes, a 128-bit AES key.
        val key = hash.substring(0, 16)
        // CBC needs a 16-byte IV, so this only works with a 32-character hash; otherwise init
        // throws and the catch returns an empty string.
        val iv = hash.substring(16)

        return try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(
                Cipher.DECRYPT_MODE,
                SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8), "AES"),
                IvParameterSpec(iv.toByteArray(StandardCharsets.UTF_8)),
            )
            val decoded = Base64Codec.decode(base64Encrypted)
            String(cipher.doFinal(decoded), Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
