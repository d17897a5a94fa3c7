/*
 * Gathers several app callbacks in one class whose kind, fixed at 1 or 4 by the secondary
 * constructors, steers invoke(). It supplies a FLAC extractor constructor through reflection and
 * forwards channel messages to startup event logging. It parses RSA SSA PKCS1 parameters and
 * XAES-GCM keys back from the protobuf form that HapticKeyBridge writes. Static helpers map system
 * sound names to ints and do small string work.
 */
package bridge

import AppLog.CryptoKey
import android.text.TextUtils
import androidx.datastore.preferences.protobuf.s_2
import app.actions.ActionListener
import analytics.AnalyticsHolder
import app.chat.ChatListener
import app.chat.StringFormatter
import app.config.ConfigListener
import app.crypto.aead.XAesKey
import app.crypto.aead.XAesParameters
import app.crypto.cipher.VariantMapper
import app.crypto.keys.KeyAccessToken
import app.crypto.keys.KeyParameters
import app.crypto.proto.RsaPkcs1KeyFormatProto
import app.crypto.proto.XAesKeyProto
import app.crypto.secret.SecretBytes
import app.crypto.signature.RsaPkcs1SigningParams
import app.crypto.util.BigIntegerCodec
import app.extractor.ExtractorRegistry
import app.extractor.MediaExtractor
import app.layout.measure.ErrorWrapper
import app.messaging.MessageChannel
import app.messaging.Reply
import app.playback.ListenerQueue
import app.session.CallbackList
import app.settings.SettingsStore
import app.startup.bridge.StartupPlugin
import strings.StringDecoder
import app.util.ArrayUtils2
import com.bytedance.sdk.component.adexpress.dynamic.fb.zg_2
import com.google.crypto.tink.internal.C_2
import com.google.crypto.tink.internal.L_2
import com.google.crypto.tink.internal.M_2
import com.google.crypto.tink.internal.k_2
import com.google.crypto.tink.shaded.protobuf.o_2
import com.google.crypto.tink.shaded.protobuf.z_2
import java.lang.reflect.Constructor
import java.security.GeneralSecurityException

