/*
 * Gathers several app callbacks in one class whose kind field, fixed by the secondary
 * constructors, picks how invoke() treats events. onMessage hands a named value to a registered
 * startup session. c and i turn RSA SSA PKCS1 signing parameters and XAES-GCM keys into Tink
 * protobuf form. h yields a ChaCha20-Poly1305 primitive, using the JCE cipher when it can be
 * obtained. Static helpers map haptic feedback names to ints and join strings before passing them
 * on.
 */
package bridge

import AppLog.CryptoKey
import androidx.datastore.preferences.protobuf.s_2
import app.chat.ChatListener
import app.chat.StringFormatter
import app.config.ConfigListener
import app.crypto.aead.ChaChaPolyKey
import app.crypto.aead.XAesKey
import app.crypto.cipher.ChaChaPolyFallback
import app.crypto.cipher.JceChaChaPoly
import app.crypto.cipher.VariantMapper
import app.crypto.fips.FipsUtil
import app.crypto.keys.KeyAccessToken
import app.crypto.keys.KeyParameters
import app.crypto.proto.KeyDataProto
import app.crypto.proto.KeyTemplateProto
import app.crypto.proto.RsaPkcs1KeyFormatProto
import app.crypto.proto.RsaPkcs1ParamsProto
import app.crypto.proto.XAesKeyProto
import app.crypto.proto.XAesParamsProto
import app.crypto.secret.RawBytes
import app.crypto.signature.RsaPkcs1SigningParams
import app.crypto.util.FallbackAead
import app.decoder.DecoderStats
import app.layout.measure.ErrorWrapper
import app.messaging.MessageChannel
import app.messaging.Reply
import app.playback.ListenerQueue
import app.playback.PlaybackLog
import app.player.PlaybackState
import app.player.PlayerEvents
import app.session.CallbackList
import app.startup.bridge.SessionCallback
import app.startup.bridge.StartupPlugin
import app.track.TrackInfo
import app.util.ArrayUtils2
import com.google.crypto.tink.internal.E_2
import com.google.crypto.tink.internal.I_2
import com.google.crypto.tink.internal.L_2
import com.google.crypto.tink.internal.M_2
import com.google.crypto.tink.internal.m_2
import com.inmobi.media.y9_2
import java.security.GeneralSecurityException
import java.security.InvalidKeyException
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * kind is the only state; it is set once here and read only by invoke().
 */
