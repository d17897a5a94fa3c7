/*
 * Parses a JSON object with name, importance and frames into a Q_2, and builds a key template for
 * the AES-CTR-HMAC AEAD key type from the parameters passed to c. It also gives small bodies to
 * other interface methods: a supplier, an identity over doubles and a cast-only invoke, plus a
 * static message builder. The parsing and key-building paths share no state.
 */
package app.config

import H9.p_2
import S8.b_2
import android.util.JsonReader
import bc.Q_2
import com.google.crypto.tink.internal.I_2
import com.google.crypto.tink.internal.M_2
import com.inmobi.media.xi
import com.my.tracker.obfuscated.b2_2
import com.my.tracker.obfuscated.p2_2
import java.io.IOException
import java.security.GeneralSecurityException
import kotlin.jvm.internal.Intrinsics
import zb.C_2
import zb.G_2

class FrameGroupParser : p_2.a_2, cc.a_2.a_3<Any>, b2_2, p0.i_2, I_2.a_2 {

    companion object {
        @JvmStatic
        public fun buildFrameMessage(path: String?, frame: String, key: String, index: xi): String {
            // Throws if path is null, using frame as the expression text; neither appears in the
            // result, which is key followed by index.
            Intrinsics.checkNotNullExpressionValue(path, frame)
            return StringBuilder(key).append(index).toString()
        }
    }

    override fun a(): Any? {
        return p2_2.e()
    }

    @Throws(IOException::class)
    override fun b(reader: JsonReader): Any {
        reader.beginObject()
        var name: String? = null
        var importance: Int? = null
        var frames: List<*>? = null

        while (reader.hasNext()) {
            val key = reader.nextName()
            // Keys may arrive in any order; a repeated key overwrites the earlier value, and
            // unknown keys are skipped so the reader stays aligned.
            when (key) {
                "frames" -> frames = cc.a_2.d(reader, S8.i_2()) ?: throw NullPointerException("Null frames")
                "name" -> name = reader.nextString() ?: throw NullPointerException("Null name")
                "importance" -> importance = reader.nextInt()
                else -> reader.skipValue()
            }
        }

        reader.endObject()

        // Missing names are collected so one exception lists them all, e.g. a missing name and
        // importance give "Missing required properties: name importance".
        var missing = if (name == null) " name" else ""
        if (importance == null) {
            missing = missing + " importance"
        }
        if (frames == null) {
            missing = Bb.v_2.b(missing, " frames")
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        // importance!! cannot fail here, since a null importance already threw above.
        return Q_2(importance!!, name, frames)
    }

    @Throws(GeneralSecurityException::class)
    override fun c(parameters: pb.i_2): M_2 {
        // Any other parameter type makes this cast throw ClassCastException.
        val aeadParameters = parameters as qb.i_2

        // The template is built inside out: HMAC parameters, then the HMAC part holding them, then
        // the AES-CTR part, both placed in the format, whose a() result goes into the template.
        val keyTemplateBuilder = G_2.J()
        keyTemplateBuilder.q("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")

        val formatBuilder = zb.e_2.G()
        val hmacKeyBuilder = zb.g_2.H()
        val hmacParamsBuilder = zb.h_2.F()

        // The tag size and hash setting go into the innermost HMAC parameters before that object
        // is built.
        val tagSize = aeadParameters.c
        hmacParamsBuilder.n()
        zb.h_2.C(hmacParamsBuilder.b as zb.h_2, tagSize)
        hmacParamsBuilder.n()
        zb.h_2.D(hmacParamsBuilder.b as zb.h_2, rb.a_2.e(aeadParameters.f))
        val hmacParams = hmacParamsBuilder.j() as zb.h_2

        hmacKeyBuilder.n()
        zb.g_2.C(hmacKeyBuilder.b as zb.g_2, hmacParams)
        hmacKeyBuilder.n()
        zb.g_2.D(hmacKeyBuilder.b as zb.g_2, aeadParameters.a)
        val hmacKey = hmacKeyBuilder.j() as zb.g_2

        formatBuilder.n()
        zb.e_2.C(formatBuilder.b as zb.e_2, hmacKey)

        val aesCtrKey = C_2.I()
        val aesCtrParams = rb.a_2.a(aeadParameters)
        aesCtrKey.n()
        C_2.C(aesCtrKey.b as C_2, aesCtrParams)
        aesCtrKey.n()
        C_2.D(aesCtrKey.b as C_2, aeadParameters.b)
        val aesKey = aesCtrKey.j() as C_2

        formatBuilder.n()
        zb.e_2.D(formatBuilder.b as zb.e_2, aesKey)

        val aesKeyFormat = formatBuilder.j() as zb.e_2
        // The template value is set only after both HMAC and AES-CTR parts are in the format.
        keyTemplateBuilder.r(aesKeyFormat.a())
        keyTemplateBuilder.p(rb.a_2.c(aeadParameters.e))

        return M_2.a(keyTemplateBuilder.j())
    }

    override fun i(d: Double): Double {
        // Returns its input unchanged.
        return d
    }

    /**
     * The cast is the only effect: a non-b_2 argument throws ClassCastException.
     */
    override fun invoke(o: Any) {
        (o as b_2).javaClass
    }
}