class SoundKeyBridge(val kind: Int) : C_2.a_2, CallbackList.Event, ActionListener, ListenerQueue.Event,
    MessageChannel.Handler, ExtractorRegistry.Loader.ConstructorSource, k_2.a_2 {

    constructor(value: ChatListener.Source) : this(1)

    constructor(factory: ConfigListener.Source, z: Boolean, i: Int) : this(4)

    /**
     * Calls the static isAvailable() on the FLAC library class. Only a result equal to true yields
     * FlacExtractor's single-int constructor; any other result gives null. A missing class throws
     * ClassNotFoundException here.
     */
    override fun getConstructor(): Constructor<*>? {
        val libraryClass = Class.forName("androidx.media3.decoder.flac.FlacLibrary")
        val isAvailable = libraryClass.getMethod("isAvailable")
        return if (true == isAvailable.invoke(null)) {
            val extractorClass = Class.forName("androidx.media3.decoder.flac.FlacExtractor")
            extractorClass.asSubclass(MediaExtractor::class.java).getConstructor(Integer.TYPE)
        } else {
            null
        }
    }

    /**
     * Passes the first list element, as a string, to startup event logging. The reply is
     * listOfValue(null) or the wrapped Throwable. The casts run before the try, so a malformed
     * message throws without replying.
     */
    override fun onMessage(o: Any?, callback: Reply) {
        var result: Any?
        val list = o as List<*>
        val arrayList = list[0]
        val arrayList2 = arrayList as String

        try {
            StartupPlugin.ChannelHandler.logEvent(arrayList2)
            result = ArrayUtils2.listOfValue(null)
        } catch (e: Throwable) {
            result = ErrorWrapper.wrapError(e)
        }
        callback.reply(result)
    }

    /**
     * Rejects any other type URL with IllegalArgumentException. It then reads the hash type,
     * public exponent, modulus size and output prefix into the builder. A protobuf parse failure
     * is rethrown as GeneralSecurityException with the cause attached.
     */
    override fun c(serialization: M_2): KeyParameters {
        val b1 = serialization.b
        val type = b1.getTypeUrl()
        if (!"type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PrivateKey".equals(type)) {
            throw IllegalArgumentException("Wrong type URL in call to RsaSsaPkcs1ProtoSerialization.parseParameters: " + b1.getTypeUrl())
        }
        try {
            var v12: RsaPkcs1KeyFormatProto? = RsaPkcs1KeyFormatProto.parseFrom(b1.getValue(), o_2.a())
            val keyParams: RsaPkcs1SigningParams.Builder = RsaPkcs1SigningParams.builder()
            val hashTypeProto = v12!!.getParams().getHashType()
            keyParams.hashType = ProtoConverters.HASH_TYPES.b(hashTypeProto)
            val exponent = BigIntegerCodec.fromBytes(v12.getPublicExponent().l())
            keyParams.publicExponent = exponent
            keyParams.modulusBits = v12.getModulusSizeInBits()
            val prefix = b1.getOutputPrefixType()
            keyParams.variant = ProtoConverters.VARIANTS.b(prefix)
            val key: RsaPkcs1SigningParams = keyParams.build()
            return key
        } catch (invalidProtocolBufferException: z_2) {
            throw GeneralSecurityException("Parsing RsaSsaPkcs1Parameters failed: ", invalidProtocolBufferException)
        }
    }

    /**
     * Sets the watermark style to 2 before logging an analytics event whose two strings come from
     * StringDecoder.
     */
    override fun onAction() {
        SettingsStore.waterMarkStyle = 2
        val first = StringDecoder.decode("", "")
        val second = StringDecoder.decode("", "")
        AnalyticsHolder.Holder.getInstance().logEvent(first, second)
    }

    /**
     * After the type URL check, only version 0 protos holding exactly 32 key bytes pass. The key
     * is rebuilt from the mapped variant, the salt size, a copy of the key bytes and key.f.
     */
    override fun g(key: L_2): CryptoKey {
        val access = KeyAccessToken.GRANTED
        val typeUrl = "type.googleapis.com/google.crypto.tink.XAesGcmKey"
        val url = key.a
        val type = url!!.toString()
        if (!typeUrl.equals(type)) {
            throw IllegalArgumentException("Wrong type URL in call to XAesGcmProtoSerialization.parseKey")
        }
        try {
            val proto = XAesKeyProto.parseFrom(key.c, o_2.a())
            if (proto.getVersion() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            if (proto.getKeyValue().size() != 32) {
                throw GeneralSecurityException("Only 32 byte key size is accepted")
            }
            val parameters = XAesParameters.create(VariantMapper.fromOutputPrefix(key.e), proto.getParams().getSaltSize())
            val bytes = SecretBytes.copyFrom(proto.getKeyValue().l(), access)
            return XAesKey.create(parameters, bytes, key.f)
        } catch (e: z_2) {
            throw GeneralSecurityException("Parsing XAesGcmKey failed")
        }
    }

    /**
     * Only casts; a mismatched event throws ClassCastException.
     */
    override fun invoke(event: Any?) {
        when (kind) {
            1 -> {
                event as ChatListener
            }
            else -> {
                event as ConfigListener
            }
        }
    }

    companion object {
        /**
         * Maps 1 to the click name and 2 to the alert name, throwing NullPointerException for
         * other ints, and returns the first match, e.g. "SystemSoundType.alert" gives 2. A null
         * type never matches and ends in NoSuchFieldException.
         */
        @JvmStatic
        fun parseSoundType(type: String?): Int {
            var dst = 0
            val values = s_2.b(2)
            while (dst < values.size) {
                val src = values[dst]
                val sound = when (src) {
                    1 -> "SystemSoundType.click"
                    2 -> "SystemSoundType.alert"
                    else -> throw NullPointerException()
                }
                if (sound == type) {
                    return src
                }
                dst++
            }
            throw NoSuchFieldException(StringFormatter.concat("No such SoundType: ", type))
        }

        /**
         * Mutates the caller's builder and returns all its text, so "x=" with 1.5f and ';' gives
         * "x=1.5;".
         */
        @JvmStatic
        fun appendFloatAndChar(builder: StringBuilder, f1: Float, c1: Char): String {
            builder.append(f1)
            builder.append(c1)
            val current = builder.toString()
            return current
        }

        /**
         * TextUtils.equals counts two nulls as equal.
         */
        @JvmStatic
        fun fieldEquals(zg: zg_2, s: String): Boolean {
            return TextUtils.equals(zg.iv().fs(), s)
        }
    }
}