class HapticKeyBridge(val kind: Int) :
    E_2.a_2, CallbackList.Event, ListenerQueue.Event, MessageChannel.Handler, I_2.a_2, m_2.a_2 {
    /**
     * The arguments are ignored; this form always gives kind 1.
     */
    constructor(factory: ChatListener.Source, o: TrackInfo, g: DecoderStats) : this(1)
    /**
     * Gives kind 4, which invoke() handles in its else branch.
     */
    constructor(factory: ConfigListener.Source, j: PlaybackState) : this(4)
    /**
     * Expects a list whose first two elements are strings, an action key and a value; these casts
     * run before the try, so a malformed message throws without replying. A session under the key
     * gets onValue() for a non-empty value and onEmptyValue() for an empty one, e.g. ["mute", ""]
     * calls onEmptyValue(). The reply is listOfValue(null), or the wrapped Throwable if a callback
     * fails.
     */
    override fun onMessage(o: Any?, callback: Reply) {
        var v: Any?
        val list = o as List<*>
        val action = list[0] as String
        val value = list[1] as String
        v = try {
            val sessionParams = StartupPlugin.sessions
            if (sessionParams.containsKey(action)) {
                val session = sessionParams[action] as SessionCallback?
                if (session != null) {
                    if (value.length > 0) {
                        session.onValue()
                    } else {
                        session.onEmptyValue()
                    }
                }
            }
            ArrayUtils2.listOfValue(null)
        } catch (e: Throwable) {
            ErrorWrapper.wrapError(e)
        }
        callback.reply(v)
    }
    /**
     * Builds an RSA SSA PKCS1 key template: the converted hash type goes into a params message,
     * which joins the modulus size and encoded public exponent in a key format message. That
     * message's serialized bytes become the template value, and the variant sets the output
     * prefix. SoundKeyBridge.c reads this same format back.
     */
    override fun c(key: KeyParameters): M_2 {
        val u = key as RsaPkcs1SigningParams
        val hmac = KeyTemplateProto.newBuilder()
        hmac.setTypeUrl("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PrivateKey")
        val key2 = RsaPkcs1KeyFormatProto.newBuilder()
        val key2Param = RsaPkcs1ParamsProto.newBuilder()
        val hashType = ProtoConverters.HASH_TYPES.c(u.hashType)
        key2Param.n()
        RsaPkcs1ParamsProto.setHashType(key2Param.b as RsaPkcs1ParamsProto, hashType)
        val key21 = key2Param.j() as RsaPkcs1ParamsProto
        key2.n()
        RsaPkcs1KeyFormatProto.setParams(key2.b as RsaPkcs1KeyFormatProto, key21)
        key2.n()
        RsaPkcs1KeyFormatProto.setModulusSizeInBits(key2.b as RsaPkcs1KeyFormatProto, u.modulusBits)
        val exponent = ProtoConverters.encodeBigInteger(u.publicExponent)
        key2.n()
        RsaPkcs1KeyFormatProto.setPublicExponent(key2.b as RsaPkcs1KeyFormatProto, exponent)
        hmac.setValue((key2.j() as RsaPkcs1KeyFormatProto).a())
        hmac.setOutputPrefixType(ProtoConverters.VARIANTS.c(u.variant))
        return M_2.a(hmac.j())
    }
    /**
     * If the first JceChaChaPoly.cipher() call throws GeneralSecurityException, a FallbackAead is
     * returned at once. Otherwise a JceChaChaPoly is returned only after the FIPS compatibility
     * check passes and the key is exactly 32 bytes, so both checks apply only on the JCE path.
     */
    override fun h(key: CryptoKey): Any {
        val chaChaKey = key as ChaChaPolyKey
        try {
            JceChaChaPoly.cipher()
        } catch (generalSecurityException: GeneralSecurityException) {
            // The JCE cipher is unavailable, so the fallback implementation is used.
            val bytes = (chaChaKey.secret.value as RawBytes).toByteArray()
            chaChaKey.outputPrefix.toByteArray()
            val fallback = FallbackAead()
            ChaChaPolyFallback(bytes)
            return fallback
        }
        val cipher: Cipher = JceChaChaPoly.cipher()
        val bytes2 = (chaChaKey.secret.value as RawBytes).toByteArray()
        chaChaKey.outputPrefix.toByteArray()
        cipher.provider
        val chaCha20Poly12052 = JceChaChaPoly()
        if (!FipsUtil.Compatibility.ALGORITHM_NOT_FIPS.isCompatible()) {
            throw GeneralSecurityException("Can not use ChaCha20Poly1305 in FIPS-mode.")
        }
        if (bytes2.size != 32) {
            throw InvalidKeyException("The key length in bytes must be 32.")
        }
        SecretKeySpec(bytes2, "ChaCha20")
        return chaCha20Poly12052
    }
    /**
     * Packs the key bytes, read with the granted access token, and the salt size into protobuf
     * messages, with the XAES-GCM type URL, SYMMETRIC material, the prefix mapped from the variant
     * and the key's id requirement. SoundKeyBridge.g parses this form.
     */
    override fun i(key: CryptoKey): L_2 {
        val access = KeyAccessToken.GRANTED
        val l = key as XAesKey
        val builder = XAesKeyProto.newBuilder()
        val msg = l.keyBytes.toByteArray(access)
        val value = com.google.crypto.tink.shaded.protobuf.h_2.d(0, msg.size, msg)
        builder.n()
        XAesKeyProto.setKeyValue(builder.b as XAesKeyProto, value)
        val footerBuilder = XAesParamsProto.newBuilder()
        val iv = l.parameters
        val hmacKey = iv.saltSizeBytes
        footerBuilder.n()
        XAesParamsProto.setSaltSize(footerBuilder.b as XAesParamsProto, hmacKey)
        val footer = footerBuilder.j() as XAesParamsProto
        builder.n()
        XAesKeyProto.setParams(builder.b as XAesKeyProto, footer)
        return L_2.a(
            "type.googleapis.com/google.crypto.tink.XAesGcmKey",
            (builder.j() as XAesKeyProto).a(),
            KeyDataProto.MaterialType.SYMMETRIC,
            VariantMapper.toOutputPrefix(iv.variant),
            l.idRequirement
        )
    }
    /**
     * Kind 3 calls onRenderedFirstFrame() on the listener; the other branches only cast, so a
     * mismatched event throws ClassCastException.
     */
    override fun invoke(event: Any?) {
        when (kind) {
            1 -> {
                event as ChatListener
            }
            3 -> {
                val o = event as PlayerEvents.Listener
                o.onRenderedFirstFrame()
            }
            else -> {
                event as ConfigListener
            }
        }
    }
    companion object {
        /**
         * Maps each int in values to a name, 1 to null and 2 to 5 to the impact and selectionClick
         * names; any other int throws NullPointerException. Returns the first int whose name
         * equals type, so null matches 1 and "HapticFeedbackType.heavyImpact" gives 4; no match
         * throws NoSuchFieldException.
         */
        @JvmStatic
        fun parseHapticType(type: String?): Int {
            var dst = 0
            val values = s_2.b(5)
            while (dst < values.size) {
                val src = values[dst]
                val haptic = when (src) {
                    1 -> null
                    2 -> "HapticFeedbackType.lightImpact"
                    3 -> "HapticFeedbackType.mediumImpact"
                    4 -> "HapticFeedbackType.heavyImpact"
                    5 -> "HapticFeedbackType.selectionClick"
                    else -> throw NullPointerException()
                }
                if ((haptic == null) && (type == null) || haptic != null && haptic == type) {
                    return src
                }
                dst++
            }
            throw NoSuchFieldException(StringFormatter.concat("No such HapticFeedbackType: ", type))
        }
        @JvmStatic
        fun concatFour(a: String, b: String, c: String, d: String): String {
            return a + b + c + d
        }
        @JvmStatic
        fun postConcatenated(a: String, b: String, sink: y9_2, route: String?) {
            sink.b(route, StringBuilder(a).append(b).toString())
        }
        /**
         * Joins a and b and logs the result under route through PlaybackLog.
         */
        @JvmStatic
        fun notifyConcatenated(a: String, b: String, route: String?) {
            PlaybackLog.log(route, StringBuilder(a).append(b).toString())
        }
    }
}
