/*
 * Gathers several unrelated callbacks in one class, with kind recording which constructor built
 * the instance. The message handler stores a key/value pair into StartupPlugin.attributes and
 * replies with either a one-element null list or a wrapped error. One override turns XAES
 * parameters into a key template carrying the salt size and output prefix type. Another turns
 * AES-GCM-SIV key data into a configured AesGcmSivAead after checking the available cipher. The
 * companion holds stateless helpers for brightness names, linear remapping and process exit.
 */
package app.crypto

import android.os.Process
import app.aead.AesGcmSivKeyData
import app.crypto.aead.XAesParameters
import app.aeadimpl.AesGcmSivAead
import app.aeadimpl.XAesGcmSerialization
import app.analytics.PlaybackEventListener
import app.bytes.ByteData
import app.messaging.MessageChannel
import app.messaging.Reply
import app.cipher.AesGcmSivCipher
import AppLog.CryptoKey
import app.crypto.keys.KeyParameters
import app.layout.measure.ErrorWrapper
import app.playback.PlaybackListeners
import app.player.PlayerListeners
import app.crypto.proto.KeyTemplateProto
import app.proto.XAesGcmKeyFormatProto
import app.proto.XAesGcmParamsProto
import app.startup.bridge.StartupPlugin
import app.tasks.FailureListener
import app.tracking.TrackingListener
import app.validation.KeySizeValidator
import com.google.crypto.tink.internal.E_2
import com.google.crypto.tink.internal.I_2
import com.google.crypto.tink.internal.M_2
import com.google.crypto.tink.shaded.protobuf.w
import java.security.GeneralSecurityException
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class AesGcmSivKeyManager(@JvmField val kind: Int) : FailureListener, PlayerListeners.Event,
    PlaybackListeners.Event, MessageChannel.Handler, I_2.a_2, E_2.a_2 {

    /**
     * Both secondary constructors ignore their arguments and only fix kind at 2 or 3, which invoke
     * later uses to choose its cast.
     */
    constructor(eventInfo: PlaybackEventListener.EventInfo, value: Int) : this(2)

    constructor(eventInfo: TrackingListener.EventInfo, name: String, start: Long, duration: Long) : this(3)

    override fun onFailure(e: Exception) {}

    override fun onMessage(message: Any?, reply: Reply) {
        // The message must be a list whose first two items are the key and the value as strings.
        // Any other shape throws before the try block, so no reply is sent in that case.
        val args = message as List<Any?>
        val key = args[0] as String
        val value = args[1] as String
        val wrapped: List<Any?> = try {
            StartupPlugin.attributes[key] = value
            // A list holding a single null tells the caller the attribute was stored.
            listOf(null)
        } catch (exception: Throwable) {
            ErrorWrapper.wrapError(exception)
        }
        reply.reply(wrapped)
    }

    @Throws(GeneralSecurityException::class)
    override fun c(parameters: KeyParameters): M_2 {
        val settings = parameters as XAesParameters
        val templateBuilder = KeyTemplateProto.newBuilder()
        // The type URL names the XAES-GCM key type; the template's value is the serialized key
        // format that carries the parameters' salt size.
        templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.XAesGcmKey")
        val formatBuilder: w.a_2 = XAesGcmKeyFormatProto.newBuilder()
        val paramsBuilder: w.a_2 = XAesGcmParamsProto.newBuilder()
        val saltSize = settings.saltSizeBytes
        paramsBuilder.n()
        XAesGcmParamsProto.setSaltSize(paramsBuilder.b as XAesGcmParamsProto, saltSize)
        val params = paramsBuilder.j() as XAesGcmParamsProto
        formatBuilder.n()
        XAesGcmKeyFormatProto.setParams(formatBuilder.b as XAesGcmKeyFormatProto, params)
        templateBuilder.setValue((formatBuilder.j() as XAesGcmKeyFormatProto).a())
        // The output prefix type comes from the parameters' variant.
        templateBuilder.setOutputPrefixType(XAesGcmSerialization.toOutputPrefixType(settings.variant))
        return M_2.a(templateBuilder.j())
    }

    @Throws(GeneralSecurityException::class)
    override fun h(key: CryptoKey): Any {
        val sivKey = key as AesGcmSivKeyData
        val cipher: Cipher = try {
            // A null cipher or an IllegalStateException from the holder becomes
            // GeneralSecurityException. A cipher that is present but not AES-GCM-SIV raises
            // IllegalStateException instead.
            AesGcmSivCipher.localCipher.get() as Cipher?
                ?: throw GeneralSecurityException("AES GCM SIV cipher is invalid.")
        } catch (e: IllegalStateException) {
            throw GeneralSecurityException("AES GCM SIV cipher is not available or is invalid.", e)
        }
        if (!AesGcmSivAead.isAesGcmSiv(cipher)) {
            throw IllegalStateException("Cipher does not implement AES GCM SIV.")
        }
        val keyBytes = (sivKey.keyBytes.bytes as ByteData).toByteArray()
        val outputPrefix = sivKey.outputPrefix.toByteArray()
        val aead = AesGcmSivAead()
        // The key length is validated before the key spec is built, so a bad size fails before the
        // AEAD is configured. The cipher fetched above is only checked and is not stored in the
        // AEAD.
        KeySizeValidator.validateAesKeySize(keyBytes.size)
        aead.keySpec = SecretKeySpec(keyBytes, "AES")
        aead.outputPrefix = outputPrefix
        return aead
    }

    /**
     * Kind 2 expects a PlaybackEventListener. Every other kind, including 3 and any value given to
     * the primary constructor, expects a TrackingListener. A mismatch throws ClassCastException.
     */
    override fun invoke(listener: Any?) {
        // Checks the listener type only
        when (kind) {
            2 -> {
                listener as PlaybackEventListener
            }
            else -> {
                listener as TrackingListener
            }
        }
    }

    companion object {
        /** Maps an encoded brightness name to 1 (light) or 2 (dark). */
        @JvmStatic
        fun brightnessFromValue(encodedName: String?): Int {
            // For example, "Brightness.dark" matches on the second pass and returns 2. Null or any
            // unknown string falls through to NoSuchFieldException.
            for (brightness in intArrayOf(1, 2)) {
                val name = when (brightness) {
                    1 -> "Brightness.light"
                    2 -> "Brightness.dark"
                    else -> throw NullPointerException()
                }
                if (name == encodedName) {
                    return brightness
                }
            }
            throw NoSuchFieldException("No such Brightness: $encodedName")
        }

        @JvmStatic
        fun scaleAndOffset(value: Float, origin: Float, scale: Float, offset: Float): Float {
            // For example, value 5, origin 2, scale 3 and offset 1 give (5 - 2) * 3 + 1 = 10.
            return (value - origin) * scale + offset
        }

        @JvmStatic
        fun exitProcess(status: Int, message: String): RuntimeException {
            // The process is killed and then exited, so the return line runs only if both calls
            // come back. The returned type lets a caller write the call as a throw expression.
            Process.killProcess(Process.myPid())
            System.exit(status)
            return RuntimeException(message)
        }
    }
}
