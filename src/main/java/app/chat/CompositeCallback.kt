/*
 * Combines several unrelated callbacks in one class: AES-CMAC parameter parsing, window-inset
 * padding, rebuilding TrackMetadata from a Bundle, and a listener invoke whose cast depends on
 * kind. Only invoke reads kind; the secondary constructors ignore their arguments and just fix
 * kind to 0 or 2. The other methods touch no fields and can be called in any order.
 */
package app.chat

import android.net.Uri
import android.os.Bundle
import android.view.View
import cmac.CmacParameters
import app.crypto.keys.KeyParameters
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import media.BundleConvertible
import media.RatingInfo
import media.TrackMetadata
import mediautil.ListenerRegistry
import playback.PlaybackListener
import playerutil.PlayerListenerRegistry
import proto.CmacKeyFormat
import serialization.OutputPrefixConverter
import java.security.GeneralSecurityException

class CompositeCallback(
    val kind: Int
) : ListenerRegistry.Event,
    BundleConvertible.Creator,
    PlayerListenerRegistry.Event,
    OnApplyWindowInsetsListener,
    com.google.crypto.tink.internal.C_2.a_2 {

    /**
     * All four arguments are discarded; the instance gets kind 0, which makes invoke expect an
     * AdviceItem.
     */
    constructor(
        event: AdviceItem.Event,
        index: Int,
        start: Long,
        end: Long
    ) : this(0)

    /**
     * The arguments are discarded; kind 2 makes invoke expect a PlaybackListener, as any value
     * other than 0 would.
     */
    constructor(
        event: PlaybackListener.Event,
        name: String,
        start: Long,
        end: Long
    ) : this(2)

    companion object {
        @JvmStatic
        @Suppress("NOTHING_TO_INLINE")
        inline fun combineHash(seed: Int, multiplier: Int, value: Long): Int {
            // Int arithmetic wraps on overflow; for example, 5L hashes to 5, so seed 3 and
            // multiplier 31 give (5 + 3) * 31 = 248.
            return ((value.hashCode() + seed) * multiplier)
        }

    }

    // Parses AES-CMAC parameters from a serialized key template.
    @Throws(GeneralSecurityException::class)
    override fun c(keyProto: com.google.crypto.tink.internal.M_2): KeyParameters {

        val protoKey = keyProto.b
        // Only keys whose type URL is the AES-CMAC one are accepted; any other URL throws
        // IllegalArgumentException naming that URL.
        if (protoKey.getTypeUrl() != "type.googleapis.com/google.crypto.tink.AesCmacKey") {
            throw IllegalArgumentException(
                "Wrong type URL in call to AesCmacProtoSerialization.parseParameters: ${protoKey.getTypeUrl()}"
            )
        }

        val protoParams: CmacKeyFormat
        // The key value bytes are decoded as a CmacKeyFormat; a z_2 raised while decoding is
        // rethrown as GeneralSecurityException with the original as its cause.
        try {
            protoParams = CmacKeyFormat.parseFrom(
                protoKey.getValue(),
                com.google.crypto.tink.shaded.protobuf.o_2.a()
            )
        } catch (e: com.google.crypto.tink.shaded.protobuf.z_2) {
            throw GeneralSecurityException(
                "Parsing AesCmacParameters failed: ",
                e
            )
        }

        // Key size comes from the format, tag size from its nested params, and the variant from
        // the key's output prefix type via OutputPrefixConverter.
        val builder = CmacParameters.builder()
        builder.setKeySizeBytes(protoParams.getKeySize())
        builder.setTagSizeBytes(protoParams.getParams().getTagSize())
        builder.variant = OutputPrefixConverter.toVariant(protoKey.getOutputPrefixType())

        return builder.build()
    }

    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {

        // The view is padded by the insets of type 128, and the original insets object is returned
        // unchanged.
        val insets =
            windowInsets.getInsets(128)

        view.setPadding(
            insets.left,
            insets.top,
            insets.right,
            insets.bottom
        )

        return windowInsets
    }

    /**
     * Every key is the field number written in base 36, so 0 to 9 stay digits, 10 becomes a, 29
     * becomes t and 1000 becomes rs; an absent text key leaves its builder field null.
     */
    override fun fromBundle(bundle: Bundle): BundleConvertible {
        val builder = TrackMetadata.Builder()

        builder.title =
            bundle.getCharSequence(0.toString(36))

        builder.artist =
            bundle.getCharSequence(1.toString(36))

        builder.albumTitle =
            bundle.getCharSequence(2.toString(36))

        builder.albumArtist =
            bundle.getCharSequence(3.toString(36))

        builder.displayTitle =
            bundle.getCharSequence(4.toString(36))

        builder.subtitle =
            bundle.getCharSequence(5.toString(36))

        builder.description =
            bundle.getCharSequence(6.toString(36))

        // The artwork bytes are cloned so the builder does not share the bundle's array; the type
        // is read only when key 29 exists, because getInt alone would turn a missing value into 0.
        val byteArray: ByteArray? =
            bundle.getByteArray(10.toString(36))

        val artwork: Int? =
            if (bundle.containsKey(29.toString(36)))
                bundle.getInt(29.toString(36))
            else null

        builder.artworkData = byteArray?.clone()
        builder.artworkDataType = artwork

        builder.artworkUri =
            bundle.getParcelable<Uri>(11.toString(36))

        builder.writer =
            bundle.getCharSequence(22.toString(36))

        builder.composer =
            bundle.getCharSequence(23.toString(36))

        builder.conductor =
            bundle.getCharSequence(24.toString(36))

        builder.genre =
            bundle.getCharSequence(27.toString(36))

        builder.compilation =
            bundle.getCharSequence(28.toString(36))

        builder.station =
            bundle.getCharSequence(30.toString(36))

        builder.extras =
            bundle.getBundle(1000.toString(36))

        // Key 8 feeds userRating and key 9 feeds overallRating; each is set only when its key
        // holds a non-null bundle, which RatingInfo.CREATOR unbundles.
        if (bundle.containsKey(8.toString(36))) {
            val rating: Bundle? =
                bundle.getBundle(8.toString(36))

            if (rating != null) {
                builder.userRating = RatingInfo.CREATOR.unbundle(rating) as RatingInfo
            }
        }

        if (bundle.containsKey(9.toString(36))) {
            val userRating: Bundle? =
                bundle.getBundle(9.toString(36))

            if (userRating != null) {
                builder.overallRating = RatingInfo.CREATOR.unbundle(userRating) as RatingInfo
            }
        }

        // Numeric and boolean fields are copied only when their key is present, so missing ones
        // are left unset on the builder instead of becoming 0 or false.
        if (bundle.containsKey(12.toString(36))) {
            builder.trackNumber = bundle.getInt(12.toString(36))
        }
        if (bundle.containsKey(13.toString(36))) {
            builder.totalTrackCount = bundle.getInt(13.toString(36))
        }
        if (bundle.containsKey(14.toString(36))) {
            builder.folderType = bundle.getInt(14.toString(36))
        }
        if (bundle.containsKey(15.toString(36))) {
            builder.isPlayable = bundle.getBoolean(15.toString(36))
        }
        if (bundle.containsKey(16.toString(36))) {
            builder.recordingYear = bundle.getInt(16.toString(36))
        }
        if (bundle.containsKey(17.toString(36))) {
            builder.recordingMonth = bundle.getInt(17.toString(36))
        }
        if (bundle.containsKey(18.toString(36))) {
            builder.recordingDay = bundle.getInt(18.toString(36))
        }
        if (bundle.containsKey(19.toString(36))) {
            builder.releaseYear = bundle.getInt(19.toString(36))
        }
        if (bundle.containsKey(20.toString(36))) {
            builder.releaseMonth = bundle.getInt(20.toString(36))
        }
        if (bundle.containsKey(21.toString(36))) {
            builder.releaseDay = bundle.getInt(21.toString(36))
        }
        if (bundle.containsKey(25.toString(36))) {
            builder.discNumber = bundle.getInt(25.toString(36))
        }
        if (bundle.containsKey(26.toString(36))) {
            builder.totalDiscCount = bundle.getInt(26.toString(36))
        }

        return TrackMetadata(builder)
    }

    /**
     * The cast is the only effect: kind 0 requires an AdviceItem and any other kind a
     * PlaybackListener, otherwise ClassCastException is thrown.
     */
    override fun invoke(listener: Any?) {

        when (kind) {
            0 -> {
                (listener as AdviceItem).javaClass
            }
            else -> {
                (listener as PlaybackListener).javaClass
            }
        }
    }
}
